package items

/** A keyed list row as ItemDiffCallback kind 6 compares it: the same row when the keys match. */
data class ListItem(@JvmField val key: String)
