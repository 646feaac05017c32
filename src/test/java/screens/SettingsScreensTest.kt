/*
 * Runs end-to-end checks across several settings screens: a template added on its screen reaching
 * the keyboard's suggestions, a romaji map import, deleting one of two equal NG words, an in-place
 * list change after an edit, and a layout import that must fail as a whole. Screens open through
 * ScreenHost, whose waitUntil polls the main looper because the database works on its own threads,
 * while dialog and list helpers come from the words package. The template test also starts the
 * input method service against a plain EditText, so what the screen saved is read by the keyboard.
 */
package screens

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KeyboardController
import com.google.gson.Gson
import com.obvino.markdownhelperkeyboard.R
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment
import com.obvino.markdownhelperkeyboard.words.clickDialogButton
import com.obvino.markdownhelperkeyboard.words.latestDialog
import com.obvino.markdownhelperkeyboard.words.rows
import com.obvino.markdownhelperkeyboard.words.words
import json.LayoutJsonExporter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The settings screens' template add, romaji import, NG word delete, list diffs and layout import. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * Only the word and the reading are filled; the dialog's other fields keep their defaults.
     */
    private fun fillAndSave(word: String, reading: String) {
        latestDialog().findViewById<EditText>(R.id.dialog_key_edit_text).setText(word)
        latestDialog().findViewById<EditText>(R.id.dialog_key_reading).setText(reading)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    /** Types [reading] on the keyboard's QWERTY keys: for each character, the key showing it. */
    private fun type(keyboard: KeyboardController, reading: String) {
        // Depth-first search for the first TextView whose text equals the label.
        fun View.key(label: String): View? = if (this is TextView && text.toString() == label) this
            else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.key(label) }
        // Each character of the reading must have a key on the QWERTY view, or !! fails.
        for (c in reading) keyboard.qwertyView.key(c.toString())!!.performClick()
    }

    @Test
    fun aTemplateAddedOnItsScreenIsListedAndOfferedByTheKeyboardForItsReading() {
        val screen = ScreenHost(R.id.userTemplateFragment)
        val list = screen.activity.findViewById<RecyclerView>(R.id.recyclerView)
        val fab = screen.activity.findViewById<View>(R.id.fab)
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        // An empty word is refused, so only the second save adds a template.
        fillAndSave("", "ty")
        fab.performClick()
        fillAndSave("Thank you", "ty")
        screen.waitUntil("the template") { list.words() == listOf("Thank you") }

        // A bare activity holding an EditText supplies the input connection and EditorInfo the
        // service needs.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val field = EditText(activity).also { activity.setContentView(it) }
        val info = EditorInfo()
        val connection = field.onCreateInputConnection(info)
        val service = Robolectric.buildService(IMEService::class.java).create().get()
        // Input is started on the connection first, then the input view is created, set and
        // started, so typing below reaches the field.
        service.onCreateInputMethodInterface().startInput(connection, info)
        val keyboard = service.onCreateInputView() as KeyboardController
        service.setInputView(keyboard)
        service.onStartInputView(info, false)
        screen.idle()
        // Typing t then y on the keyboard gives the reading the template was saved under.
        type(keyboard, "ty")
        val suggestions = keyboard.suggestionList
        screen.waitUntil("the suggestion") {
            // Each poll lays the suggestion list out on a 100000 px wide strip so every suggestion
            // has a child view to check.
            suggestions.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            suggestions.layout(0, 0, 100000, 100)
            suggestions.children.any { (it as TextView).text == "Thank you" }
        }
    }

    @Test
    fun importingAnActiveMapOnAFreshInstallLeavesOneActive() {
        val screen = ScreenHost(R.id.romajiMapFragment)
        val fragment = screen.fragment<RomajiMapFragment>()
        @Suppress("UNCHECKED_CAST")
        val maps = { fragment.romajiMapAdapter.currentList as List<RomajiMapEntity> }
        // A fresh install holds exactly one map, the built-in one, and it is active.
        screen.waitUntil("the built-in map") { maps().singleOrNull()?.isActive == true }
        val file = File.createTempFile("romaji", ".json")
        // The imported map is itself marked active.
        file.writeText(Gson().toJson(listOf(RomajiMapEntity(name = "マイマップ", mapData = mapOf("あ" to ("a" to 1)), isActive = true))))
        screen.clickMenu(R.id.romaji_menu_import)
        screen.pickFile(Uri.fromFile(file))
        // The import stores the map, then makes it the one active map: the list shows both steps.
        screen.waitUntil("the imported map, the only active one") { maps().map { it.isActive } == listOf(false, true) }
    }

    @Test
    fun deletingOneOfTwoEqualNgWordsLeavesTheOther() {
        val screen = ScreenHost(R.id.renneRexFragment)
        val binding = screen.fragment<RenneRexFragment>().binding
        repeat(2) {
            binding.fab.performClick()
            binding.editTextYomi.setText("きょう")
            binding.editTextTango.setText("凶")
            binding.buttonAdd.performClick()
            // it counts from 0, so each pass waits for one more row; equal words are both kept.
            screen.waitUntil("the word") { binding.recyclerView.words().size == it + 1 }
        }
        // The first row's delete button opens a confirmation that the positive button accepts.
        binding.recyclerView.rows()[0].findViewById<View>(R.id.delete_button).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // One 凶 is left, so only the clicked row was deleted.
        screen.waitUntil("the delete") { binding.recyclerView.words() == listOf("凶") }
    }

    @Test
    fun anEditedWordIsChangedInPlaceInTheList() {
        val screen = ScreenHost(R.id.userDictionaryFragment)
        val binding = screen.fragment<UserDictionaryFragment>().binding!!
        for (word in listOf("今日", "明日")) {
            binding.fab.performClick()
            // Both words share one reading.
            fillAndSave(word, "きょう")
        }
        screen.waitUntil("the words") { binding.recyclerView.words().size == 2 }
        val changes = mutableListOf<String>()
        // The observer is added after the first load, so it records only the change the edit
        // causes.
        binding.recyclerView.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { changes += "changed $start" }
            override fun onItemRangeInserted(start: Int, count: Int) { changes += "inserted $start" }
            override fun onItemRangeRemoved(start: Int, count: Int) { changes += "removed $start" }
        })
        binding.recyclerView.rows()[1].performClick()
        fillAndSave("京", "きょう")
        screen.waitUntil("the edit") { binding.recyclerView.words().contains("京") }
        // A single change at position 1 and no insert or remove: the list treats the edited word
        // as the same item.
        assertEquals(listOf("changed 1"), changes)
    }

    @Test
    fun aLayoutImportThatFailsLeavesTheListAsItWas() {
        val layout = KeyboardDefaultLayouts.createNumberLayout()
        // Each key's keyId is set to its label before the layout is saved under the name 数字.
        runBlocking { KeyboardScreens.repository.saveLayout(layout.copy(keys = layout.keys.map { it.copy(keyId = it.label) }), "数字", null) }
        val screen = ScreenHost(R.id.keyboardListFragment)
        val list = screen.fragment<KeyboardListFragment>()
        screen.waitUntil("the layout") { KeyboardScreens.names(list) == listOf("数字") }
        // The second layout's flicks lose their action type.
        val good = LayoutJsonExporter().toJson(runBlocking { KeyboardScreens.repository.getAllLayoutsOnce() }).trim('[', ']')
        val file = File.createTempFile("layouts", ".json")
        // The file holds the good layout followed by a copy whose key is renamed to actionTypo.
        file.writeText("[$good,${good.replace("\"actionType\"", "\"actionTypo\"")}]")
        screen.clickMenu(R.id.keyboard_menu_import)
        screen.pickFile(Uri.fromFile(file))
        // The import ends with the failure toast.
        screen.waitUntil("the failure") { ShadowToast.getTextOfLatestToast() == screen.activity.getString(R.string.failed_to_import) }
        assertEquals(listOf("数字"), KeyboardScreens.names(list))
        // The repository still holds one layout, so the valid first entry was not stored either.
        assertEquals(1, runBlocking { KeyboardScreens.repository.getAllLayoutsOnce() }.size)
    }
}
