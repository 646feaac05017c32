package app.inputtype

/**
 * A tab of the keyboard's candidate area, each naming one group of the suggestions (`suggestionsFor`):
 * PREDICTION the words for the input (learned conversions, user words for its reading and the readings
 * it begins, user templates, English words), CONVERSION the converted forms of a number (circled and
 * Roman forms, era years), EISUKANA the full-width or half-width form of the input.
 */
enum class CandidateTab {
    PREDICTION, CONVERSION, EISUKANA
}
