package com.obvino.core.data.clipboard

import android.graphics.Bitmap

/**
 * クリップボード候補アイテムを表すsealed class
 */
sealed class ClipboardItem {
    /**
     * テキストアイテム
     */
    data class Text(
        val id: Long,
        val text: String
    ) : ClipboardItem()

    /**
     * 画像アイテム
     */
    data class Image(
        val id: Long,
        val bitmap: Bitmap
    ) : ClipboardItem()

    /**
     * 空のクリップボード
     */
    data object Empty : ClipboardItem()
}
