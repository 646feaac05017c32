package app.settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment;

import kotlin.jvm.internal.Intrinsics;

/** Sets the list preference's entries, the full arrays once the fragment's tap count reaches 5. */
public final class ListPreferenceUpdater implements o0.m_2 {
    public final SettingFragment fragment;
    public final ListPreference listPreference;
    public final CharSequence[] entries;
    public final CharSequence[] entryValues;

    public ListPreferenceUpdater(SettingFragment fragment, ListPreference listPreference, CharSequence[] entries, CharSequence[] entryValues) {

        this.fragment = fragment;
        this.listPreference = listPreference;
        this.entries = entries;
        this.entryValues = entryValues;
    }

    @Override
    public final void b(final Preference preference) {
        SettingFragment fragment = this.fragment;
        ListPreference listPreference = this.listPreference;
        // tapCount is read on every call, so once it reaches 5, the next call switches to the full
        // arrays.
        int tapCount = fragment.tapCount;
        CharSequence[] entries = this.entries;
        CharSequence[] entryValues = this.entryValues;
        // At 5 or more taps, the given arrays are set as they are, with no null check.
        if (tapCount >= 5) {
            listPreference.z(entries);
            listPreference.W = entryValues;
            return;
        }
        // Below the threshold, a null entries or entryValues array makes checkNotNull throw.
        Intrinsics.checkNotNull(entries);
        // toArray always builds a new array, so in this branch the preference does not hold the
        // passed-in arrays.
        listPreference.z((CharSequence[]) D3.k_2.s0(entries).toArray(new CharSequence[0]));
        Intrinsics.checkNotNull(entryValues);
        listPreference.W = (CharSequence[]) D3.k_2.s0(entryValues).toArray(new CharSequence[0]);
    }
}
