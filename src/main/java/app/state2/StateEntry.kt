package app.state2

/** One row of a dictionary entry: its score and the spelling-trie node of its word (-1: the key itself). */
class StateEntry(@JvmField val score: Short, @JvmField val readingId: Int)
