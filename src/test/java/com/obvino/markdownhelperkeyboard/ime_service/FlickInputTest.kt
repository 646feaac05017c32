/*
 * Types on the layout keyboards by sending synthetic touch events at offsets from a fixed point
 * inside a key, with settle after each one so layout and posted work happen before the next event.
 * Settings are changed through the real settings app: seek bars are moved with D-pad key events
 * and the keyboard order is set with chooseKeyboards. A new ImeHost made after a change reads the
 * stored value. The custom layout test saves a layout through the repository and activates it on
 * the keyboard list screen before the keyboard opens.
 */
package com.obvino.markdownhelperkeyboard.ime_service

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.preference.PreferenceGroupAdapter
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_keyboard.KeyboardScreens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.abs

/** Flicks on the layout keyboards, with the keyboard order, threshold and delay chosen in the settings app. */
@RunWith(RobolectricTestRunner::class)
class FlickInputTest {
    /** Moves a settings home seek bar by [steps] of its increment, left for negative. */
    private fun slide(key: String, steps: Int) {
        // A fresh settings activity each call; the change is stored by the preference, not kept in
        // this object.
        val settings = SettingsHome()
        val list = settings.home.listView
        val position = (list.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
        list.scrollToPosition(position)
        list.measure(0, 0)
        // Scrolling, then measuring and laying out 5000 px tall, makes the preference's view
        // holder exist; otherwise findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 5000)
        val seekBar = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<SeekBar>(androidx.preference.R.id.seekbar)
        val code = if (steps < 0) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
        // Each key press moves the seek bar by its increment, so -10 sends ten left presses; the
        // bar stops at its ends.
        repeat(abs(steps)) { seekBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)) }
    }

    /**
     * Throws NoSuchElementException when no key shows that label.
     */
    private fun ImeHost.key(label: String) = view.keyboardView.children.first { (it as? TextView)?.text == label }

    private fun ImeHost.touch(key: View, action: Int, x: Float, y: Float) {
        // Both times are 0 and the event lands at (100 + x, 10 + y) inside the key, so (0, 0) is
        // the start point and offsets are measured from it.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100 + x, 10 + y, 0))
        settle()
    }

    /** Puts a finger on the key, moves it by (dx, dy) px and lifts it. */
    private fun ImeHost.flick(label: String, dx: Float, dy: Float) {
        val key = key(label)
        touch(key, MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(key, MotionEvent.ACTION_MOVE, dx, dy)
        touch(key, MotionEvent.ACTION_UP, dx, dy)
    }

    @Test
    fun aFieldOpensOnTheKanaKeysWhoseFlicksTypeTheirVowelsAndTheSwitchesFollowTheOrder() {
        // Adds the first keyboard the selection screen offers; a text field then opens on the kana
        // layout.
        chooseKeyboards(0)
        val ime = ImeHost()
        assertEquals(View.VISIBLE, ime.view.keyboardView.visibility)
        assertEquals(KeyboardDefaultLayouts.createKanaLayout(), ime.view.keyboardView.layout)
        ime.key("あ").performClick()
        ime.touch(ime.key("あ"), MotionEvent.ACTION_DOWN, 0f, 0f)
        // While the finger is still down, a 40 px move left already shows い in the bubble.
        ime.touch(ime.key("あ"), MotionEvent.ACTION_MOVE, -40f, 0f)
        assertEquals("い", ime.view.keyboardView.activeBubble.popupTextActive.text.toString())
        ime.touch(ime.key("あ"), MotionEvent.ACTION_UP, -40f, 0f)
        // Up, right and down add う, え and お; the 30 px diagonal adds nothing, as the expected
        // "あいうえおし" shows.
        ime.flick("あ", 0f, -40f)
        ime.flick("あ", 40f, 0f)
        ime.flick("あ", 0f, 40f)
        ime.flick("あ", -30f, -30f)
        ime.touch(ime.key("さ"), MotionEvent.ACTION_DOWN, 0f, 0f)
        // No move event is sent here; the up event's position alone makes the left flick, typing
        // し.
        ime.touch(ime.key("さ"), MotionEvent.ACTION_UP, -40f, 0f)
        assertEquals("あいうえおし", ime.text())

        // From the kana keys the keyboard button goes to QWERTY, whose switch key leads back to
        // the kana keys.
        ime.view.nextKeyboard()
        assertEquals(View.VISIBLE, ime.view.qwertyView.visibility)
        ime.view.qwertyView.binding.keySwitchDefault.performClick()
        ime.settle()
        assertEquals(View.VISIBLE, ime.view.keyboardView.visibility)
    }

    @Test
    fun aLowSensitivityNeedsALongerMoveThanAHighOne() {
        // At low sensitivity a 20 px move left still counts as a tap and types あ; twenty steps
        // right later, the same move types い.
        slide("flick_sensitivity", -10)
        ImeHost().run {
            flick("あ", -20f, 0f)
            assertEquals("あ", text())
        }
        slide("flick_sensitivity", 20)
        ImeHost().run {
            flick("あ", -20f, 0f)
            assertEquals("い", text())
        }
    }

    @Test
    fun aHeldKeyShowsItsChoicesAfterTheStoredDelay() {
        // Four steps right on the long-press delay: at 450 ms the choices bubble is still empty,
        // by 550 ms it lists か's five characters.
        slide("long_press_timeout", 4)
        val ime = ImeHost()
        ime.touch(ime.key("か"), MotionEvent.ACTION_DOWN, 0f, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450))
        assertEquals("", ime.view.keyboardView.choicesBubble.popupTextActive.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("か き く け こ", ime.view.keyboardView.choicesBubble.popupTextActive.text.toString())
    }

    @Test
    fun anActiveCustomLayoutInTheOrderTypesItsFlicksAndListsThemInDirectionOrder() {
        // The layout's only key, m, types ま on a tap, む on an up flick and も on a down flick.
        val flicks = mapOf(FlickDirection.TAP to FlickAction.Input("ま"), FlickDirection.UP to FlickAction.Input("む"), FlickDirection.DOWN to FlickAction.Input("も"))
        // Saved straight through the repository, so the list screen finds it without going through
        // the editor.
        runBlocking { KeyboardScreens.repository.saveLayout(KeyboardLayout(listOf(KeyData("m", "", 0, 0)), mapOf("m" to listOf(flicks)), 1, 1), "mine", null) }
        val (_, list) = KeyboardScreens.openList()
        // The list fills after Room's write, so the test waits for the one row before activating
        // it.
        KeyboardScreens.waitUntil { KeyboardScreens.rows(list).size == 1 }
        KeyboardScreens.rows(list)[0].findViewById<View>(R.id.activate_button).performClick()
        // Adds the second offered keyboard to the order after the kana keys.
        chooseKeyboards(1)

        val ime = ImeHost()
        // The custom layout is loaded while the field opens on the kana keys; the button goes to it once it is.
        ime.waitUntil { ime.view.nextKeyboard(); ime.view.keyboardView.layout?.keys?.size == 1 }
        // A tap types ま and an up flick adds む.
        ime.key("ま").performClick()
        ime.flick("ま", 0f, -40f)
        assertEquals("まむ", ime.text())
        ime.touch(ime.key("ま"), MotionEvent.ACTION_DOWN, 0f, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Held for a second, the key lists its choices in the order tap, up, down.
        assertEquals("ま む も", ime.view.keyboardView.choicesBubble.popupTextActive.text.toString())
    }
}
