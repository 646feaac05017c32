/*
 * Helpers for Robolectric tests of the keyboard layout list. openList builds MainActivity,
 * navigates its NavHostFragment to the list and returns the shown fragment. rows forces the
 * RecyclerView through measure and layout so its row views exist to be read. Room writes finish on
 * other threads, so waitUntil polls a condition while draining the main looper. The dialog helpers
 * take the latest AlertDialog, search its view tree for the first EditText, fill it and press the
 * positive button.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.KeyboardLayoutRepository
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Shared steps of the keyboard list and editor tests. */
object KeyboardScreens {
    /**
     * A getter, so each access asks the current application's component for provider1's instance
     * and casts it to KeyboardLayoutRepository.
     */
    val repository get() = (RuntimeEnvironment.getApplication() as App).component.provider1.get() as KeyboardLayoutRepository

    /** Runs the main looper until [done] holds; Room works on its own threads meanwhile. */
    fun waitUntil(done: () -> Boolean) {
        // Five-second deadline; fail throws an AssertionError, which is what ends the loop when
        // the condition never holds.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            ShadowLooper.idleMainLooper()
            // The short sleep lets Room's background threads make progress between looper drains.
            Thread.sleep(5)
        }
    }

    /** Opens the settings app on the keyboard list. */
    fun openList(): Pair<MainActivity, KeyboardListFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Idling after navigate lets the fragment transaction run before primaryNavigationFragment
        // is read.
        host.navController.navigate(R.id.keyboardListFragment)
        ShadowLooper.idleMainLooper()
        return activity to host.childFragmentManager.primaryNavigationFragment as KeyboardListFragment
    }

    /**
     * Without measure and layout a RecyclerView has no child views, so childCount would be 0.
     */
    fun rows(fragment: KeyboardListFragment): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        // The 1000 by 2000 px bounds only lay out the rows that fit, so rows beyond that height
        // are not returned.
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads each laid-out row's name_text label, in on-screen order.
     */
    fun names(fragment: KeyboardListFragment) = rows(fragment).map { it.findViewById<TextView>(R.id.name_text).text.toString() }

    /**
     * Throws ClassCastException if the latest dialog is not an AlertDialog.
     */
    val latestDialog: AlertDialog get() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Depth-first search that checks the root before its children and returns the first match, or
     * null when none is found.
     */
    fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    /** Types [text] into the dialog's field and presses OK. */
    fun answer(dialog: Dialog, text: String) {
        // The !! fails the test if the dialog has no window or no EditText.
        find(dialog.window!!.decorView, EditText::class.java)!!.setText(text)
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Drains the looper so work posted by the OK handler runs before the caller checks the
        // result.
        ShadowLooper.idleMainLooper()
    }
}
