package com.obvino.markdownhelperkeyboard.ime_service

import app.inputtype.TextPasswordType
import app.inputtype.TextUriType
import app.inputtype.TextVisiblePasswordType
import app.inputtype.TextWebEmailAddressType
import app.inputtype.TextWebPasswordType
import app.inputtype.TextWebSearchViewFireFoxType
import com.obvino.markdownhelperkeyboard.R
import kotlinx.coroutines.launch

/**
 * Romaji typing: the letters of the QWERTY keyboard in romaji mode and of a romaji layout are added
 * to the composing input, and the longest romaji of the active map that ends it becomes its kana.
 * Beyond the map, n before a consonant other than n or y gives ん, and a doubled consonant other than
 * n gives っ and the consonant.
 */
class RomajiInput {
    /** On while the QWERTY keyboard types romaji; the あ/A key flips it. */
    var isOn = true

    /** The active map's kana by their romaji. */
    var kanaByRomaji: Map<String, String> = emptyMap()

    /** [input] with [letter] added and converted. */
    fun convert(input: String, letter: String): String {
        val last = input.lastOrNull()
        val next = letter.singleOrNull()
        val head = when {
            next == null || !next.isConsonant() -> input
            last == 'n' && next != 'n' && next != 'y' -> input.dropLast(1) + "ん"
            last == next && next != 'n' -> input.dropLast(1) + "っ"
            else -> input
        }
        val text = head + letter
        val romaji = kanaByRomaji.keys.filter { text.endsWith(it) }.maxByOrNull { it.length } ?: return text
        return text.dropLast(romaji.length) + kanaByRomaji[romaji]
    }

    private fun Char.isConsonant() = this in 'a'..'z' && this !in "aiueo"
}

/** Email, URI and password fields type English; other text fields romaji. */
private val englishFields = listOf(
    TextWebEmailAddressType.INSTANCE, TextUriType.INSTANCE, TextWebSearchViewFireFoxType.INSTANCE,
    TextPasswordType.INSTANCE, TextVisiblePasswordType.INSTANCE, TextWebPasswordType.INSTANCE
)

/**
 * Picks the QWERTY mode for the field and reads the active romaji map, putting in the built-in one if
 * there is none; a pair with an empty romaji, which would end every text, is left out.
 */
fun IMEService.startRomajiInput() {
    setRomajiOn(inputType !in englishFields)
    serviceScope.launch {
        romajiInput.kanaByRomaji = romajiRepository.fetch()?.mapData.orEmpty().entries
            .filter { it.value.first.isNotEmpty() }.associate { (kana, romaji) -> romaji.first to kana }
    }
}

/** Turns romaji typing on the QWERTY keyboard on or off; the あ/A key shows which is on. */
fun IMEService.setRomajiOn(on: Boolean) {
    romajiInput.isOn = on
    keyboardController?.qwertyView?.binding?.switchRomajiEnglish?.setText(if (on) R.string.ime_key_romaji else R.string.ime_key_english)
}
