package app.content

/**
 * One conversion candidate: its text, the kind of candidate it is (29 for an English prediction, 21
 * for a number form), the length of input it covers and its score (lower ranks first), with the
 * part-of-speech ids where the candidate has them.
 */
data class ContentItem @JvmOverloads constructor(
    val text: String,
    val type: Byte,
    val length: Byte,
    @JvmField val score: Int,
    val leftId: Short? = null,
    val rightId: Short? = null,
)
