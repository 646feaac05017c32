/*
 * Imports romaji maps from a JSON document and replaces the stored maps with the parsed list. A
 * toast reports the count or a failure, and the progress bar is shown meanwhile.
 */
package app.romaji.dialog

import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.gson.reflect.TypeToken
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import java.io.InputStreamReader

suspend fun RomajiImportJob(fragment: RomajiMapFragment, uri: Uri) {
    fragment.binding!!.progressBar.visibility = View.VISIBLE
    try {
        // openInputStream can yield null. In that case jsonString is null and the import is
        // skipped with no toast.
        val jsonString = fragment.requireActivity().contentResolver.openInputStream(uri)?.use {
            InputStreamReader(it, Charsets.UTF_8).readText()
        }
        if (jsonString != null) {
            // The TypeToken keeps the element type, so Gson builds RomajiMapEntity objects rather
            // than untyped maps.
            val type = object : TypeToken<List<RomajiMapEntity>>() {}.type
            val mapsToImport: List<RomajiMapEntity> = fragment.jsonSerializer.fromJson(jsonString, type)
            // Every imported entry gets id 0 and isDeletable true, whatever the file held.
            val preparedMaps = mapsToImport.map { it.copy(id = 0L, isDeletable = true) }
            fragment.viewModel.replaceAll(preparedMaps)
            // The count comes from the parsed list: 12 entries gives "12" followed by the success
            // text.
            Toast.makeText(
                fragment.requireContext(),
                "${mapsToImport.size}${fragment.getString(R.string.toast_import_success)}",
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
        // Read, parse and replace errors all end here, and the exception's message is not shown.
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.toast_import_failure),
            Toast.LENGTH_LONG
        ).show()
    } finally {
        fragment.binding!!.progressBar.visibility = View.GONE
    }
}
