package com.obvino.markdownhelperkeyboard.ime_service

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KeyboardController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import screens.ScreenHost

/** IMEService, created through the app, typing through its input view into [field], shown by an activity. */
class ImeHost(
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    imeOptions: Int = 0,
    val field: EditText = EditText(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
) {
    val activity = field.context as AppCompatActivity
    val service: IMEService = Robolectric.buildService(IMEService::class.java).create().get()
    val view: KeyboardController

    init {
        activity.setContentView(field)
        field.inputType = inputType
        field.imeOptions = imeOptions
        val info = EditorInfo()
        val connection = field.onCreateInputConnection(info)
        service.onCreateInputMethodInterface().startInput(connection, info)
        view = service.onCreateInputView() as KeyboardController
        service.setInputView(view)
        service.onStartInputView(info, false)
        settle()
    }

    fun settle() {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        ShadowLooper.idleMainLooper()
    }

    fun waitUntil(condition: () -> Boolean) = com.obvino.markdownhelperkeyboard.words.waitUntil { settle(); condition() }

    fun tool(icon: Int) {
        view.toolBar.findViewWithTag<View>(icon).performClick()
        settle()
    }

    fun text() = field.text.toString()

    /** Every word of the suggestion list, laid out wide enough to hold them all. */
    fun suggestions(): List<String> {
        val list = view.suggestionList
        list.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100000, 100)
        return list.children.map { (it as TextView).text.toString() }.toList()
    }
}

/** MainActivity's settings home, where the user changes what the keyboard acts on. */
class SettingsHome {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val home = host.childFragmentManager.primaryNavigationFragment as SettingFragment

    fun <T : Preference> pref(key: String): T = home.findPreference(key)!!

    /** Opens the list preference's dialog and picks the entry of [value]. */
    fun choose(key: String, value: String) {
        val list = pref<ListPreference>(key)
        list.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, list.findIndexOfValue(value), 0)
        ShadowLooper.idleMainLooper()
    }

    /** Picks the colour at [position] in the background colour chooser and confirms it. */
    fun pickColour(position: Int) {
        pref<Preference>("keyboard_background_color").performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val grid = dialog.findViewById<RecyclerView>(R.id.colorPresetGrid)
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }
}

/** Opens the QWERTY keyboard from the tool bar's keyboard settings panel. */
fun KeyboardController.openQwerty() {
    toolBar.findViewWithTag<View>(R.drawable.tool_keyboard_settings).performClick()
    ShadowLooper.idleMainLooper()
    settingsView.children.first { (it as TextView).text == context.getString(R.string.ime_keyboard_qwerty) }.performClick()
    ShadowLooper.idleMainLooper()
}

/** The settings panel's keyboard button, from the tool bar: the next keyboard of the order. */
fun KeyboardController.nextKeyboard() {
    toolBar.findViewWithTag<View>(R.drawable.tool_keyboard_settings).performClick()
    ShadowLooper.idleMainLooper()
    settingsView.children.first { (it as TextView).text == context.getString(R.string.ime_keyboard_default) }.performClick()
    ShadowLooper.idleMainLooper()
}

/** Adds the keyboards at these places of the keyboard selection screen's add dialog, one after another. */
fun chooseKeyboards(vararg offered: Int) {
    val screen = ScreenHost(R.id.keyboardSelectionFragment)
    for (position in offered) {
        screen.clickMenu(R.id.entry_menu_add)
        screen.dialog().listView.performItemClick(null, position, 0)
        screen.idle()
    }
}
