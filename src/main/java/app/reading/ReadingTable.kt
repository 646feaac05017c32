package app.reading

/** The labels of the English dictionary's spelling trie, by rank; positions 0 and 1 hold spaces. */
class ReadingTable(@JvmField val chars: CharArray)
