/*
 * Checks romaji-to-kana typing on a fresh install through an ImeHost bound to a real EditText,
 * reading results from the field's text. Screens and repositories are changed first, and start
 * comes afterwards so the service loads the romaji map and layouts then in effect. start blocks
 * until the map has been read. Tests cover the romaji/English toggle, the built-in map with a user
 * word and learning, a user-edited map, and a custom layout saved with romaji on.
 */
package com.obvino.markdownhelperkeyboard.ime_service

import android.content.DialogInterface
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CandidateAdapter
import app.data.LearnRepository
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorActivity
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapDetailFragment
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment
import com.obvino.markdownhelperkeyboard.words.clickDialogButton
import com.obvino.markdownhelperkeyboard.words.latestDialog
import com.obvino.markdownhelperkeyboard.words.openScreen
import com.obvino.markdownhelperkeyboard.words.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screens.ScreenHost
import screens.firstOf

/** Romaji typing, from IMEService's input view on a field of a fresh install. */
@RunWith(RobolectricTestRunner::class)
class RomajiInputTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val field = EditText(activity)
    private lateinit var host: ImeHost
    private val service get() = host.service
    private val view get() = host.view
    /**
     * Binds to the QWERTY view of the current host, so it refers to the new keyboard after each
     * start.
     */
    private val keys get() = view.qwertyView.binding

    /** The keyboard on [field], once it has read the active romaji map. */
    private fun start(inputType: Int = InputType.TYPE_CLASS_TEXT) {
        host = ImeHost(inputType, field = field)
        // kanaByRomaji fills asynchronously, and typing while it is empty would not convert.
        waitUntil { service.romajiInput.kanaByRomaji.isNotEmpty() }
    }

    /** Brings the keyboard to QWERTY (a text field opens on the kana keys). */
    private fun qwerty() {
        // The visibility check confirms the switch away from the kana keys took place.
        view.openQwerty()
        assertEquals(View.VISIBLE, view.qwertyView.visibility)
    }

    private fun type(vararg keys: View) = keys.forEach { it.performClick() }

    private fun text() = field.text.toString()

    @Test
    fun theRomajiKeySwitchesTheQwertyKeyboardToEnglishAndAnEmailFieldStartsInEnglish() {
        start()
        qwerty()
        // The label shows the mode: あ for romaji and A for English after a tap, when c then a stay
        // as ca.
        assertEquals("あ", keys.switchRomajiEnglish.text.toString())
        keys.switchRomajiEnglish.performClick()
        assertEquals("A", keys.switchRomajiEnglish.text.toString())
        type(keys.keyC, keys.keyA)
        assertEquals("ca", text())

        // An email field shows A without a tap, so the field's variation selects English.
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        assertEquals("A", keys.switchRomajiEnglish.text.toString())
    }

    @Test
    fun romajiBecomesKanaOfTheBuiltInMapAndAUserWordOfTheKanaReadingIsOfferedAndLearned() {
        val (_, words) = openScreen<UserDictionaryFragment>(R.id.userDictionaryFragment)
        // The word 漢字 with reading かんじ is added through the dictionary dialog before start, so the
        // keyboard reads it.
        words.binding!!.fab.performClick()
        latestDialog().findViewById<EditText>(R.id.dialog_key_edit_text).setText("漢字")
        latestDialog().findViewById<EditText>(R.id.dialog_key_reading).setText("かんじ")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        start()
        qwerty()
        // k-a-n-j-i spells かんじ under the built-in map, with n before j becoming ん.
        type(keys.keyK, keys.keyA, keys.keyN, keys.keyJ, keys.keyI)
        assertEquals("かんじ", text())
        val list = view.suggestionList
        waitUntil { "漢字" in host.suggestions() }
        // Tapping the candidate commits it and stores a learn entry for かんじ. The wait expects
        // exactly one entry, and it must point to 漢字.
        list.children.first { (it as TextView).text == "漢字" }.performClick()
        val learned = (RuntimeEnvironment.getApplication() as App).component.provider4.get() as LearnRepository
        waitUntil { runBlocking { learned.findByInput("かんじ") }.singleOrNull()?.out == "漢字" }

        // t-t-e after the commit becomes って, the doubled t giving a small っ after 漢字.
        type(keys.keyT, keys.keyT, keys.keyE)
        assertEquals("漢字って", text())
    }

    @Test
    fun aMapEditedAndActivatedOnTheRomajiScreenIsUsedFromTheNextStartLeavingOutAnEmptyRomaji() {
        val screen = ScreenHost(R.id.romajiMapFragment)
        val maps = screen.fragment<RomajiMapFragment>()
        val list = maps.binding!!.recyclerView
        // A fresh install has only the built-in map, so the new map "mine" takes row 1.
        screen.waitUntil("the built-in map") { maps.romajiMapAdapter.itemCount == 1 }
        maps.binding!!.button.performClick()
        screen.dialog().window!!.decorView.firstOf<EditText>()!!.setText("mine")
        screen.confirm()
        screen.waitUntil("the new map") { maps.romajiMapAdapter.itemCount == 2 }
        // Activation needs confirmation, and the wait reads the stored entity's isActive.
        screen.row(list, 1).findViewById<View>(R.id.activate_button).performClick()
        screen.confirm()
        screen.waitUntil("the activation") { (maps.romajiMapAdapter.currentList[1] as RomajiMapEntity).isActive }

        screen.row(list, 1).performClick()
        screen.idle()
        val pairList = screen.fragment<RomajiMapDetailFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Maps each kana to a pair whose first value is its romaji, rebuilt from the adapter's
        // list at each call.
        val pairs = { (pairList.adapter as CandidateAdapter).currentList.toMap() }
        screen.waitUntil("the pairs") { "か" in pairs() }
        // Edits the romaji of か to ca, then adds ゑ with no romaji, which is stored as an empty
        // string.
        screen.row(pairList, pairs().keys.indexOf("か")).findViewById<View>(R.id.edit_button).performClick()
        screen.dialog().findViewById<EditText>(R.id.edittext_romaji)!!.setText("ca")
        screen.confirm()
        screen.waitUntil("the edited pair") { pairs()["か"]?.first == "ca" }
        screen.fragment<RomajiMapDetailFragment>().requireView().findViewById<View>(R.id.button).performClick()
        screen.dialog().findViewById<EditText>(R.id.edittext_kana)!!.setText("ゑ")
        screen.confirm()
        screen.waitUntil("the pair of an empty romaji") { pairs()["ゑ"]?.first == "" }

        start()
        qwerty()
        type(keys.keyC, keys.keyA, keys.keyS, keys.keyA)
        // casa gives かさ: ca goes through the edited pair and sa through the map's other pairs,
        // while the ゑ pair with empty romaji is left out.
        assertEquals("かさ", text())
    }

    @Test
    fun aLayoutSavedWithRomajiOnTypesKana() {
        // A two-key layout with k and a is saved under the name romaji, then reopened in the
        // editor by its id.
        val layout = KeyboardLayout(listOf(KeyData("k", "k", 0, 0), KeyData("a", "a", 0, 1)), emptyMap(), 2, 1)
        runBlocking { KeyboardScreens.repository.saveLayout(layout, "romaji", null) }
        val id = runBlocking { KeyboardScreens.repository.getAllLayoutsOnce() }.single().layout.layoutId
        val editor = Robolectric.buildActivity(KeyboardEditorActivity::class.java, Intent().putExtra("KEYBOARD_KEY_ID", id)).setup().get()
        val name = editor.findViewById<EditText>(R.id.keyboard_name_edit)
        // Waits until the editor has loaded the stored layout, shown by its name.
        KeyboardScreens.waitUntil { name.text.toString() == "romaji" }
        // Clicks the romaji switch before saving; the editor finishes once the save completes.
        editor.findViewById<View>(R.id.keyboard_romaji_switch).performClick()
        editor.findViewById<View>(R.id.keyboard_save_button).performClick()
        KeyboardScreens.waitUntil { editor.isFinishing }
        val (_, keyboards) = KeyboardScreens.openList()
        KeyboardScreens.waitUntil { KeyboardScreens.rows(keyboards).size == 1 }
        KeyboardScreens.rows(keyboards)[0].findViewById<View>(R.id.activate_button).performClick()
        chooseKeyboards(1)

        start()
        // The wait confirms that the keyboard moved to the custom layout and that it has romaji
        // on.
        view.nextKeyboard()
        waitUntil { view.keyboardView.layout?.isRomaji == true }
        for (label in listOf("k", "a")) view.keyboardView.children.first { (it as? TextView)?.text == label }.performClick()
        // Pressing k then a on the custom keys gives か, so the romaji map applies to this layout.
        assertEquals("か", text())
    }
}
