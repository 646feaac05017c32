/*
 * Holds a candidate word with a separate one-byte unsigned length (0 to 255), which toString
 * prints as a number.
 */
package com.obvino.core.data.floating_candidate

data class CandidateItem(val word: String, val length: UByte) {
    override fun toString(): String {
        return "CandidateItem(word=$word, length=${length.toUByte()})"
    }
}
