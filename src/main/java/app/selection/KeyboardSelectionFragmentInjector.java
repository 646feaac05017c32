package app.selection;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;

/** The injector of the KeyboardSelectionFragment: its AppPreference. */
public interface KeyboardSelectionFragmentInjector {
    void injectKeyboardSelectionFragment(KeyboardSelectionFragment fragment);
}
