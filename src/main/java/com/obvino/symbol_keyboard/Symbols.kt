/*
 * Gives each symbol tab its fixed symbols as strings, built from code point ranges, a literal list
 * or one split string.
 */
package com.obvino.symbol_keyboard

import com.obvino.core.data.clicked_symbol.SymbolMode

/** The symbols each tab of the symbol keyboard offers. */
internal fun symbolsOf(mode: SymbolMode): List<String> = when (mode) {
    // Three ranges hold 80 + 45 + 17 = 142 code points, each above 0xFFFF, so toChars yields a
    // surrogate pair per symbol.
    SymbolMode.EMOJI -> ((0x1F600..0x1F64F) + (0x1F300..0x1F32C) + (0x1F440..0x1F450)).map { String(Character.toChars(it)) }
    SymbolMode.EMOTICON -> listOf(
        "(^_^)", "(^o^)", "(*^_^*)", "(>_<)", "(T_T)", "(;_;)", "(^_^;)", "(-_-)", "(・_・)", "(o_o)",
        "m(_ _)m", "(*_*)", "(^^)/", "(=^・^=)", "(´・ω・`)", "(・∀・)", "(>o<)", "(≧▽≦)", "(゜-゜)", "orz"
    )
    SymbolMode.SYMBOL -> "！？＃＄％＆＊＋－＝／＼＠：；（）［］｛｝「」『』【】〈〉《》・…※〜＿｜〒々〆○●◎△▲▽▼□■◇◆☆★♪♂♀→←↑↓⇒⇔∞∴∵≒≠≦≧±×÷°′″℃¥€£"
        .map { it.toString() }
    SymbolMode.CLIPBOARD -> emptyList()
}
