package com.obvino.markdownhelperkeyboard.ime_service

import app.content.ContentItem
import app.inputtype.CandidateTab
import app.inputtype.isPassword
import app.text2.candidatesIfLoaded
import app.text2.eraYears
import com.obvino.core.domain.extensions.CharKt
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import text.japanese.JapaneseTextKt

/**
 * The words the suggestion list offers for the composing [input]; a tapped one replaces the input.
 * They come in groups, one for each candidate tab (see [CandidateTab]), in the order of the stored tab
 * order; a tab left out of it leaves its group out, and while none is stored every group shows. The NG
 * words of the input are left out, and so is a completion whose reading and word are an NG pair; a
 * password field gets none.
 */
suspend fun IMEService.suggestionsFor(input: String): List<String> {
    if (input.isEmpty() || inputType.isPassword) return emptyList()
    val number = JapaneseTextKt.fullWidthDigitsToAscii(input).toLongOrNull()
    val groups = mapOf(
        CandidateTab.PREDICTION to buildList {
            learnRepository.findByInput(input).mapTo(this) { it.out }
            userWordRepository.findByReading(input).mapTo(this) { it.word }
            userWordRepository.searchByPrefix(input).filter { it.word !in renneRexRepository.wordsFor(it.reading) }.mapTo(this) { it.word }
            userTemplateRepository.findByReading(input).mapTo(this) { it.word }
            textProcessor.englishGenerator.candidatesIfLoaded(input).mapTo(this) { (it as ContentItem).text }
        },
        CandidateTab.CONVERSION to buildList {
            if (number != null) {
                JapaneseTextKt.getCircledNumberEntries(number, input.length.toByte()).mapTo(this) { (it as ContentItem).text }
                if (input.length == 4) addAll(eraYears(number.toInt()))
            }
        },
        CandidateTab.EISUKANA to buildList {
            if (JapaneseTextKt.isPrintableAscii(input)) add(JapaneseTextKt.asciiToFullWidth(input))
            if (JapaneseTextKt.isFullWidthAscii(input)) add(input.map(CharKt::toHankaku).joinToString(""))
        }
    )
    return settings.candidateTabs.flatMap { groups.getValue(it) }.distinct() - renneRexRepository.wordsFor(input).toSet()
}

/** Records that [input] was committed as [word]: one more use of the pair in the learn table (none in a password field). */
suspend fun IMEService.learn(input: String, word: String) {
    if (inputType.isPassword) return
    val uses = learnRepository.findByInput(input).find { it.out == word }?.score ?: 0
    learnRepository.saveEntry(LearnEntity(input, word, uses + 1, null, null))
}
