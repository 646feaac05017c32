/*
 * Walks the clipboard history screen through listing, a live update, editing, deleting one item
 * and clearing all. Items are saved straight into the ClipboardRepository taken from the
 * component, and the screen is read through its adapter's currentList. Each step therefore waits
 * with ScreenHost.waitUntil until the list has caught up. The expected lists put the newest
 * timestamp first.
 */
package com.obvino.markdownhelperkeyboard.clipboard_history.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ClipboardRepository
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import screens.ScreenHost

@RunWith(RobolectricTestRunner::class)
class ClipboardHistoryScreenTest {
    private val repository = (RuntimeEnvironment.getApplication() as App).component.provider11.get() as ClipboardRepository

    /**
     * runBlocking makes each save complete before the next step; the timestamps decide the order
     * shown.
     */
    private fun store(text: String, timestamp: Long) = runBlocking {
        repository.save(ClipboardHistoryItem(itemType = ItemType.TEXT, textData = text, imageData = null, timestamp = timestamp))
    }

    @Test
    fun itemsAreListedEditedDeletedAndCleared() {
        store("古い", 1)
        store("新しい", 2)
        val screen = ScreenHost(R.id.clipboardHistoryFragment)
        val fragment = screen.fragment<ClipboardHistoryFragment>()
        val texts = { fragment.adapter.currentList.map { it.textData } }
        screen.waitUntil("the two items") { texts() == listOf("新しい", "古い") }

        // Saved after the screen opened, so the list has to pick up repository changes while it is
        // showing.
        store("開いている間", 3)
        screen.waitUntil("the item stored while open") { texts().first() == "開いている間" }

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.entry_list)
        // At this point row 1 is 新しい; clicking it opens an edit dialog whose positive button puts
        // the new text in its place.
        screen.row(list, 1).performClick()
        val edit = ShadowAlertDialog.getLatestAlertDialog()
        edit.findViewById<EditText>(R.id.clipboard_edit_text).setText("書き換え")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.waitUntil("the edited text") { texts() == listOf("開いている間", "書き換え", "古い") }

        screen.row(list, 2).performClick()
        // Row 2 is 古い; the neutral button of its dialog deletes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        screen.waitUntil("the deleted item") { texts() == listOf("開いている間", "書き換え") }

        screen.clickMenu(R.id.clipboard_menu_delete_all)
        // Clearing all asks for confirmation before anything is removed.
        screen.confirm()
        screen.waitUntil("an empty history") { texts().isEmpty() }
    }
}
