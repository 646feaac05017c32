package app.rennerex

import android.app.AlertDialog
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.obvino.markdownhelperkeyboard.R

/**
 * Shows the screen's options menu (import, export, delete all, as menuRes holds them) while its
 * view is resumed. onItem gets the chosen item's id and tells whether it handled it.
 */
fun Fragment.addScreenMenu(@MenuRes menuRes: Int, onItem: (Int) -> Boolean) {
    requireActivity().addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(menuRes, menu)

        override fun onMenuItemSelected(menuItem: MenuItem) = onItem(menuItem.itemId)
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
}

/** Asks before deleting all of a screen's data; ResetDataDialogListener's mode names the screen. */
fun Fragment.showResetDialog(mode: Int) {
    AlertDialog.Builder(requireContext())
        .setMessage(R.string.delete_all_confirm)
        .setPositiveButton(R.string.delete_button_dialog_text, ResetDataDialogListener(mode, this))
        .setNegativeButton(R.string.cancel, null)
        .show()
}
