package app.trie

import app.bits.TrieArray
import java.util.BitSet

/**
 * The key trie of the English dictionary in LOUDS form: `occupied` holds the bit vector (one 1 per
 * node, a 0 after each node's children), `labels` the character of each node by rank, `terminals`
 * the nodes that end a key and `entryIds` the entry of each terminal, in position order.
 */
class CharTrie(
    @JvmField val occupied: BitSet,
    @JvmField val labels: CharArray,
    @JvmField val terminals: BitSet,
    @JvmField val entryIds: IntArray,
) {
    /**
     * Adds to [out] the keys that start at [node], whose key is [prefix], breadth first (shorter keys
     * first), until [out] holds [limit] keys.
     */
    fun collect(node: Int, prefix: StringBuilder, lbs: TrieArray, out: MutableList<String>, limit: Int) {
        val queue = ArrayDeque<Pair<Int, String>>()
        queue.add(node to prefix.toString())
        while (queue.isNotEmpty() && out.size < limit) {
            val (current, key) = queue.removeFirst()
            if (terminals.get(current)) out.add(key)
            var child = lbs.rank(lbs.position(current)) + 1
            while (occupied.get(child)) {
                queue.add(child to key + labels[lbs.position(child)])
                child++
            }
        }
    }
}
