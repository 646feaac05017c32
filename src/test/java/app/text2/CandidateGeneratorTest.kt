/*
 * Checks the English candidates CandidateGenerator gives once it has loaded its dictionary from
 * the test application. The expected lists put the typed text first, then dictionary completions
 * by rising score, then capitalised and upper-case forms. Every item carries type 29.
 */
package app.text2

import app.content.ContentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CandidateGeneratorTest {
    private val generator = CandidateGenerator().apply { load(RuntimeEnvironment.getApplication()) }

    /**
     * Casts each candidate to ContentItem, so a candidate of any other kind fails the test with
     * ClassCastException.
     */
    private fun candidates(input: String) = generator.generateCandidates(input).map { it as ContentItem }

    @Test
    fun completesFromTheShippedDictionaryInScoreOrder() {
        val items = candidates("th")
        assertEquals(
            listOf(
                "th", "the", "that", "they", "them", "than", "then", "The", "Th", "TH", "THE", "That", "They",
                "THAT", "Them", "Than", "Then", "THEY", "THEM", "THAN", "THEN",
            ),
            items.map { it.text },
        )
        // Scores must already be ascending, so the order asserted above is the score order.
        assertEquals(items.map { it.score }.sorted(), items.map { it.score })
        assertTrue(items.all { it.type == 29.toByte() })
    }

    @Test
    fun aWordTheDictionaryLacksIsOfferedAsTypedCapitalisedAndUpperCase() {
        // For an unknown word the three forms get consecutive scores starting at 10000.
        assertEquals(
            listOf("xyz" to 10000, "Xyz" to 10001, "XYZ" to 10002),
            candidates("xyz").map { it.text to it.score },
        )
    }

    @Test
    fun aKeyGivesEachOfItsWordsWithTheirOwnSpelling() {
        assertEquals(listOf("dont", "don't"), candidates("dont").map { it.text }.take(2))
        // Duplicates are kept: "its" is expected twice before "it's".
        assertEquals(listOf("its", "its", "it's"), candidates("its").map { it.text }.take(3))
    }
}
