package com.obvino.markdownhelperkeyboard.words

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Starts the settings app on its home screen and opens the destination from there. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> openScreen(destination: Int): Pair<MainActivity, T> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    host.navController.navigate(destination)
    ShadowLooper.idleMainLooper()
    return activity to host.childFragmentManager.primaryNavigationFragment as T
}

/** Waits for the database and the lists, which update off the main thread. */
fun waitUntil(condition: () -> Boolean) {
    repeat(300) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    assertTrue(condition())
}

/** The list's rows, laid out. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The words the list's rows show. */
fun RecyclerView.words() = rows().map { it.findViewById<TextView>(R.id.word_text).text.toString() }

fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

/** Clicks a button of the latest dialog and lets the main thread run. */
fun clickDialogButton(which: Int) {
    latestDialog().getButton(which).performClick()
    ShadowLooper.idleMainLooper()
}
