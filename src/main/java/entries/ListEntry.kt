package entries

/** A keyed list row as ItemDiffCallback kind 11 compares it: the same row when the keys match. */
data class ListEntry(@JvmField val key: String)
