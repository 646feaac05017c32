package com.obvino.symbol_keyboard;

import Q3.Intrinsics;

import android.widget.CompoundButton;

import c4.T_2;

import com.google.android.material.chip.Chip;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorViewModel;

import keyboard.editor.actions.KeyboardState;

import app.menu.o_2;

import t1.a_2;
import t1.g_2;

/** Shared checked-change listener; {@link #kind} selects how the event for {@link #target} is handled. */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Kind 0 serves the symbol keyboard view, kind 1 a chip, and any other value the editor
        // fragment.
        switch (this.kind) {
            case 0:
                CustomSymbolKeyboardView.handleCheckedChange((CustomSymbolKeyboardView) this.target, compoundButton, z);
                return;
            case 1: {
                Chip chip = (Chip) this.target;
                g_2 internalListener = chip.l;
                if (internalListener != null) {
                    a_2 group = (a_2) ((o_2) internalListener).c;
                    // d() runs only when the call picked by the new checked state returns true.
                    if (z ? group.a(chip) : group.e(chip, group.e)) {
                        group.d();
                    }
                }
                // The chip's own listener is still notified, after the group update.
                CompoundButton.OnCheckedChangeListener listener = chip.k;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, z);
                }
                return;
            }
            default: {
                KeyboardEditorFragment fragment = (KeyboardEditorFragment) this.target;
                Intrinsics.f(fragment, "this$0");
                Intrinsics.f(compoundButton, "<anonymous parameter 0>");
                // Nothing is written when the checked state already matches the UI state.
                if (z != ((KeyboardState) ((T_2) fragment.getViewModel().uiState.c).getValue()).isChecked) {
                    KeyboardEditorViewModel keyboardEditorViewModel = fragment.getViewModel();
                    T_2 stateFlow;
                    Object value;
                    KeyboardState keyboardState;
                    // Retry until the compare-and-set on the state flow succeeds.
                    do {
                        // The value is reread on every pass, so a concurrent change is not
                        // replaced by a copy built from stale fields.
                        stateFlow = keyboardEditorViewModel.mutableUiState;
                        value = stateFlow.getValue();
                        keyboardState = (KeyboardState) value;
                    } while (!stateFlow.g(value, KeyboardState.copy$default(keyboardState, null, null, null, false, null, false, false, z, 255)));
                }
                return;
            }
        }
    }
}
