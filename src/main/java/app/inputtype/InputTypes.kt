/*
 * Classifies an EditorInfo as one of the singleton CloseableUtils types. It tests the input type's
 * class first, then its variation, then its flags, and for text fields the IME action. The order
 * of the branches decides which type wins when several bits are set. isNumeric and isPassword then
 * group those types for the keyboard.
 */
package app.inputtype

import android.text.InputType
import android.view.inputmethod.EditorInfo
import util.CloseableUtils

/** The kind of field an EditorInfo describes, by its input type class, variation and flags. */
fun inputTypeOf(info: EditorInfo): CloseableUtils {
    val type = info.inputType
    // The variation is masked out once here, while the outer when uses the class bits.
    val variation = type and InputType.TYPE_MASK_VARIATION
    return when (type and InputType.TYPE_MASK_CLASS) {
        InputType.TYPE_CLASS_NUMBER -> when {
            // The password variation is tested before the flags, so a signed or decimal password
            // number field still becomes NumberPasswordType.
            variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD -> NumberPasswordType.INSTANCE
            // Decimal wins when both flags are set: NUMBER | FLAG_DECIMAL | FLAG_SIGNED gives
            // NumberDecimalType.
            type and InputType.TYPE_NUMBER_FLAG_DECIMAL != 0 -> NumberDecimalType.INSTANCE
            type and InputType.TYPE_NUMBER_FLAG_SIGNED != 0 -> NumberSignedType.INSTANCE
            else -> NumberType.INSTANCE
        }
        InputType.TYPE_CLASS_PHONE -> PhoneType.INSTANCE
        // Only the date and time variations are told apart; the normal variation and any other
        // fall to DatetimeType.
        InputType.TYPE_CLASS_DATETIME -> when (variation) {
            InputType.TYPE_DATETIME_VARIATION_DATE -> DateType.INSTANCE
            InputType.TYPE_DATETIME_VARIATION_TIME -> TimeType.INSTANCE
            else -> DatetimeType.INSTANCE
        }
        InputType.TYPE_CLASS_TEXT -> when {
            // A search action overrides the text variation: a search field with the URI variation
            // becomes TextWebSearchViewFireFoxType, and a search field with the password variation
            // becomes TextSearchViewType, which isPassword does not include.
            info.imeOptions and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_SEARCH -> when (variation) {
                InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT -> TextWebSearchViewType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_URI -> TextWebSearchViewFireFoxType.INSTANCE
                else -> TextSearchViewType.INSTANCE
            }
            else -> when (variation) {
                InputType.TYPE_TEXT_VARIATION_PASSWORD -> TextPasswordType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> TextVisiblePasswordType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> TextWebPasswordType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME -> TextPersonNameType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_PHONETIC -> TextPhoneticType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS -> TextPostalAddressType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE -> TextShortMessageType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_URI -> TextUriType.INSTANCE
                InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT -> TextWebEditTextType.INSTANCE
                // Both email variations map to the same type.
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS -> TextWebEmailAddressType.INSTANCE
                else -> when {
                    // Only text fields with a variation not listed above reach these flag checks,
                    // and auto-complete is checked before auto-correct.
                    type and InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE != 0 -> TextAutoCompleteType.INSTANCE
                    type and InputType.TYPE_TEXT_FLAG_AUTO_CORRECT != 0 -> TextAutoCorrectType.INSTANCE
                    else -> TextType.INSTANCE
                }
            }
        }
        else -> NoneType.INSTANCE
    }
}

/** Fields for digits (numbers, phone numbers, dates and times), which get the number layout. */
val CloseableUtils.isNumeric: Boolean
    get() = this is NumberType || this is NumberDecimalType || this is NumberSignedType ||
        this is NumberPasswordType || this is PhoneType || this is DateType || this is DatetimeType || this is TimeType

/** Password fields, which get no suggestions and teach nothing. */
val CloseableUtils.isPassword: Boolean
    get() = this is TextPasswordType || this is TextVisiblePasswordType || this is TextWebPasswordType || this is NumberPasswordType
