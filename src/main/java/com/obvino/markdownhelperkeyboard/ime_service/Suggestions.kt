package com.obvino.markdownhelperkeyboard.ime_service

/**
 * The words the suggestion list offers for the composing [input]; a tapped one replaces the input.
 * For now that is the input itself. The English word suggestions, the user dictionary, the user
 * templates and the learned conversions join here.
 */
suspend fun IMEService.suggestionsFor(input: String): List<String> =
    if (input.isEmpty()) emptyList() else listOf(input)
