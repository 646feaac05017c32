/*
 * Builds the settings home screen from R.xml.preferences and attaches a listener to each entry.
 * Navigation-style entries get SettingPreferenceListener click listeners, each with a number that
 * picks its action. The user-template entry navigates directly. Switches, seek bars and lists get
 * change listeners. The follow helper installs a change listener after first running it once with
 * the value already stored. On every resume, a coroutine checks whether the input method is
 * enabled and, only on an explicit false, offers to open the system input-method settings.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import app.data.RomajiRepository
import app.data.UserWordRepository
import app.di.AppPreference
import app.settings.HiltSettingFragmentBase
import app.settings.ImeEnabledCheck
import app.settings.ListPreferenceUpdater
import app.settings.SettingPreferenceListener
import app.settings.SettingValueChangeListener
import app.settings.SwitchPreferenceListener
import app.text2.CandidateGenerator
import app.text2.TextProcessor
import com.obvino.markdownhelperkeyboard.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings home screen.
 */
class SettingFragment : HiltSettingFragmentBase() {
    /**
     * Reading any of these four before it is assigned throws UninitializedPropertyAccessException;
     * dataHolder reads textProcessor on each access.
     */
    lateinit var appPreference: AppPreference
    lateinit var userWordRepository: UserWordRepository
    lateinit var romajiRepository: RomajiRepository
    lateinit var textProcessor: TextProcessor

    /** The optional dictionaries that the switches of types 4 to 7 load and drop, in that order. */
    val dataHolders = List(5) { CandidateGenerator() }

    /** The English dictionary that the switch of type 3 loads and drops: the keyboard's own. */
    val dataHolder get() = textProcessor.englishGenerator

    /** Taps on the version entry; five unlock the full symbol-tab list. */
    @JvmField
    var tapCount = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // preference() throws if a key is missing from the XML, so every key in this map must
        // exist there; the click numbers used here skip 3 to 7.
        mapOf(
            "user_dictionary" to 0, "keyboard_size" to 1, "candidate_height_landscape" to 2,
            "keyboard_background_color" to 8, "romaji_map" to 9, "app_version" to 10,
            "candidate_view_height" to 11, "keyboard_selection" to 12, "keyboard_list" to 13,
            "ng_word" to 14, "clipboard_history" to 15, "candidate_tab_order" to 16, "dictionary_learn" to 17,
        ).forEach { (key, type) -> preference<Preference>(key).onPreferenceClickListener = SettingPreferenceListener(this, type) }
        preference<Preference>("app_version").summary =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        // Returning true marks the click as handled.
        preference<Preference>("user_template").setOnPreferenceClickListener {
            findNavController().navigate(R.id.action_setting_to_user_template)
            true
        }
        // These two entries use SettingPreferenceListener as a change listener, not a click
        // listener: type 3 here, and type 9, the same number romaji_map uses as a click type.
        preference<SwitchPreferenceCompat>("english_dictionary").onPreferenceChangeListener = SettingPreferenceListener(this, 3)
        preference<ListPreference>("auto_delete_old_clipboard").onPreferenceChangeListener = SettingPreferenceListener(this, 9)

        // follow calls each listener once right away, so these listeners also run while the screen
        // is being built, with the stored value, and not only on user changes.
        preference<SeekBarPreference>("flick_sensitivity").follow { SettingValueChangeListener(it, this, 0) }
        preference<SeekBarPreference>("long_press_timeout").follow { SettingValueChangeListener(it, this, 1) }
        preference<SwitchPreferenceCompat>("vibration").follow { SwitchPreferenceListener(it, this, 0) }
        preference<SwitchPreferenceCompat>("key_sound").follow { SwitchPreferenceListener(it, this, 1) }
        val symbolTab = preference<ListPreference>("symbol_keyboard_first_tab")
        symbolTab.follow { SettingValueChangeListener(it, this, 2) }
        // The symbol-tab list gets both a change listener, through follow, and a click listener,
        // ListPreferenceUpdater, which is given the entries and values as they stand when the
        // screen is built.
        symbolTab.onPreferenceClickListener = ListPreferenceUpdater(this, symbolTab, symbolTab.entries, symbolTab.entryValues)
    }

    override fun onResume() {
        super.onResume()
        // Launched in the view lifecycle scope, so the check and the dialog are cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val enabled = (ImeEnabledCheck(this@SettingFragment, null) as suspend CoroutineScope.() -> Boolean?)(this)
            // Only an explicit false shows the dialog; true and null both show nothing.
            if (enabled == false) {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.ime_not_enabled)
                    .setPositiveButton(R.string.open_input_method_settings) { _, _ ->
                        startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * Throws NullPointerException when no preference has the key, and a ClassCastException at the
     * call site if the preference is of another type.
     */
    private fun <T : Preference> preference(key: String): T = findPreference(key)!!

    /** Installs the change listener and shows the stored value through it once. */
    private fun <T : Preference> T.follow(listener: (T) -> Preference.OnPreferenceChangeListener) {
        // The also block runs before the assignment, so the listener handles the stored value once
        // before it is installed. A SeekBarPreference gives its Int value, a switch its checked
        // state and a list its selected value string; any other type gives null.
        onPreferenceChangeListener = listener(this).also {
            val value: Any? = when (this) {
                is SeekBarPreference -> value
                is SwitchPreferenceCompat -> isChecked
                is ListPreference -> value
                else -> null
            }
            // The returned boolean is ignored, so this first call changes no stored value whatever
            // the listener answers.
            it.onPreferenceChange(this, value)
        }
    }
}
