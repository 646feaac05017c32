/*
 * Checks the Japanese text helpers on fixed inputs: numbers turned into circled and Roman numeral
 * forms with scores, western years turned into era years, the last grapheme before the cursor,
 * full and half width conversion, and the bracket pair table.
 */
package text.japanese

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.content.ContentItem
import app.text2.eraYears
import com.obvino.core.domain.extensions.CharKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JapaneseTextTest {
    /**
     * Reduces each ContentItem the helper returns to its text and score; the second argument is 2
     * throughout.
     */
    private fun entries(value: Long) =
        JapaneseTextKt.getCircledNumberEntries(value, 2).map { (it as ContentItem).let { c -> c.text to c.score } }

    @Test
    fun aNumberReadingGivesCircledAndRomanForms() {
        assertEquals(
            listOf("①" to 8500, "❶" to 8490, "Ⅰ" to 8480, "ⅰ" to 8480, "⒈" to 8470, "⑴" to 8460),
            entries(1),
        )
        // 50 still has circled and Roman forms, and 51 has none.
        assertEquals(listOf("㊿" to 8500, "Ⅼ" to 8480, "ⅼ" to 8480), entries(50))
        assertEquals(emptyList<Pair<String, Int>>(), entries(51))
        val item = JapaneseTextKt.getCircledNumberEntries(7, 1)[0] as ContentItem
        assertEquals(ContentItem("⑦", 21, 1, 8500, 2040, 2040), item)
    }

    @Test
    fun aYearGivesItsEra() {
        assertEquals(listOf("令和7年"), eraYears(2025))
        // 1989 belongs to two eras and gives both, in this order; 1867 gives none.
        assertEquals(listOf("昭和64年", "平成1年"), eraYears(1989))
        assertEquals(emptyList<String>(), eraYears(1867))
    }

    @Test
    fun theLastGraphemeBeforeTheCursorIsReadFromTheField() {
        fun lastGrapheme(text: String): String {
            // The cursor is put at the end so the grapheme read is the last one.
            val field = EditText(RuntimeEnvironment.getApplication()).apply { setText(text); setSelection(text.length) }
            return JapaneseTextKt.getLastGrapheme(field.onCreateInputConnection(EditorInfo()))
        }
        // A kana followed by the combining mark U+3099 comes back as one precomposed grapheme.
        assertEquals("が", lastGrapheme("かか\u3099"))
        assertEquals("\u3099", lastGrapheme("あな\u3099"))
        assertEquals("", lastGrapheme(""))
    }

    @Test
    fun widthConversionGivesFullAndHalfWidthForms() {
        assertEquals("Ａｂ　１", JapaneseTextKt.asciiToFullWidth("Ab 1"))
        assertEquals("12a", JapaneseTextKt.fullWidthDigitsToAscii("１２a"))
        assertEquals("A b", "Ａ　ｂ".map { CharKt.toHankaku(it) }.joinToString(""))
    }

    @Test
    fun bracketPairsIncludeEveryPairOnce() {
        assertTrue("〖〗" in JapaneseTextKt.bracketPairs)
        // Exactly 19 pairs, with 〖〗 among them.
        assertEquals(19, JapaneseTextKt.bracketPairs.size)
    }
}
