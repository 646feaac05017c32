package app.text2

import android.content.Context

/**
 * The keyboard's text engine: the English suggestion dictionary, loaded on first use.
 */
class TextProcessor(private val context: Context) {
    val englishGenerator: CandidateGenerator by lazy { CandidateGenerator().apply { load(context) } }
}
