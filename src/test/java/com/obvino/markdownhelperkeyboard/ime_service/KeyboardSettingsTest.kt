/*
 * Works the settings screens through the SettingsHome and ScreenHost helpers to change stored
 * preferences, then starts a fresh ImeHost to check that the keyboard follows them. The checks
 * cover layout size, colour, key feedback, the opening symbol tab, clipboard pruning and
 * suggestion groups. The preference and repositories come from the application's component, so
 * what a screen writes is what the next ImeHost reads. Order inside each test matters: a setting
 * is changed before the ImeHost that should see it is created. A shadow of AudioManager records
 * key sounds into a static list that lasts across tests.
 */
package com.obvino.markdownhelperkeyboard.ime_service

import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.SystemClock
import android.os.VibratorManager
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.UserWordRepository
import app.di.AppPreference
import app.ui.binding.ClipboardRepository
import com.obvino.core.data.clicked_symbol.SymbolMode
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting.KeyboardSettingFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting.KeyboardSettingFragmentBase
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVibrator
import screens.ScreenHost

/** What the settings app stores, changed through its screens, then acted on by the keyboard. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KeyboardSettingsTest.KeyClicks::class])
class KeyboardSettingsTest {
    private val component = (RuntimeEnvironment.getApplication() as App).component
    /**
     * This is the same AppPreference the screens write and the keyboard reads. Where a screen's
     * step size isn't fixed, the assertions compare against it rather than against literal
     * numbers.
     */
    private val preference = component.provider0.get() as AppPreference

    /** The audio manager, recording the sound effects played at a volume of the app's own. */
    @Implements(AudioManager::class)
    class KeyClicks : ShadowAudioManager() {
        /**
         * Replaces only the overload that takes a volume, so those sounds are recorded as (effect,
         * volume) pairs instead of reaching the platform.
         */
        @Implementation
        fun playSoundEffect(effect: Int, volume: Float) {
            played += effect to volume
        }

        companion object {
            /**
             * It is static so that the shadow instance Robolectric creates can write to it and the
             * test can read it. Entries stay until a test clears them.
             */
            val played = mutableListOf<Pair<Int, Float>>()
        }
    }

    /**
     * Sends a down at the handle's origin, then a move and an up at the offset, all with the same
     * timestamp. The main looper is idled after each event so posted work runs before the next
     * one. For example, drag(h, 0f, -100f) moves the handle 100 pixels up.
     */
    private fun drag(handle: View, dx: Float, dy: Float) {
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, 0f, 0f), Triple(MotionEvent.ACTION_MOVE, dx, dy), Triple(MotionEvent.ACTION_UP, dx, dy))) {
            handle.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Reads the layout params of the view that holds the QWERTY keys. The cast fails unless they
     * are LinearLayout params.
     */
    private val ImeHost.keyArea get() = (view.qwertyView.parent as View).layoutParams as LinearLayout.LayoutParams

    @Test
    fun theKeyAreaHasTheSizeAndSideStoredForEachOrientation() {
        // The top, left and centre handles are dragged first. After the layout toggle and right
        // tab are clicked, the top handle is dragged again, and submit stores all values at once.
        val settings = SettingsHome()
        settings.pref<Preference>("keyboard_size").performClick()
        ShadowLooper.idleMainLooper()
        val size = (settings.host.childFragmentManager.primaryNavigationFragment as KeyboardSettingFragment as KeyboardSettingFragmentBase).binding!!
        drag(size.dragHandleTop, 0f, -100f)
        drag(size.dragHandleLeft, 160f, 0f)
        drag(size.dragHandleCenter, 0f, -50f)
        size.layoutToggle.performClick()
        size.rightTab.performClick()
        ShadowLooper.idleMainLooper()
        drag(size.dragHandleTop, 0f, -50f)
        size.keyboardSizeSubmit.performClick()
        // A stored width other than 100 shows that the left-edge drag narrowed the area.
        assertNotEquals(100, preference.availableKeyboardWidth)

        val portrait = ImeHost()
        // The stored width is a percentage of the display width, using integer division: a display
        // 1080 pixels wide at 85 gives 918.
        val width = portrait.service.resources.displayMetrics.widthPixels * preference.availableKeyboardWidth / 100
        // Portrait expects height 320, the narrowed width, bottom margin 50 and START gravity.
        assertEquals(listOf(320, width, 50, Gravity.START), portrait.keyArea.run { listOf(height, this.width, bottomMargin, gravity) })
        portrait.settle()
        // settle lets measuring run, so the measured height shows the stored height is applied to
        // the keyboard view.
        assertEquals(320, portrait.view.keyboardView.measuredHeight)

        // The qualifiers are switched before the next ImeHost is built, so it reads the landscape
        // values: full width, no margin and END gravity.
        RuntimeEnvironment.setQualifiers("+land")
        val landscape = ImeHost()
        assertEquals(listOf(270, ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.END), landscape.keyArea.run { listOf(height, this.width, bottomMargin, gravity) })
        // The landscape suggestion bar takes its height from its own preference.
        assertEquals(preference.candidate_view_height_landscape, landscape.view.suggestionList.layoutParams.height)
    }

    @Test
    fun theSuggestionBarHasTheStoredHeight() {
        val screen = ScreenHost(R.id.candidateViewHeightSettingFragment)
        val seekBar = screen.fragment<Fragment>().requireView().findViewById<SeekBar>(R.id.candidate_height_seek_bar)
        // One DPAD-right step moves the seek bar, and the fragment stores the new value.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertNotEquals(50, preference.candidate_view_height)
        assertEquals(preference.candidate_view_height, ImeHost().view.suggestionList.layoutParams.height)
    }

    @Test
    fun theBackgroundIsTheChosenColour() {
        val settings = SettingsHome()
        // The expected colour is read through getColor from the resource, so the test follows the
        // resource value rather than a literal.
        settings.pickColour(4)
        assertEquals(settings.activity.getColor(R.color.blue_dark), (ImeHost().view.background as ColorDrawable).color)
    }

    @Test
    fun everyKeyPressVibratesOrClicksOnceWhileTheirSwitchesAreOn() {
        // The list is static, so earlier tests may have left sounds in it.
        KeyClicks.played.clear()
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(VibratorManager::class.java).defaultVibrator)
        // With default settings, one return press vibrates for 10 ms and plays no sound.
        ImeHost().view.qwertyView.binding.keyReturn.performClick()
        assertEquals(10L, vibrator.milliseconds)
        assertEquals(emptyList<Pair<Int, Float>>(), KeyClicks.played)

        val settings = SettingsHome()
        settings.pref<SwitchPreferenceCompat>("vibration").performClick()
        settings.pref<SwitchPreferenceCompat>("key_sound").performClick()
        // Resets the shadow vibrator so the later check counts only presses made after the
        // switches were clicked.
        ShadowVibrator.reset()
        val ime = ImeHost()
        // Six presses follow: the あ key, four QWERTY keys and the first symbol. Each must give
        // exactly one sound and no vibration, which makes six FX_KEYPRESS_STANDARD entries at
        // volume -1f.
        ime.view.keyboardView.children.first { (it as? TextView)?.text == "あ" }.performClick()
        with(ime.view.qwertyView.binding) { listOf(keyA, keyReturn, keyShift, key123).forEach { it.performClick() } }
        // The symbol grid fills asynchronously, so the click waits until the grid has children.
        ime.waitUntil { ime.view.symbolView.grid.childCount > 0 }
        ime.view.symbolView.grid.getChildAt(0).performClick()
        assertEquals(0L, vibrator.milliseconds)
        assertEquals(List(6) { AudioManager.FX_KEYPRESS_STANDARD to -1f }, KeyClicks.played)
    }

    @Test
    fun theSymbolKeyboardOpensOnTheChosenTabEachTimeOrOnTheLastUsed() {
        SettingsHome().choose("symbol_keyboard_first_tab", "SYMBOL")
        val first = ImeHost()
        first.tool(R.drawable.tool_extra_key)
        assertTrue(first.view.symbolView.findViewWithTag<RadioButton>(SymbolMode.SYMBOL).isChecked)
        first.view.symbolView.findViewWithTag<RadioButton>(SymbolMode.EMOTICON).performClick()
        first.settle()
        // After two more taps of the tool, SYMBOL is checked again even though EMOTICON was picked
        // before.
        repeat(2) { first.tool(R.drawable.tool_extra_key) }
        assertTrue(first.view.symbolView.findViewWithTag<RadioButton>(SymbolMode.SYMBOL).isChecked)
        // Picking EMOTICON again makes it the last used tab for the restart below.
        first.view.symbolView.findViewWithTag<RadioButton>(SymbolMode.EMOTICON).performClick()
        first.settle()

        SettingsHome().choose("symbol_keyboard_first_tab", "LAST_USED")
        val restarted = ImeHost()
        restarted.tool(R.drawable.tool_extra_key)
        // With LAST_USED chosen, a new ImeHost opens on EMOTICON, so the last used tab outlasts
        // the earlier service instance.
        assertTrue(restarted.view.symbolView.findViewWithTag<RadioButton>(SymbolMode.EMOTICON).isChecked)
    }

    @Test
    fun clipboardItemsOlderThanThePeriodAreDeletedOnceOneIsChosen() {
        val clipboard = component.provider11.get() as ClipboardRepository
        val now = System.currentTimeMillis()
        runBlocking {
            // The old item is stamped 111 minutes before now and the new one at now.
            clipboard.save(ClipboardHistoryItem(itemType = ItemType.TEXT, textData = "old", imageData = null, timestamp = now - 111 * 60_000L))
            clipboard.save(ClipboardHistoryItem(itemType = ItemType.TEXT, textData = "new", imageData = null, timestamp = now))
        }
        // Returns the stored texts in repository order; the assertion below expects the newest
        // first.
        fun stored() = runBlocking { clipboard.first().map { it.textData } }
        // Before any period is chosen, starting the keyboard removes nothing.
        ImeHost().settle()
        assertEquals(listOf("new", "old"), stored())

        SettingsHome().choose("auto_delete_old_clipboard", "1")
        val ime = ImeHost()
        // Deletion runs asynchronously after the next start, so the test polls until only the new
        // item remains.
        ime.waitUntil { stored() == listOf("new") }
    }

    /** Types on the QWERTY keys of a field that takes English. */
    private fun typeTh(): ImeHost {
        // The email variation makes QWERTY type English, so t and h give th.
        val ime = ImeHost(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        ime.view.qwertyView.binding.keyT.performClick()
        ime.view.qwertyView.binding.keyH.performClick()
        return ime
    }

    @Test
    fun englishWordsAreOfferedOnlyWhileTheSwitchIsOn() {
        // With the switch off, only the typed text in full-width letters is offered.
        typeTh().run { waitUntil { suggestions() == listOf("ｔｈ") } }
        val settings = SettingsHome()
        val switch = settings.pref<SwitchPreferenceCompat>("english_dictionary")
        switch.performClick()
        // With the switch on, the dictionary supplies words beginning with th; only the first
        // three are checked. Clicking the switch again brings back the first result.
        typeTh().run { waitUntil { suggestions().take(3) == listOf("th", "the", "that") } }
        switch.performClick()
        typeTh().run { waitUntil { suggestions() == listOf("ｔｈ") } }
    }

    @Test
    fun theSuggestionGroupsFollowTheTabOrder() {
        // This is a user word read as 3, so typing 3 offers it among the number forms.
        runBlocking { (component.provider8.get() as UserWordRepository).saveWord(UserWord(word = "three", reading = "3", posIndex = 0, posScore = 0)) }
        fun typeThree() = ImeHost(InputType.TYPE_CLASS_NUMBER).apply {
            // A number field shows a grid of numeric keys, where the 3 key is found by its label.
            view.keyboardView.children.first { (it as? TextView)?.text == "3" }.performClick()
        }
        // The expected order puts the user word first, then the symbol forms of 3, ending with the
        // full-width digit.
        typeThree().run { waitUntil { suggestions() == listOf("three", "③", "❸", "Ⅲ", "ⅲ", "⒊", "⑶", "３") } }

        val screen = ScreenHost(R.id.candidateTabOrderFragment)
        val list = screen.fragment<Fragment>().requireView().findViewById<RecyclerView>(R.id.entry_list)
        // The screen lists three groups. Removing row 0 in select mode drops the group that held
        // three.
        assertEquals(3, list.adapter!!.itemCount)
        screen.clickMenu(R.id.entry_menu_select)
        screen.row(list, 0).findViewById<CheckBox>(R.id.entry_check).performClick()
        screen.clickMenu(R.id.entry_menu_remove)
        screen.waitUntil("the removal") { list.adapter!!.itemCount == 2 }
        typeThree().run { waitUntil { suggestions() == listOf("③", "❸", "Ⅲ", "ⅲ", "⒊", "⑶", "３") } }

        screen.clickMenu(R.id.entry_menu_add)
        // Adding the first item from the add dialog puts that group back at the end of the order,
        // so three now comes last.
        screen.dialog().listView.performItemClick(null, 0, 0)
        screen.waitUntil("the addition") { list.adapter!!.itemCount == 3 }
        typeThree().run { waitUntil { suggestions() == listOf("③", "❸", "Ⅲ", "ⅲ", "⒊", "⑶", "３", "three") } }
    }
}
