/*
 * Reacts to a switch preference's change by choosing an on or off string resource from the new
 * value and writing it to the preference. Both modes return true, so the new value is always
 * accepted and stored.
 */
package app.settings;

import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.obvino.markdownhelperkeyboard.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/** Updates a switch preference's texts when its value changes. */
public final class SwitchPreferenceListener implements Preference.OnPreferenceChangeListener {
    /**
     * Mode 0 sets the summary. Any other mode sets the title.
     */
    public final int mode;
    /**
     * The preference whose text is changed. It is held separately from the preference passed to
     * onPreferenceChange, which is not read.
     */
    public final SwitchPreferenceCompat preference;
    public final SettingFragment fragment;

    public SwitchPreferenceListener(SwitchPreferenceCompat preference, SettingFragment fragment, int mode) {
        this.mode = mode;
        this.preference = preference;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        switch (mode) {
            case 0:
                {
                    Preference switchPreference = this.preference;
                    SettingFragment fragment = this.fragment;
                    // Any newValue other than Boolean.TRUE, including null or a non-Boolean,
                    // selects the off summary. The summary is set on every change without
                    // comparing it to the current one.
                    switchPreference.setSummary(Intrinsics.areEqual(newValue, Boolean.TRUE) ? fragment.getString(R.string.switch_summary_on) : fragment.getString(R.string.switch_summary_off));
                    return true;
                }
            default:
                {
                    Preference switchPreference = this.preference;
                    SettingFragment fragment = this.fragment;
                    String text;
                    // Same rule as the summary path: only Boolean.TRUE counts as on, and anything
                    // else picks the off title.
                    if (Intrinsics.areEqual(newValue, Boolean.TRUE)) {
                        text = fragment.getString(R.string.switch_title_on);
                    } else {
                        text = fragment.getString(R.string.switch_title_off);
                    }
                    // TextUtils.equals treats two nulls as equal. setTitle is called only when the text
                    // actually changes.
                    if (!TextUtils.equals(text, switchPreference.getTitle())) {
                        switchPreference.setTitle(text);
                    }
                    return true;
                }
        }
    }
}
