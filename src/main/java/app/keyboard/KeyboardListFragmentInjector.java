package app.keyboard;

import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;

/** The injector of the KeyboardListFragment: it gets the app's preferences. */
public interface KeyboardListFragmentInjector {
    void injectKeyboardListFragment(KeyboardListFragment fragment);
}
