package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting;

import app.di.HiltFragmentBase;
import app.ui.binding.KeyboardSettingBinding;

/**
 * The base of {@link KeyboardSettingFragment}: holds its view binding in the field that the
 * keyboard/*.java listeners read, null while the fragment has no view.
 */
public abstract class KeyboardSettingFragmentBase extends HiltFragmentBase {
    public KeyboardSettingBinding binding;
}
