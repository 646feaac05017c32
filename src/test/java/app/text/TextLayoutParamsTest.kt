package app.text

import android.text.TextDirectionHeuristics
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextLayoutParamsTest {
    private fun params(textSize: Float) =
        TextLayoutParams(TextPaint().apply { this.textSize = textSize }, TextDirectionHeuristics.LTR, 1, 0)

    @Test
    fun paramsAreEqualWhenPaintAndBreakSettingsAgree() {
        assertEquals(params(14f), params(14f))
        assertEquals(params(14f).hashCode(), params(14f).hashCode())
        assertNotEquals(params(14f), params(16f))
        val params = params(14f)
        assertEquals(params, TextLayoutParams(android.text.PrecomputedText.Params.Builder(params.paint)
            .setTextDirection(TextDirectionHeuristics.LTR).setBreakStrategy(1).setHyphenationFrequency(0).build()))
    }
}
