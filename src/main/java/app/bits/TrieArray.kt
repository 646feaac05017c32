package app.bits

import java.util.BitSet

/**
 * Rank and select over a bit vector, for the LOUDS tries of the English dictionary. A trie node is
 * the position of its 1 bit; the root is position 0 and its children start at position 2.
 *
 * Ranks count up to and including position i (0 before position 0); selects count from 1 and give
 * -1 for 0. Past the stored bits the vector reads as zeros.
 */
class TrieArray(bits: BitSet) {
    private val words = bits.toLongArray()

    // ones[w] = the number of 1 bits in the words before word w.
    private val ones = IntArray(words.size + 1).also {
        for (w in words.indices) it[w + 1] = it[w] + java.lang.Long.bitCount(words[w])
    }

    /** rank1: the number of 1 bits in [0, i]. It indexes a node's label. */
    fun position(i: Int): Int {
        if (i < 0) return 0
        val w = i ushr 6
        if (w >= words.size) return ones[words.size]
        val bit = i and 63
        val mask = if (bit == 63) -1L else (1L shl (bit + 1)) - 1
        return ones[w] + java.lang.Long.bitCount(words[w] and mask)
    }

    /** rank0: the number of 0 bits in [0, i]. */
    fun parentOf(i: Int): Int = if (i < 0) 0 else i + 1 - position(i)

    /** select1: the position of the k-th 1 bit. */
    fun nodeOf(k: Int): Int = search(k, words.size * 64 - 1) { position(it) }

    /** select0: the position of the k-th 0 bit; a node's first child is rank(position(node)) + 1. */
    fun rank(k: Int): Int = search(k, words.size * 64 + k) { parentOf(it) }

    // The least position whose count reaches k.
    private inline fun search(k: Int, last: Int, count: (Int) -> Int): Int {
        if (k <= 0) return -1
        var low = 0
        var high = last
        while (low < high) {
            val mid = (low + high) ushr 1
            if (count(mid) >= k) high = mid else low = mid + 1
        }
        return low
    }
}
