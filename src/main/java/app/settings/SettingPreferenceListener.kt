/*
 * Routes clicks and value changes from settings preferences according to an integer type fixed at
 * construction. Most clicks navigate the fragment's NavController to a fixed destination. One type
 * opens a colour picker that writes the background colour preference, and another increments the
 * fragment's tapCount. Value changes for types 3 to 7 launch a suspend apply function on the IO
 * dispatcher inside the view lifecycle scope. Other change types map a list value to a clipboard
 * timer, and both callbacks report the event as handled.
 */
package app.settings

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type picks the behaviour: onPreferenceClick handles clicks and onPreferenceChange handles value changes. A type
 * missing from one method falls to that method's else branch.
 */
class SettingPreferenceListener(
    private val fragment: SettingFragment,
    private val type: Int
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Types 3 to 7, 9 and every other unlisted type share the else navigation, so adding a click
     * type means adding a branch here.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (type) {
            0 -> {
                fragment.findNavController().navigate(2131296355)
            }
            1 -> {
                fragment.findNavController().navigate(2131296352)
            }
            2 -> {
                fragment.findNavController().navigate(2131296343)
            }
            8 -> {
                // The stored colour is read before the dialog opens so the chooser starts with it
                // as the initial selection.
                val selectedColor = fragment.appPreference.theme_background_color
                MaterialDialog(fragment.requireContext()).show {
                    title(text = fragment.getString(2131951919))
                    // The first swatch is transparent and is followed by twelve colours from app
                    // resources; requireContext throws if the fragment is no longer attached.
                    val colors = intArrayOf(
                        Color.TRANSPARENT,
                        fragment.requireContext().getColor(2131100663),
                        fragment.requireContext().getColor(2131100665),
                        fragment.requireContext().getColor(2131100664),
                        fragment.requireContext().getColor(2131100544),
                        fragment.requireContext().getColor(2131100546),
                        fragment.requireContext().getColor(2131100545),
                        fragment.requireContext().getColor(2131100642),
                        fragment.requireContext().getColor(2131100644),
                        fragment.requireContext().getColor(2131100643),
                        fragment.requireContext().getColor(2131100607),
                        fragment.requireContext().getColor(2131100609),
                        fragment.requireContext().getColor(2131100608)
                    )
                    // allowCustomArgb lets the user pick a colour outside the swatches, and the
                    // callback writes whichever colour is chosen into theme_background_color.
                    colorChooser(
                        colors = colors,
                        initialSelection = selectedColor,
                        allowCustomArgb = true,
                        showAlphaSelector = false,
                    ) { _, color ->
                        fragment.appPreference.theme_background_color = color
                    }
                    // The positive button confirms the choice, and the cancel button uses the
                    // platform's own cancel label.
                    positiveButton()
                    negativeButton(android.R.string.cancel)
                }
            }
            10 -> {
                // This only increments the fragment's counter, with no navigation or dialog.
                fragment.tapCount++
            }
            11 -> {
                fragment.findNavController().navigate(2131296345)
            }
            12 -> {
                fragment.findNavController().navigate(2131296351)
            }
            13 -> {
                fragment.findNavController().navigate(2131296350)
            }
            14 -> {
                fragment.findNavController().navigate(2131296353)
            }
            15 -> {
                fragment.findNavController().navigate(2131296346)
            }
            16 -> {
                fragment.findNavController().navigate(2131296344)
            }
            17 -> {
                fragment.findNavController().navigate(2131296347)
            }
            else -> {
                fragment.findNavController().navigate(2131296354)
            }
        }
        // Returning true in every case marks the click as handled by this listener.
        return true
    }

    /**
     * Types 3 to 7 return true as soon as the coroutine is launched, so the preference accepts
     * newValue before the apply function has finished.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return when (type) {
            3 -> {
                // The IO dispatcher keeps the apply work off the main thread, and because the job
                // is tied to the view lifecycle, destroying the view cancels any unfinished work.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    applySettingCoroutine(
                        newValue = newValue,
                        fragment = fragment
                    )
                }
                true
            }
            4 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    applySecondSettingCoroutine(
                        newValue = newValue,
                        fragment = fragment
                    )
                }
                true
            }
            5 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    applyThirdSettingCoroutine(
                        newValue = newValue,
                        fragment = fragment
                    )
                }
                true
            }
            6 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    applyFourthSettingCoroutine(
                        newValue = newValue,
                        fragment = fragment
                    )
                }
                true
            }
            7 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    applyFifthSettingCoroutine(
                        newValue = newValue,
                        fragment = fragment
                    )
                }
                true
            }
            else -> {
                // The match is on strings, so the list values must be exactly "1", "2" or "3". For
                // example, "2" stores 165. Any other value, including null, leaves the timer
                // unchanged but still returns true.
                when (newValue) {
                    "1" -> {
                        fragment.appPreference.auto_delete_old_clipboard_timer = 110
                    }
                    "2" -> {
                        fragment.appPreference.auto_delete_old_clipboard_timer = 165
                    }
                    "3" -> {
                        fragment.appPreference.auto_delete_old_clipboard_timer = 230
                    }
                }
                true
            }
        }
    }
}
