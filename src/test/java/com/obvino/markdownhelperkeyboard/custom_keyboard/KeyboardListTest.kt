/*
 * Checks the custom keyboard list screen opened from MainActivity: copying, exporting to and
 * importing from a JSON file, activating and deleting layouts. Layouts are stored beforehand
 * straight through the KeyboardScreens repository, and every change is awaited by polling the
 * names or rows until the list updates. The export and import document pickers are answered by
 * hand with receiveResult, using a file in filesDir.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.di.AppPreference
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.latestDialog
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.names
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.openList
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.repository
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.rows
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KeyboardListTest {

    /**
     * The number layout with each keyId set to its label, saved once under each name that store is
     * given.
     */
    private val layout = KeyboardDefaultLayouts.createNumberLayout().let { l ->
        l.copy(keys = l.keys.map { it.copy(keyId = it.label) })
    }

    private fun store(vararg names: String) = runBlocking { names.forEach { repository.saveLayout(layout, it, null) } }

    @Test
    fun copyExportAndImportThroughTheMenu() {
        store("数字")
        val (main, list) = openList()
        waitUntil { names(list) == listOf("数字") }

        shadowOf(main).clickMenuItem(R.id.keyboard_menu_copy)
        ShadowLooper.idleMainLooper()
        // Picking item 0 in the copy dialog copies 数字, and the copy is expected to get the suffix
        // " (コピー)".
        latestDialog.listView.performItemClick(null, 0, 0)
        waitUntil { names(list) == listOf("数字", "数字 (コピー)") }

        val file = File(RuntimeEnvironment.getApplication().filesDir, "keyboards.json")
        shadowOf(main).clickMenuItem(R.id.keyboard_menu_export)
        // Export asks for ACTION_CREATE_DOCUMENT; the result Uri points at a plain file so the
        // written JSON can be read back.
        val export = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.action)
        shadowOf(main).receiveResult(export, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil { file.length() > 0 }
        assertTrue(file.readText().contains("数字 (コピー)"))

        shadowOf(main).clickMenuItem(R.id.keyboard_menu_import)
        val import = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, import.action)
        shadowOf(main).receiveResult(import, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil { names(list).size == 4 }
        // Imported names that clash get " (1)" appended, so the list grows to four in this order.
        assertEquals(listOf("数字", "数字 (コピー)", "数字 (1)", "数字 (コピー) (1)"), names(list))
        // The imported keys get rows of their own: the layouts they were exported from keep theirs.
        val all = runBlocking { repository.getAllLayoutsOnce() }
        // Every stored layout, imported ones included, keeps the full key count, so importing
        // takes no keys from the layouts it was exported from.
        assertEquals(List(4) { layout.keys.size }, all.map { it.keysWithFlicks.size })
        val imported = all.last()
        assertEquals("1", imported.keysWithFlicks.first { it.key.label == "1" }.flicks.single().actionValue)
    }

    @Test
    fun activateMarksOneAndDeleteRemovesOne() {
        store("A", "B")
        val (_, list) = openList()
        waitUntil { names(list) == listOf("A", "B") }
        val preference = (RuntimeEnvironment.getApplication() as App).component.provider0.get() as AppPreference

        // Activating row 1 is expected to store B's layoutId as active_custom_layout_id and to
        // move the visible active icon to that row.
        rows(list)[1].findViewById<View>(R.id.activate_button).performClick()
        val b = runBlocking { repository.getAllLayoutsOnce() }.first { it.layout.name == "B" }.layout.layoutId
        assertEquals(b, preference.active_custom_layout_id)
        waitUntil { rows(list).map { it.findViewById<View>(R.id.active_icon).visibility } == listOf(View.INVISIBLE, View.VISIBLE) }

        // Deleting row 0 must remove A from both the list and the repository.
        rows(list)[0].findViewById<View>(R.id.delete_button).performClick()
        waitUntil { names(list) == listOf("B") && runBlocking { repository.getAllLayoutsOnce() }.size == 1 }
    }
}
