package com.obvino.core.data.qwerty

/**
 * キーのバリエーション情報
 */
data class VariationInfo(
    val tap: Char?,
    val cap: Char?,
    val variations: List<Char>?,
    val capVariations: List<Char>?,
)
