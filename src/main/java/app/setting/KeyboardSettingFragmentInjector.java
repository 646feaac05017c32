package app.setting;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting.KeyboardSettingFragment;

/** Injects the fields of the keyboard size screen. */
public interface KeyboardSettingFragmentInjector {
    void injectKeyboardSettingFragment(KeyboardSettingFragment fragment);
}
