/*
 * Drives the custom keyboard editor end to end: editing keys, drag-and-drop swaps, removing rows
 * or columns, applying a template, and saving to the repository shared through KeyboardScreens.
 * Keys are found through the editor's view model state, which maps a row and column to a keyId
 * that the keyboard view uses as each key view's tag, so every lookup reads the current layout.
 * After clicks that post work the main looper is idled. Saves are awaited by polling isFinishing
 * and then checked against what getAllLayoutsOnce returns.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.answer
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.latestDialog
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.names
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.openList
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.repository
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.waitUntil
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorActivity
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class KeyboardEditorTest {

    private fun editorFragment(activity: KeyboardEditorActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.keyboard_editor_container) as KeyboardEditorFragment

    private fun keyboardView(activity: KeyboardEditorActivity) =
        editorFragment(activity).requireView().findViewById<EditableFlickKeyboardView>(R.id.keyboard_editor_view)

    private fun keyView(activity: KeyboardEditorActivity, row: Int, column: Int): View {
        // Looks up the keyId in the current state on every call, so after a swap the same row and
        // column give the other key; first throws if no key sits at that position.
        val id = editorFragment(activity).viewModel.state.value.layout.keys.first { it.row == row && it.column == column }.keyId
        // findViewWithTag returns null when no view carries the id, and the non-null return type
        // turns that into a NullPointerException here.
        return keyboardView(activity).findViewWithTag(id)
    }

    /** Sets a key's label and its UP flick in the key editor. */
    private fun editKey(activity: KeyboardEditorActivity, key: View, label: String, up: String) {
        // Clicking a key puts KeyEditorFragment into the same container, which is why the
        // container is looked up again after idling.
        key.performClick()
        ShadowLooper.idleMainLooper()
        val keyEditor = activity.supportFragmentManager.findFragmentById(R.id.keyboard_editor_container) as KeyEditorFragment
        val items = keyEditor.requireView().findViewById<ViewGroup>(R.id.key_setting_items)
        // Child 0 is the label item and the flick items follow in FlickDirection order, so UP sits
        // at 1 plus its ordinal; each item opens a dialog that answer fills in.
        items.getChildAt(0).performClick()
        answer(latestDialog, label)
        items.getChildAt(1 + FlickDirection.UP.ordinal).performClick()
        answer(latestDialog, up)
        // Apply commits the label and the flick; idling lets the editor return before the next key
        // lookup.
        keyEditor.requireView().findViewById<View>(R.id.key_apply_button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun save(activity: KeyboardEditorActivity, name: String) {
        editorFragment(activity).requireView().findViewById<EditText>(R.id.keyboard_name_edit).setText(name)
        editorFragment(activity).requireView().findViewById<View>(R.id.keyboard_save_button).performClick()
    }

    @Test
    fun aLayoutBuiltInTheEditorIsSavedAndListedAndASecondOfTheSameNameIsRefused() {
        // openList gives the main activity and the keyboard list fragment, and the list is
        // expected to start empty.
        val (main, list) = openList()
        assertEquals(emptyList<String>(), names(list))
        list.requireView().findViewById<View>(R.id.button).performClick()
        // The add button starts the editor for a result; Robolectric does not launch it, so its
        // intent is reused to build the editor activity by hand.
        val started = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(KeyboardEditorActivity::class.java, started.intent).setup().get()
        ShadowLooper.idleMainLooper()

        editKey(editor, keyView(editor, 0, 0), "あ", "い")
        editKey(editor, keyView(editor, 0, 1), "か", "き")
        // Drop あ on か: they swap places.
        val drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
            .setClipData(ClipData.newPlainText("keyId", "keyId:" + keyView(editor, 0, 0).tag)).build()
        // The drop carries the dragged key's tag behind "keyId:", and afterwards か is expected at
        // row 0, column 0.
        keyView(editor, 0, 1).dispatchDragEvent(drop)
        ShadowLooper.idleMainLooper()
        assertEquals("か", (keyView(editor, 0, 0) as TextView).text)
        // Remove the last row.
        val removeRow = editor.getString(R.string.keyboard_remove_row, 4)
        val controls = ArrayList<View>()
        keyboardView(editor).findViewsWithText(controls, removeRow, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        controls.single().performClick()
        save(editor, "テスト")
        // Once the editor finishes, its result is passed back by hand with receiveResult so that
        // the list refreshes.
        waitUntil { editor.isFinishing }

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        waitUntil { names(list) == listOf("テスト") }
        val stored = runBlocking { repository.getAllLayoutsOnce() }.single()
        assertEquals(3, stored.layout.rowCount)
        // 12 keys remain; あ is expected at row 0, column 1 because of the swap, with its UP flick
        // still い.
        assertEquals(12, stored.keysWithFlicks.size)
        val a = stored.keysWithFlicks.single { it.key.label == "あ" }
        assertEquals(0 to 1, a.key.row to a.key.column)
        assertEquals(listOf("い"), a.flicks.filter { it.flickDirection == FlickDirection.UP }.map { it.actionValue })

        // A new layout under the same name shows the dialog and stores nothing.
        val second = Robolectric.buildActivity(KeyboardEditorActivity::class.java, started.intent).setup().get()
        ShadowLooper.idleMainLooper()
        save(second, "テスト")
        val message = second.getString(R.string.keyboard_duplicate_name)
        waitUntil { latestDialog.isShowing && latestDialog.findViewById<TextView>(android.R.id.message)?.text == message }
        assertFalse(second.isFinishing)
        assertEquals(1, runBlocking { repository.getAllLayoutsOnce() }.size)
    }

    @Test
    fun aStoredLayoutIsLoadedAndSavedAgainUnderItsOwnName() {
        // Key ids are set to the labels so that every key carries a non-null id before saving.
        val number = KeyboardDefaultLayouts.createNumberLayout().let { l -> l.copy(keys = l.keys.map { it.copy(keyId = it.label) }) }
        runBlocking { repository.saveLayout(number, "数字", null) }
        val id = runBlocking { repository.getAllLayoutsOnce() }.single().layout.layoutId
        // The layout id passed in KEYBOARD_KEY_ID makes the editor load that layout; the name
        // field fills in later, so the test waits for it.
        val intent = Intent().putExtra("KEYBOARD_KEY_ID", id)
        val editor = Robolectric.buildActivity(KeyboardEditorActivity::class.java, intent).setup().get()
        val name = editorFragment(editor).requireView().findViewById<EditText>(R.id.keyboard_name_edit)
        waitUntil { name.text.toString() == "数字" }
        assertEquals("5", (keyView(editor, 1, 1) as TextView).text)
        // Turn romaji input on, remove the first column, then save under the same name.
        editorFragment(editor).requireView().findViewById<View>(R.id.keyboard_romaji_switch).performClick()
        val controls = ArrayList<View>()
        keyboardView(editor).findViewsWithText(
            controls, editor.getString(R.string.keyboard_remove_column, 1), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION
        )
        controls.single().performClick()
        save(editor, "数字")
        waitUntil { editor.isFinishing }

        val stored = runBlocking { repository.getAllLayoutsOnce() }.single()
        // The same layoutId is kept, so saving under the layout's own name updates it instead of
        // being refused as a duplicate.
        assertEquals(id, stored.layout.layoutId)
        assertEquals(3, stored.layout.columnCount)
        assertTrue(stored.layout.isRomaji)
        // With column 1 removed, these eight non-special labels are expected to remain, in this
        // order.
        assertEquals(listOf("2", "3", "5", "6", "8", "9", "0", "."), stored.keysWithFlicks.filter { !it.key.isSpecialKey }.map { it.key.label })
        assertEquals("5", stored.keysWithFlicks.single { it.key.label == "5" }.flicks.single().actionValue)
    }

    @Test
    fun aTemplateReplacesTheLayoutAndItsFlicksFollowTheNewKeyIds() {
        val editor = Robolectric.buildActivity(KeyboardEditorActivity::class.java, Intent()).setup().get()
        ShadowLooper.idleMainLooper()
        // Template item 1 is expected to give a layout with a か key whose far up-left flick is
        // stored under the key's new keyId, so flickKeyMaps follows the replaced ids.
        shadowOf(editor).clickMenuItem(R.id.keyboard_menu_template)
        latestDialog.listView.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper()
        val layout = editorFragment(editor).viewModel.state.value.layout
        val ka = layout.keys.single { it.label == "か" }
        assertEquals("か", (keyView(editor, ka.row, ka.column) as TextView).text)
        assertEquals(FlickAction.Input("き"), layout.flickKeyMaps.getValue(ka.keyId!!).single()[FlickDirection.UP_LEFT_FAR])
    }
}
