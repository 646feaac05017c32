package app.inputtype

/** A tab of the keyboard's candidate area. */
enum class CandidateTab {
    PREDICTION, CONVERSION, EISUKANA
}
