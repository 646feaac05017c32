/*
 * Prints a text outline of the running app instead of asserting anything. start builds and shows
 * MainActivity, then creates IMEService and calls onStartInput, onCreateInputView, setInputView
 * and onStartInputView in that order with an EditorInfo for plain text. It prints each view tree
 * after idling the main looper. print walks the views depth first and indents children one step
 * under each view it labels.
 */
package com.obvino.markdownhelperkeyboard

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (not part of the test run): starts the app under Robolectric, the host,
 * and prints what MainActivity shows and the keys of the keyboard's input view on an EditText.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun start() {
        println("Application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Idling runs the posted work, so the printed tree shows the settled UI.
        ShadowLooper.idleMainLooper()
        println("== MainActivity: ${activity.supportActionBar?.title}")
        print(activity.window.decorView, "")

        val editText = EditText(activity)
        val info = EditorInfo().apply { inputType = EditorInfo.TYPE_CLASS_TEXT }
        // Lets the EditText fill in fields of info before the service sees it.
        editText.onCreateInputConnection(info)
        val service = Robolectric.buildService(IMEService::class.java).create().get()
        service.onStartInput(info, false)
        val input = service.onCreateInputView()
        service.setInputView(input)
        service.onStartInputView(info, false)
        // The view is not attached to a window, so it is measured by hand: exactly 1080 px wide
        // and unbounded in height, then laid out at its measured size.
        input.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        input.layout(0, 0, input.measuredWidth, input.measuredHeight)
        ShadowLooper.idleMainLooper()
        println("== IMEService input view on an EditText")
        print(input, "")
    }

    private fun print(view: View, indent: String) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only views with something to show get a line. Compound buttons, which are also
        // TextViews, are matched first and show their text and state; other text views show
        // non-empty text; clickable leaf views show their content description. Unlabelled views
        // pass the same indent on to their children.
        val label = when (view) {
            is CompoundButton -> "${view.javaClass.simpleName} \"${view.text}\" ${if (view.isChecked) "on" else "off"}"
            is TextView -> if (view.text.isNullOrEmpty()) null else "${view.javaClass.simpleName} \"${view.text}\""
            else -> if (view.isClickable && view !is ViewGroup) {
                view.javaClass.simpleName + (view.contentDescription?.let { " \"$it\"" } ?: "")
            } else null
        }
        val next = if (label != null) {
            println(indent + label)
            "$indent  "
        } else indent
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), next)
    }
}
