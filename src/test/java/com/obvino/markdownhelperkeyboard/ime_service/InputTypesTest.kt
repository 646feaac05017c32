/*
 * Checks how inputTypeOf sorts an editor's input-type bits and IME options into the app's
 * input-type singletons, and which of those count as numeric. Each case builds a fresh EditorInfo
 * through one helper, so no case depends on another.
 */
package com.obvino.markdownhelperkeyboard.ime_service

import android.text.InputType
import android.view.inputmethod.EditorInfo
import app.inputtype.DateType
import app.inputtype.NoneType
import app.inputtype.NumberDecimalType
import app.inputtype.NumberPasswordType
import app.inputtype.PhoneType
import app.inputtype.TextPasswordType
import app.inputtype.TextSearchViewType
import app.inputtype.TextType
import app.inputtype.TextWebEmailAddressType
import app.inputtype.inputTypeOf
import app.inputtype.isNumeric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputTypesTest {
    /**
     * Only inputType and imeOptions are set. The options default to 0, which carries no action, so
     * only the search case passes a second argument.
     */
    private fun kind(type: Int, options: Int = 0) = inputTypeOf(EditorInfo().apply { inputType = type; imeOptions = options })

    @Test
    fun theFieldsClassVariationFlagsAndSearchActionPickItsKind() {
        val number = InputType.TYPE_CLASS_NUMBER
        val text = InputType.TYPE_CLASS_TEXT
        assertEquals(NumberDecimalType.INSTANCE, kind(number or InputType.TYPE_NUMBER_FLAG_DECIMAL))
        assertEquals(NumberPasswordType.INSTANCE, kind(number or InputType.TYPE_NUMBER_VARIATION_PASSWORD))
        assertEquals(PhoneType.INSTANCE, kind(InputType.TYPE_CLASS_PHONE))
        assertEquals(DateType.INSTANCE, kind(InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE))
        assertEquals(TextPasswordType.INSTANCE, kind(text or InputType.TYPE_TEXT_VARIATION_PASSWORD))
        assertEquals(TextWebEmailAddressType.INSTANCE, kind(text or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
        // The class bits match the plain TextType case below, so the search action in imeOptions
        // alone decides the kind here.
        assertEquals(TextSearchViewType.INSTANCE, kind(text, EditorInfo.IME_ACTION_SEARCH))
        assertEquals(TextType.INSTANCE, kind(text))
        // TYPE_NULL is 0, so no class bits are set at all.
        assertEquals(NoneType.INSTANCE, kind(InputType.TYPE_NULL))
        assertTrue(kind(InputType.TYPE_CLASS_PHONE).isNumeric)
        assertFalse(kind(text or InputType.TYPE_TEXT_VARIATION_PASSWORD).isNumeric)
    }
}
