/*
 * Routes a compound button's checked change to one of two receivers, chosen by an int kind fixed
 * at construction. Kind 0 hands the button and new state to a static handler on
 * CustomSymbolKeyboardView. Other kinds write the flag into the editor view model's state flow,
 * and only when it differs from the current state.
 */
package com.obvino.symbol_keyboard;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.google.android.material.chip.Chip;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorViewModel;

import keyboard.editor.actions.KeyboardState;

/** Shared checked-change listener; {@link #kind} selects how the event for {@link #target} is handled. */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only 0 is told apart; the cast applied to target depends on it, so a mismatched pair fails
     * with ClassCastException.
     */
    public final int kind;
    /**
     * A CustomSymbolKeyboardView for kind 0, a KeyboardEditorFragment for any other kind.
     */
    public final Object target;

    public CheckedChangeHandler(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Kind 0 serves the symbol keyboard view, and any other value the editor
        // fragment.
        switch (this.kind) {
            case 0:
                CustomSymbolKeyboardView.handleCheckedChange((CustomSymbolKeyboardView) this.target, compoundButton, z);
                return;
            default: {
                KeyboardEditorFragment fragment = (KeyboardEditorFragment) this.target;
                // Either check throws at once if the fragment or button is null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                // Skips the write when the state already holds z, so the flow is left untouched.
                if (z != fragment.getViewModel().getState().getValue().isChecked()) {
                    KeyboardEditorViewModel keyboardEditorViewModel = fragment.getViewModel();
                    MutableStateFlow stateFlow;
                    Object value;
                    KeyboardState keyboardState;
                    // Retry until the compare-and-set on the state flow succeeds.
                    do {
                        // Flow and value are re-read on each pass, so a concurrent update between
                        // the read and compareAndSet forces a retry on the fresh state instead of
                        // being overwritten.
                        stateFlow = keyboardEditorViewModel.getState();
                        value = stateFlow.getValue();
                        keyboardState = (KeyboardState) value;
                    } while (!stateFlow.compareAndSet(value, EditorSwitch.withChecked(keyboardState, z)));
                }
                return;
            }
        }
    }
}
