/*
 * Click handler for the keyboard size settings screen, where actionId picks one of five actions on
 * the shared KeyboardSettingFragment. 0 resets the sizes of the current pager tab, and 1 flips the
 * fragment's positionToggled flag. 2 and 3 switch the pager to page 0 or 1, and any other value
 * flips settingToggled and stores it in SharedPreferences. Each action that changes a value then
 * refreshes the matching part of the fragment's UI.
 */
package keyboard;

import app.di.AppPreference;

import app.ui.binding.KeyboardSettingBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.View;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting.KeyboardSettingFragment;

public final class KeyboardSizeClickListener implements View.OnClickListener {
    public final int actionId;
    public final KeyboardSettingFragment fragment;

    public KeyboardSizeClickListener(KeyboardSettingFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                KeyboardSettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                KeyboardSettingBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Reset the size settings of the selected tab to their defaults.
                if (binding.viewPager.getCurrentItem() == 0) {
                    fragment.getAppPreference();
                    AppPreference.setKeyboardHeightPortrait(220);
                    fragment.getAppPreference();
                    AppPreference.setKeyboardWidthPortrait(100);
                    fragment.getAppPreference();
                    AppPreference.setKeyboardPositionPortrait(0);
                    fragment.getAppPreference();
                    AppPreference.setDefaultSizePortrait(Boolean.TRUE);
                } else {
                    fragment.getAppPreference();
                    AppPreference.setKeyboardHeightLandscape(220);
                    fragment.getAppPreference();
                    AppPreference.setKeyboardWidthLandscape(100);
                    fragment.getAppPreference();
                    AppPreference.setKeyboardPositionLandscape(0);
                    fragment.getAppPreference();
                    AppPreference.setDefaultSizeLandscape(Boolean.TRUE);
                }
                // Runs after the preference writes, so both calls come once the reset values are
                // stored.
                fragment.loadSettings();
                fragment.updatePreview();
                return;
            }
            case 1: {
                KeyboardSettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // XOR with true flips the flag; it is not persisted here, only reflected in the
                // preview.
                fragment.positionToggled ^= true;
                fragment.updatePreview();
                return;
            }
            case 2: {
                KeyboardSettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                KeyboardSettingBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Selects page 0, the page case 0 treats as portrait.
                binding.viewPager.setCurrentItem(0);
                return;
            }
            case 3: {
                KeyboardSettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                KeyboardSettingBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Selects page 1, which case 0 treats as landscape.
                binding.viewPager.setCurrentItem(1);
                return;
            }
            default: {
                KeyboardSettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The in-memory flag flips first; if AppPreference.preferences is still null, the
                // check below throws, leaving the flag flipped but neither saved nor shown.
                fragment.settingToggled ^= true;
                fragment.getAppPreference();
                boolean toggled = fragment.settingToggled;
                SharedPreferences preferences = AppPreference.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNull(editor);
                // The key is the first element of the toggleSettingPreference pair; apply saves
                // without blocking the calling thread.
                editor.putBoolean((String) AppPreference.toggleSettingPreference.first, toggled);
                editor.apply();
                // The UI refresh comes last, after the flag is both flipped and queued for saving.
                fragment.updateToggleUi();
                return;
            }
        }
    }
}
