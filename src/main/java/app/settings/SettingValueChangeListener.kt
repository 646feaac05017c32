/*
 * Keeps a preference's summary in step with its value, choosing behaviour by an integer type. Type
 * 0 snaps a seek bar value to its increment and picks a summary by range. Type 1 formats the
 * number into a string, and any other type maps a list value to a label.
 */
package app.settings

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment

class SettingValueChangeListener(
    private val preference: Preference,
    private val fragment: SettingFragment,
    private val type: Int
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (type) {
            0 -> {
                (this.preference as SeekBarPreference).apply {
                    val seekBar = preference as SeekBarPreference
                    // In this apply block a bare fragment would be the preference's own fragment name.
                    val fragment = this@SettingValueChangeListener.fragment
                    val progress = newValue as Int
                    val step = seekBar.seekBarIncrement
                    // Round the value to the nearest seek bar increment
                    val snap = (step / 2 + progress) / step * step
                    // Ranges are checked on the snapped value, and anything below 0 or above 200
                    // gets an empty summary.
                    summary = when {
                        (snap in 0..50) -> fragment.getString(2131952173)
                        (snap in 51..90) -> fragment.getString(2131952169)
                        (snap in 91..110) -> fragment.getString(2131952172)
                        (snap in 111..150) -> fragment.getString(2131952170)
                        (snap in 151..200) -> fragment.getString(2131952171)
                        else -> ""
                    }
                    // If snapping changed the value, the snapped value is set directly and false
                    // rejects the raw one, leaving the summary already set from the snapped value.
                    if (snap != progress) {
                        seekBar.value = snap
                        return false
                    }
                }
                return true
            }
            1 -> {
                (this.preference as SeekBarPreference).summary =
                    fragment.resources.getString(2131952354, newValue as Int)
                return true
            }
            else -> {
                (this.preference as ListPreference).summary = when (newValue) {
                    "EMOJI" -> fragment.getString(2131951829)
                    "EMOTICON" -> fragment.getString(2131951830)
                    "SYMBOL" -> fragment.getString(2131952295)
                    "CLIPBOARD" -> fragment.getString(2131951756)
                    else -> fragment.getString(2131951753)
                }
                return true
            }
        }
    }
}
