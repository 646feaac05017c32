package app.text2

import android.content.Context

/**
 * The keyboard's text engine: the English suggestion dictionary, which the keyboard loads at the start of
 * its input view while the English dictionary switch is on, and which that switch loads and empties.
 */
class TextProcessor(private val context: Context) {
    val englishGenerator = CandidateGenerator()

    /** Loads the English dictionary unless it is loaded. */
    fun loadEnglish() {
        if (englishGenerator.charTrie == null) englishGenerator.load(context)
    }
}
