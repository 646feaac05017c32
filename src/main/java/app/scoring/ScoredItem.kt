package app.scoring

/** An item ranked by an integer score; SortKeyComparator kind 28 orders these by score. */
class ScoredItem(@JvmField val score: Int)
