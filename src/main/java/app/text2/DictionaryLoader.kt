package app.text2

import android.content.Context
import app.bits.TrieArray
import app.reading.ReadingTable
import app.state2.SerializedState
import app.trie.CharTrie
import java.io.ObjectInputStream
import java.util.BitSet

/** The English dictionary that ships in the app's assets (built by tools/EnglishDictionary.java). */
const val ENGLISH_DICTIONARY = "english_dictionary.dat"

/**
 * Fills the generator's seven parts from a dictionary asset. The asset is one Java object stream:
 * the key trie's labels (char[]), bit vector and terminals (BitSet, BitSet), the entry id of each
 * terminal (int[]), the spelling trie's labels and bit vector (char[], BitSet), then the entry rows
 * as SerializedState reads them: scores (short[]), spelling nodes (int[]) and the bit vector that
 * bounds each entry's rows (BitSet).
 */
fun CandidateGenerator.load(context: Context, assetName: String = ENGLISH_DICTIONARY) {
    ObjectInputStream(context.assets.open(assetName).buffered()).use { input ->
        val labels = input.readObject() as CharArray
        val occupied = input.readObject() as BitSet
        val terminals = input.readObject() as BitSet
        val entryIds = input.readObject() as IntArray
        val chars = input.readObject() as CharArray
        val spellings = input.readObject() as BitSet
        val rows = SerializedState()
        rows.readState(input)
        // The parts are set together under the generator's lock, which suggestions take to read them.
        synchronized(this) {
            charTrie = CharTrie(occupied, labels, terminals, entryIds)
            forwardTrie = TrieArray(occupied)
            reverseTrie = TrieArray(terminals)
            readingChars = ReadingTable(chars)
            indexTrie = TrieArray(spellings)
            ruleTable = rows
            suffixTrie = TrieArray(rows.bits)
        }
    }
}

/** The generator's candidates for [input], none while it is empty (its parts dropped or not yet loaded). */
fun CandidateGenerator.candidatesIfLoaded(input: String): List<*> = synchronized(this) {
    if (charTrie == null) emptyList<Any>() else generateCandidates(input)
}
