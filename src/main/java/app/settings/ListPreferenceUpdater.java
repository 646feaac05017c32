/*
 * A click listener that resets a ListPreference's choices on each click, reading the fragment's
 * tapCount at that moment. At 5 or more it sets the given entries and values unchanged. Below that
 * it removes the last item from both arrays. It returns true in both cases.
 */
package app.settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/** Sets the list preference's entries, the full arrays once the fragment's tap count reaches 5. */
public final class ListPreferenceUpdater implements Preference.OnPreferenceClickListener {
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
    public final boolean onPreferenceClick(final Preference preference) {
        SettingFragment fragment = this.fragment;
        ListPreference listPreference = this.listPreference;
        int tapCount = fragment.tapCount;
        CharSequence[] entries = this.entries;
        CharSequence[] entryValues = this.entryValues;
        if (tapCount >= 5) {
            listPreference.setEntries(entries);
            listPreference.setEntryValues(entryValues);
            return true;
        }
        Intrinsics.checkNotNull(entries);
        // For example, with entries A, B, C and a tapCount of 4, the list shows only A and B.
        // dropLast returns a List, which toArray converts back to the array type that setEntries
        // takes. The arrays must be non-null, or checkNotNull throws NullPointerException.
        listPreference.setEntries(ArraysKt.dropLast(entries, 1).toArray(new CharSequence[0]));
        Intrinsics.checkNotNull(entryValues);
        listPreference.setEntryValues(ArraysKt.dropLast(entryValues, 1).toArray(new CharSequence[0]));
        return true;
    }
}
