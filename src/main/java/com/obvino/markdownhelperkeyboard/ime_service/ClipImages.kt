package com.obvino.markdownhelperkeyboard.ime_service

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.callback.BitmapCallback
import app.clipboard.clipboardAuthority
import app.clipboard.clipboardImageUri
import app.clipboard.copyImage
import app.compat.CompatWrapper
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stores a copied image (the clip's item has a content URI of an image type) in the clipboard
 * history as an IMAGE item with its bitmap; tells whether the clip was one. An image the app itself
 * put on the clipboard (its own FileProvider's) is already stored.
 */
fun IMEService.saveClipImage(clip: ClipData): Boolean {
    val uri = clip.getItemAt(0).uri ?: return false
    if (uri.authority == clipboardAuthority) return true
    if (!ClipDescription.compareMimeTypes(contentResolver.getType(uri) ?: return false, "image/*")) return false
    decodeImage(uri) { bitmap ->
        serviceScope.launch {
            deleteOldClips()
            clipboardRepository.save(ClipboardHistoryItem(itemType = ItemType.IMAGE, textData = null, imageData = bitmap, timestamp = System.currentTimeMillis()))
        }
    }
    return true
}

/** Decodes the image at [uri] off the main thread and hands it to [callback]; an unreadable one is not handed on. */
private fun IMEService.decodeImage(uri: Uri, callback: BitmapCallback) {
    serviceScope.launch {
        withContext(Dispatchers.IO) { contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }?.let(callback::onBitmap)
    }
}

/**
 * Commits a clipboard image to the field when the field accepts images (its EditorInfo's content
 * MIME types); else puts it back on the clipboard.
 */
fun IMEService.commitImage(item: ClipboardItem.Image) {
    val uri = clipboardImageUri(item.id, item.bitmap)
    val info = currentInputEditorInfo
    val connection = currentInputConnection
    if (info != null && connection != null && EditorInfoCompat.getContentMimeTypes(info).any { ClipDescription.compareMimeTypes("image/png", it) }) {
        val content = CompatWrapper(uri, ClipDescription("image", arrayOf("image/png")), null).value as InputContentInfoCompat
        InputConnectionCompat.commitContent(connection, info, content, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null)
    } else {
        copyImage(uri)
    }
}
