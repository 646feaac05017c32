/*
 * Checks the keyboard size screen by dragging its handles with synthetic touch events and reading
 * back both the preview's layout params and the stored preferences. open reaches the screen the
 * way a user does, by clicking the keyboard_size preference on the settings home, and each call
 * builds a fresh activity, so a second call shows what was saved. The first test chains its drags:
 * each expected value depends on the size the previous drag left, starting from the default height
 * of 220 px. The second test checks that tapping the title switches to the custom layout mode and
 * that this survives a reopen.
 */
package keyboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting.KeyboardSettingFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting.KeyboardSettingFragmentBase
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The keyboard size screen at density 1 in a 320 px wide window: height 100–420 px, width 102.4–320 px. */
@RunWith(RobolectricTestRunner::class)
class KeyboardSizeScreenTest {
    private fun open(): KeyboardSettingFragment {
        // visible() attaches the views to a window, so the preview is laid out and touches on the
        // handles are handled.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as SettingFragment)
            .findPreference<Preference>("keyboard_size")!!.performClick()
        ShadowLooper.idleMainLooper()
        // After the preference click and an idle looper, the navigation host's primary fragment is
        // the size screen.
        return host.childFragmentManager.primaryNavigationFragment as KeyboardSettingFragment
    }

    /**
     * The binding is reached through the base class the screen extends.
     */
    private val KeyboardSettingFragment.views get() = (this as KeyboardSettingFragmentBase).binding!!
    /**
     * The preview's size and bottom margin are read from the left container's ConstraintLayout
     * params.
     */
    private val KeyboardSettingFragment.preview get() = views.leftContainer.layoutParams as ConstraintLayout.LayoutParams

    private fun event(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    /**
     * Down at (0, 0), then move and up at (dx, dy), so the handle sees a drag of exactly dx and
     * dy; idling after each event lets posted layout changes apply.
     */
    private fun drag(handle: View, dx: Float, dy: Float) {
        for (e in listOf(event(MotionEvent.ACTION_DOWN, 0f, 0f), event(MotionEvent.ACTION_MOVE, dx, dy), event(MotionEvent.ACTION_UP, dx, dy))) {
            handle.dispatchTouchEvent(e)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun handlesResizeAndMoveThePreviewWithinBoundsEachTabKeepsItsValuesAndReopeningShowsThem() {
        val screen = open()
        val prefs = screen.appPreference
        val views = screen.views
        // From the default 220 px, dragging the top handle up 300 px would give 520, which is
        // clamped to the 420 px maximum.
        drag(views.dragHandleTop, 0f, -300f)
        assertEquals(420, screen.preview.height)
        // The bottom handle moves up 250 px: 420 - 250 = 170, and the preference stores that
        // height.
        drag(views.dragHandleBottom, 0f, -250f)
        assertEquals(170, prefs.availableKeyboardHeight)
        // 170 - 400 would be negative, so the height stops at the 100 px minimum.
        drag(views.dragHandleBottom, 0f, -400f)
        assertEquals(100, screen.preview.height)
        // The container is narrower than the window: the width is still kept relative to the window.
        views.leftContainerContent.setPadding(40, 0, 40, 0)
        // The left handle moves right 160 px: 320 - 160 = 160 px, stored as 50, that share of the
        // 320 px window, despite the 40 px padding on each side.
        drag(views.dragHandleLeft, 160f, 0f)
        assertEquals(50, prefs.availableKeyboardWidth)
        // 160 - 100 = 60 px is under the 102.4 px minimum, so the width is clamped and reads 102
        // as an int.
        drag(views.dragHandleRight, -100f, 0f)
        assertEquals(102, screen.preview.width)
        // Widening by 58 px brings the width back to 160 px, the value the tab checks below
        // expect.
        drag(views.dragHandleRight, 58f, 0f)
        // Dragging the center up 50 px sets a 50 px bottom margin.
        drag(views.dragHandleCenter, 0f, -50f)
        assertEquals(50, prefs.availableKeyboardVerticalMargin)
        views.layoutToggle.performClick()
        assertFalse(prefs.isPinnedLeft)

        // The right tab keeps its own values, so it still shows the default 220 px height.
        views.rightTab.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(220, screen.preview.height)
        assertEquals(screen.getString(R.string.layout_is_right), views.layoutToggle.text)
        views.leftTab.performClick()
        ShadowLooper.idleMainLooper()
        // The left tab gets back every value dragged above: height 100, width 160, margin 50.
        assertEquals(listOf(100, 160, 50), listOf(screen.preview.height, screen.preview.width, screen.preview.bottomMargin))
        assertEquals(screen.getString(R.string.layout_is_left), views.layoutToggle.text)
        // Submitting saves, so the reopened screen below must show the same three values.
        views.keyboardSizeSubmit.performClick()

        val reopened = open()
        assertEquals(listOf(100, 160, 50), listOf(reopened.preview.height, reopened.preview.width, reopened.preview.bottomMargin))
        // Reset writes the defaults back to the preferences; the first screen's appPreference sees
        // them, so both screens share the stored values.
        reopened.views.keyboardSizeReset.performClick()
        assertEquals(listOf(220, 100, 0), listOf(prefs.availableKeyboardHeight, prefs.availableKeyboardWidth, prefs.availableKeyboardVerticalMargin))
        // A stored width of 100 becomes MATCH_PARENT for the preview.
        assertEquals(listOf(220, ViewGroup.LayoutParams.MATCH_PARENT, 0), listOf(reopened.preview.height, reopened.preview.width, reopened.preview.bottomMargin))
    }

    @Test
    fun aTitleTapSwitchesToTheCustomLayoutSizeAndReopeningKeepsIt() {
        // The title tap alone changes the mode; the reopened screen reads it from the preferences.
        open().views.switchTitle.performClick()
        val reopened = open()
        assertTrue(reopened.appPreference.getIsCustomLayoutMode())
        assertEquals(reopened.getString(R.string.keyboard_size_title_custom), reopened.views.switchTitle.text)
    }
}
