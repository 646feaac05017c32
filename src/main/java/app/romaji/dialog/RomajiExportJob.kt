/*
 * Exports the user's romaji maps as JSON to a document URI. The fragment's progress bar is shown
 * while it runs, and a toast reports the outcome.
 */
package app.romaji.dialog

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.Toast
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import java.io.FileOutputStream
import kotlinx.coroutines.flow.first

suspend fun RomajiExportJob(fragment: RomajiMapFragment, uri: Uri) {
    fragment.binding!!.progressBar.visibility = View.VISIBLE
    // Only the first emission of the map flow is read, and entries that are not deletable are left
    // out.
    val customMaps =
        fragment.viewModel.observeRomajiMaps().first().filter { it.isDeletable }

    if (customMaps.isEmpty()) {
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.toast_export_empty),
            Toast.LENGTH_SHORT
        ).show()
        fragment.binding!!.progressBar.visibility = View.GONE
        // This early return is outside the try, so the progress bar is hidden by hand just before
        // it.
        return
    }

    try {
        val jsonString = fragment.jsonSerializer.toJson(customMaps)
        fragment.requireActivity().contentResolver.openFileDescriptor(uri, "w")
            ?.use { pfd: ParcelFileDescriptor ->
                FileOutputStream(pfd.fileDescriptor).use { fos ->
                    fos.write(jsonString.toByteArray())
                }
            }
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.toast_export_success),
            Toast.LENGTH_SHORT
        ).show()
    } catch (e: Exception) {
        // Any exception from serialising, opening the URI or writing is shown with its message
        // appended to the failure text.
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.toast_export_failure) + " " + e.message,
            Toast.LENGTH_SHORT
        ).show()
    } finally {
        fragment.binding!!.progressBar.visibility = View.GONE
    }
}
