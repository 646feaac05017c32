/*
 * Drives the romaji map list and detail screens through ScreenHost with real clicks and dialogs,
 * then waits on the adapter's current list, since each change reaches it asynchronously from the
 * database. The first test walks a map's life: copy the built-in map, rename, activate, export to
 * a temp file, delete, then import that file back. The second imports inactive maps over an active
 * one and checks that the keyboard then types with the built-in map. The third opens a map and
 * adds, edits and deletes a kana/romaji pair.
 */
package com.obvino.markdownhelperkeyboard.custom_romaji.ui

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CandidateAdapter
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.ime_service.ImeHost
import com.obvino.markdownhelperkeyboard.ime_service.openQwerty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screens.ScreenHost
import screens.firstOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RomajiMapScreenTest {
    /**
     * The screen and its fragment are set up once per test instance, so each test starts with a
     * fresh database holding only the built-in map.
     */
    private val screen = ScreenHost(R.id.romajiMapFragment)
    private val fragment = screen.fragment<RomajiMapFragment>()
    /**
     * binding is nullable; the !! fails if the fragment's view is gone.
     */
    private val list: RecyclerView get() = fragment.binding!!.recyclerView

    @Suppress("UNCHECKED_CAST")
    private val maps get() = fragment.romajiMapAdapter.currentList as List<RomajiMapEntity>

    /**
     * Fills the first EditText of the latest dialog and confirms it.
     */
    private fun typeInDialog(text: String) {
        screen.dialog().window!!.decorView.firstOf<EditText>()!!.setText(text)
        screen.confirm()
    }

    @Test
    fun mapsAreMadeRenamedActivatedExportedDeletedAndImported() {
        screen.waitUntil("the built-in map") { maps.size == 1 }
        val builtIn = maps[0]
        assertTrue(builtIn.isActive)
        assertEquals(View.VISIBLE, screen.row(list, 0).findViewById<View>(R.id.built_in_label).visibility)
        // mapData values are pairs whose first part is the romaji; the built-in map gives "a" for
        // あ.
        assertEquals("a", builtIn.mapData["あ"]?.first)

        // The new map starts as a copy of the built-in map's data and, unlike it, is deletable.
        fragment.binding!!.button.performClick()
        typeInDialog("マイマップ")
        screen.waitUntil("the new map") { maps.size == 2 }
        assertEquals(builtIn.mapData, maps[1].mapData)
        assertTrue(maps[1].isDeletable)

        // Row 1 is the new map, since the built-in map stays first in the list.
        screen.row(list, 1).findViewById<View>(R.id.edit_button).performClick()
        typeInDialog("改名")
        screen.waitUntil("the rename") { maps[1].name == "改名" }

        // Activation asks for confirmation, after which only the chosen map is active.
        screen.row(list, 1).findViewById<View>(R.id.activate_button).performClick()
        screen.confirm()
        screen.waitUntil("the activation") { maps[1].isActive && !maps[0].isActive }

        val file = File.createTempFile("romaji", ".json")
        // pickFile answers the export with the temp file's Uri; a non-empty file shows the write
        // finished.
        screen.clickMenu(R.id.romaji_menu_export)
        screen.pickFile(Uri.fromFile(file))
        screen.waitUntil("the export") { file.length() > 0 }

        // Deleting the active map hands the active flag back to the built-in map.
        screen.row(list, 1).findViewById<View>(R.id.delete_button).performClick()
        screen.confirm()
        screen.waitUntil("the delete, leaving the built-in map active") { maps.size == 1 && maps[0].isActive }

        screen.clickMenu(R.id.romaji_menu_import)
        screen.pickFile(Uri.fromFile(file))
        // The import brings back the renamed map with its data, as the only active one.
        screen.waitUntil("the import, the imported map active alone") { maps.size == 2 && maps[1].isActive && !maps[0].isActive }
        assertEquals("改名", maps[1].name)
        assertEquals(builtIn.mapData, maps[1].mapData)
        assertTrue(maps[1].isDeletable)
    }

    @Test
    fun anImportOfInactiveMapsOverAnActiveOneLeavesTheBuiltInMapActiveForTheKeyboard() {
        screen.waitUntil("the built-in map") { maps.size == 1 }
        fragment.binding!!.button.performClick()
        typeInDialog("mine")
        screen.waitUntil("the new map") { maps.size == 2 }
        screen.row(list, 1).findViewById<View>(R.id.activate_button).performClick()
        screen.confirm()
        screen.waitUntil("the activation") { maps[1].isActive }

        val file = File.createTempFile("romaji", ".json")
        // Writes, with the fragment's own serializer, two copies of the active map named a and b,
        // both inactive.
        file.writeText(fragment.jsonSerializer.toJson(listOf("a", "b").map { maps[1].copy(name = it, isActive = false) }))
        screen.clickMenu(R.id.romaji_menu_import)
        screen.pickFile(Uri.fromFile(file))
        // After the import, "mine" is no longer listed, only the built-in map plus a and b, with
        // the built-in map active.
        screen.waitUntil("the import") { maps.map { it.name } == listOf(maps[0].name, "a", "b") && maps[0].isActive }

        val ime = ImeHost()
        ime.view.openQwerty()
        // Waits for the romaji table to load; s, h, i then giving し shows the keyboard uses the
        // active built-in map.
        ime.waitUntil { ime.service.romajiInput.kanaByRomaji.isNotEmpty() }
        with(ime.view.qwertyView.binding) { listOf(keyS, keyH, keyI).forEach { it.performClick() } }
        assertEquals("し", ime.text())
    }

    @Test
    fun aMapIsOpenedToAddEditAndDeleteAPair() {
        screen.waitUntil("the built-in map") { maps.size == 1 }
        screen.row(list, 0).performClick()
        // Idling lets the row click's navigation to the detail screen run.
        screen.idle()
        val detail = screen.fragment<RomajiMapDetailFragment>()
        val pairList = detail.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A lambda, so each call re-reads the adapter's current list; toMap keys the pairs by kana
        // and keeps list order.
        val pairs = { (pairList.adapter as CandidateAdapter).currentList.toMap() }
        // Only the numbers 1, 2 and 3 in these assertions are checked for the second part of a
        // pair, in the order add, edit.
        screen.waitUntil("the pairs") { pairs()["あ"] == Pair("a", 1) }

        detail.requireView().findViewById<View>(R.id.button).performClick()
        screen.dialog().findViewById<EditText>(R.id.edittext_kana)!!.setText("ゔぁ")
        screen.dialog().findViewById<EditText>(R.id.edittext_romaji)!!.setText("va")
        screen.confirm()
        screen.waitUntil("the added pair") { pairs()["ゔぁ"] == Pair("va", 2) }

        // Row index taken from the map's key order, which follows the adapter's list order.
        val row = pairs().keys.indexOf("ゔぁ")
        screen.row(pairList, row).findViewById<View>(R.id.edit_button).performClick()
        // The edit dialog opens with the pair's current romaji filled in.
        assertEquals("va", screen.dialog().findViewById<EditText>(R.id.edittext_romaji)!!.text.toString())
        screen.dialog().findViewById<EditText>(R.id.edittext_romaji)!!.setText("vva")
        screen.confirm()
        screen.waitUntil("the edited pair") { pairs()["ゔぁ"] == Pair("vva", 3) }

        // The index is looked up again, since the edit may have moved the pair; deleting needs no
        // confirmation.
        screen.row(pairList, pairs().keys.indexOf("ゔぁ")).findViewById<View>(R.id.delete_button).performClick()
        screen.waitUntil("the deleted pair") { "ゔぁ" !in pairs() }
        // The other pairs stay as they were.
        assertEquals(Pair("a", 1), pairs()["あ"])
    }
}
