/*
 * Runs IMEService end to end through ImeHost: each test calls start to build a new host with the
 * field's input type and IME options, presses keys with performClick and reads the field's text.
 * Tool bar keys are found by the drawable id used as their tag. Suggestions, symbol history,
 * clipboard items and learned words arrive asynchronously, so waitUntil polls while settle lays
 * the view out and drains the main looper. The tests cover QWERTY shift states, the number layout,
 * every tool key, symbols and the clipboard, number readings, deletion and bracket pairs, the user
 * dictionary and learning.
 */
package com.obvino.markdownhelperkeyboard.ime_service

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.data.LearnRepository
import app.data.UserWordRepository
import com.obvino.core.data.clicked_symbol.SymbolMode
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import com.obvino.markdownhelperkeyboard.words.openScreen
import com.obvino.markdownhelperkeyboard.words.words
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class IMEServiceTest {
    /**
     * Every test must call start before any of the getters below, or the lateinit access throws.
     */
    private lateinit var host: ImeHost
    /**
     * Getters, so they always read the host made by the latest start.
     */
    private val service get() = host.service
    private val view get() = host.view
    private val field get() = host.field

    private fun start(inputType: Int = InputType.TYPE_CLASS_TEXT, imeOptions: Int = 0) {
        host = ImeHost(inputType, imeOptions)
    }

    private fun settle() = host.settle()

    private fun waitUntil(condition: () -> Boolean) = host.waitUntil(condition)

    private fun tool(icon: Int) = host.tool(icon)

    private fun text() = host.text()

    private fun suggestions() = host.suggestions()

    @Test
    fun aTextFieldGetsTheQwertyKeysWhoseShiftAndCapsLockChangeTheLettersAndTheShiftIcon() {
        start()
        assertTrue(service.application is App)
        val keys = view.qwertyView.binding
        view.openQwerty()
        assertEquals(View.VISIBLE, view.qwertyView.visibility)
        // Robolectric's shadow gives the resource id the shift key's drawable was made from.
        fun shiftIcon() = shadowOf(keys.keyShift.drawable).createdFromResId

        keys.keyH.performClick()
        keys.keyShift.performClick()
        settle()
        assertEquals(R.drawable.shift_fill_24px, shiftIcon())
        assertTrue(keys.keyA.isAllCaps)
        keys.keyI.performClick()
        settle()
        assertFalse(keys.keyA.isAllCaps)
        keys.keyShift.performClick()
        // Two presses from off reach caps lock, which keeps O and K upper case until the next
        // press returns the plain shift icon.
        keys.keyShift.performClick()
        settle()
        assertEquals(R.drawable.caps_lock, shiftIcon())
        keys.keyO.performClick()
        keys.keyK.performClick()
        keys.keyShift.performClick()
        settle()
        assertEquals(R.drawable.shift_24px, shiftIcon())
        keys.keySpace.performClick()
        // h was typed before any shift, so only IOK are capitals.
        assertEquals("hIOK ", text())
    }

    @Test
    fun aNumberFieldGetsTheNumberLayoutWhosePressedKeyShowsItsLabelInTheBubble() {
        start(InputType.TYPE_CLASS_NUMBER)
        assertEquals(View.VISIBLE, view.keyboardView.visibility)
        assertEquals(KeyboardDefaultLayouts.createNumberLayout(), view.keyboardView.layout)
        val seven = view.keyboardView.children.first { (it as? TextView)?.text == "7" }
        // A down event at (1, 1) only shows the key's label in the bubble; performClick is what
        // types it.
        seven.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals("7", view.keyboardView.bubble.popupText.text.toString())
        seven.performClick()
        assertEquals("7", text())

        service.onWindowShown()
        // Idling 40 ms lets the shown state reach keyboardShownFlow; hiding sets it back to false.
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS)
        assertTrue(service.keyboardShownFlow.value)
        service.onWindowHidden()
        ShadowLooper.idleMainLooper()
        assertFalse(service.keyboardShownFlow.value)
    }

    @Test
    fun eachToolKeyDoesItsJob() {
        start(imeOptions = EditorInfo.IME_ACTION_SEARCH)
        var searched = false
        // The listener records whether the field received the search action that the return tool
        // sends.
        field.setOnEditorActionListener { _, action, _ -> searched = action == EditorInfo.IME_ACTION_SEARCH; true }

        tool(R.drawable.tool_insert_date)
        // The date tool inserts text of the form yyyy/MM/dd HH:mm; text() is the assertion message
        // on failure.
        assertTrue(text(), text().matches(Regex("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}")))
        tool(R.drawable.tool_return)
        assertTrue(searched)
        view.qwertyView.binding.keyA.performClick()
        // Cancel empties the pending input started by the a key and raises cancelFlag.
        tool(R.drawable.tool_cancel)
        assertEquals("", service.inputState.inputText.value)
        assertTrue(service.cancelFlag.value)
        tool(R.drawable.tool_number_layout)
        assertEquals(View.VISIBLE, view.keyboardView.visibility)
        assertEquals(KeyboardDefaultLayouts.createNumberLayout(), view.keyboardView.layout)
        tool(R.drawable.tool_keyboard_settings)
        assertEquals(View.VISIBLE, view.settingsView.visibility)
        tool(R.drawable.tool_extra_key)
        assertEquals(View.VISIBLE, view.symbolView.visibility)
        tool(R.drawable.tool_open_settings_app)
        // The open-settings tool starts MainActivity with an extra naming the settings fragment
        // request.
        val intent = shadowOf(service).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("setting_fragment_request", intent.getStringExtra("openSettingActivity"))
    }

    @Test
    fun aTappedSymbolIsCommittedAndJoinsTheHistoryAndTheTabsSwitchTheSymbols() {
        start()
        tool(R.drawable.tool_extra_key)
        // The symbol grid fills asynchronously; its first tab is the emoji one, as the history
        // check under SymbolMode.EMOJI shows.
        waitUntil { view.symbolView.grid.childCount > 0 }
        val symbol = (view.symbolView.grid.getChildAt(0) as TextView).text.toString()
        view.symbolView.grid.getChildAt(0).performClick()
        assertEquals(symbol, text())
        waitUntil { view.symbolView.historyRow.childCount == 1 }
        // The tapped symbol is stored in the history of its mode; 10 is the most entries read
        // back.
        assertEquals(listOf(symbol), runBlocking { service.clickedSymbolRepository.getByMode(SymbolMode.EMOJI, 10) })

        // On the symbol tab the grid starts with ！ and the emoji history row is not shown.
        view.symbolView.findViewWithTag<RadioButton>(SymbolMode.SYMBOL).performClick()
        waitUntil { (view.symbolView.grid.getChildAt(0) as? TextView)?.text == "！" }
        assertEquals(0, view.symbolView.historyRow.childCount)
    }

    @Test
    fun aCopiedTextIsStoredAndOfferedByTheClipboardTabAndTheQuickAction() {
        start()
        // The service stores a new primary clip, which shows up in the symbol view's clipboard
        // items.
        service.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "copied"))
        waitUntil { view.symbolView.clipboardItems.isNotEmpty() }

        // The quick action pastes the stored clip; tapping it in the clipboard tab then types it a
        // second time.
        tool(R.drawable.tool_quick_action)
        assertEquals("copied", text())
        tool(R.drawable.tool_extra_key)
        view.symbolView.findViewWithTag<RadioButton>(SymbolMode.CLIPBOARD).performClick()
        waitUntil { (view.symbolView.grid.getChildAt(0) as? TextView)?.text == "copied" }
        view.symbolView.grid.getChildAt(0).performClick()
        assertEquals("copiedcopied", text())
    }

    @Test
    fun aNumberReadingOffersItsCircledAndRomanForms() {
        start(InputType.TYPE_CLASS_NUMBER)
        view.keyboardView.children.first { (it as? TextView)?.text == "3" }.performClick()
        // Tapping 3 gives these seven forms, in this order, as the only suggestions.
        waitUntil { suggestions() == listOf("③", "❸", "Ⅲ", "ⅲ", "⒊", "⑶", "３") }
    }

    @Test
    fun deleteRemovesTheLastGraphemeAndABracketPairTakesTheCursorBetween() {
        start()
        // The smiley is two UTF-16 units; one delete press removes both, leaving just a.
        field.setText("a\uD83D\uDE00")
        field.setSelection(field.length())
        view.qwertyView.binding.keyDelete.performClick()
        assertEquals("a", text())
        // After the bracket pair is typed the cursor sits between them, so b and the space land
        // inside.
        service.inputText("「」")
        view.qwertyView.binding.keyB.performClick()
        view.qwertyView.binding.keySpace.performClick()
        assertEquals("a「b 」", text())
    }

    @Test
    fun aUserWordIsOfferedForItsReadingAndACommittedSuggestionIsLearnedAndListed() {
        val component = (RuntimeEnvironment.getApplication() as App).component
        // The word is saved before the keyboard starts, so its reading is available at once.
        runBlocking { (component.provider8.get() as UserWordRepository).saveWord(UserWord(word = "on my way", reading = "omw", posIndex = 0, posScore = 0)) }
        start()
        val keys = view.qwertyView.binding
        keys.switchRomajiEnglish.performClick()
        keys.keyO.performClick()
        keys.keyM.performClick()
        // After only o and m the word is already first; with w the list is exactly the word and
        // the full-width reading.
        waitUntil { suggestions().firstOrNull() == "on my way" }
        keys.keyW.performClick()
        waitUntil { suggestions() == listOf("on my way", "ｏｍｗ") }

        // Tapping the first suggestion commits the word in place of the reading.
        view.suggestionList.getChildAt(0).performClick()
        assertEquals("on my way", text())
        val learned = component.provider4.get() as LearnRepository
        // Committing the suggestion stores one learned entry for the reading omw.
        waitUntil { runBlocking { learned.findByInput("omw") } == listOf(LearnEntity("omw", "on my way", 1, null, null, 1)) }
        val (_, screen) = openScreen<DictionaryLearnFragment>(R.id.dictionaryLearnFragment)
        // The learned-words screen of the settings app lists the new entry under its reading.
        waitUntil { screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).words() == listOf("omw") }
    }
}
