/*
 * Clipboard item kinds; the adapter shows text or image accordingly.
 */
package com.obvino.markdownhelperkeyboard.clipboard_history.database

enum class ItemType {
    TEXT, IMAGE
}
