package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** The authority of the app's FileProvider, which serves the clipboard images under cache/clipboard. */
val Context.clipboardAuthority get() = "$packageName.clipboard"

/** Writes the clipboard item [id]'s image to cache/clipboard as PNG and gives its content URI. */
fun Context.clipboardImageUri(id: Long, bitmap: Bitmap): Uri {
    val file = File(cacheDir, "clipboard/$id.png")
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return FileProvider.getUriForFile(this, clipboardAuthority, file)
}

/** Puts the image at [uri] on the system clipboard. */
fun Context.copyImage(uri: Uri) =
    getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newUri(contentResolver, "image", uri))
