/*
 * A zero-argument function whose `invoke` result depends on the `kind` fixed at construction.
 * Kinds 0 to 5 read the lazy owner's value, use its `g()` result when that value is a `j_2` and
 * the result is non-null, and otherwise use the fragment's own `g()`. Kind 6 and every other value
 * build a factory through `RoomFlowHelper.createFactory` from the fragment's host and the factory
 * held by a `ScopeEntry`. Nothing is resolved in the constructor, so the lazy owner is evaluated
 * on each `invoke`.
 */
package app.rennerex;

import fragments.BaseFragment;
import functions.ZeroArgFunction;
import helpers.RoomFlowHelper;
import lambdas.LambdaBase;
import lazyvalues.CachedLazyValue;
import lazyvalues.LazyValue;
import scopes.ScopeEntry;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.j_2;

import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;

public final class FragmentViewModelStoreProducer extends LambdaBase implements ZeroArgFunction {
    /**
     * Selects the branch in `invoke`, which also fixes the concrete fragment class. Values outside
     * 0 to 6, negatives included, take the `KeyboardEditorFragment` branch.
     */
    public final int kind;
    /**
     * Must be an instance of the fragment class its `kind` expects, because `invoke` casts it
     * without checking and a mismatch throws `ClassCastException`.
     */
    public final BaseFragment fragment;
    /**
     * Kept as `Object` and cast in each branch. Kinds 6 and above need a `CachedLazyValue` whose
     * value is a `ScopeEntry`, even though the constructor accepts any `LazyValue`.
     */
    public final Object lazyOwner;

    public FragmentViewModelStoreProducer(BaseFragment fragment, LazyValue lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // Cases 0-5 prefer the lazily resolved owner's value and fall back to the fragment's own.
        switch (this.kind) {
            // Example: if the owner value is not a `j_2`, `owner` stays null, `result` is null,
            // and the `RenneRexFragment`'s own `g()` is returned.
            case 0: {
                j0_2 ownerValue = (j0_2) ((LazyValue) this.lazyOwner).getValue();
                j_2 owner = null;
                // `instanceof` is false for null, so a null owner value also reaches the fragment
                // fallback instead of throwing.
                if (ownerValue instanceof j_2) {
                    owner = (j_2) ownerValue;
                }
                f0_2 result = owner != null ? owner.g() : null;
                // The fallback also covers a `j_2` owner whose `g()` returns null, so only a
                // non-null owner result wins.
                return result != null ? result : ((RenneRexFragment) this.fragment).g();
            }
            case 1: {
                j0_2 ownerValue = (j0_2) ((LazyValue) this.lazyOwner).getValue();
                j_2 owner = null;
                if (ownerValue instanceof j_2) {
                    owner = (j_2) ownerValue;
                }
                f0_2 result = owner != null ? owner.g() : null;
                return result != null ? result : ((CandidateTabOrderFragment) this.fragment).g();
            }
            case 2: {
                j0_2 ownerValue = (j0_2) ((LazyValue) this.lazyOwner).getValue();
                j_2 owner = null;
                if (ownerValue instanceof j_2) {
                    owner = (j_2) ownerValue;
                }
                f0_2 result = owner != null ? owner.g() : null;
                return result != null ? result : ((KeyboardSelectionFragment) this.fragment).g();
            }
            case 3: {
                j0_2 ownerValue = (j0_2) ((LazyValue) this.lazyOwner).getValue();
                j_2 owner = null;
                if (ownerValue instanceof j_2) {
                    owner = (j_2) ownerValue;
                }
                f0_2 result = owner != null ? owner.g() : null;
                return result != null ? result : ((UserDictionaryFragment) this.fragment).g();
            }
            case 4: {
                j0_2 ownerValue = (j0_2) ((LazyValue) this.lazyOwner).getValue();
                j_2 owner = null;
                if (ownerValue instanceof j_2) {
                    owner = (j_2) ownerValue;
                }
                f0_2 result = owner != null ? owner.g() : null;
                return result != null ? result : ((ClipboardHistoryFragment) this.fragment).g();
            }
            case 5: {
                j0_2 ownerValue = (j0_2) ((LazyValue) this.lazyOwner).getValue();
                j_2 owner = null;
                if (ownerValue instanceof j_2) {
                    owner = (j_2) ownerValue;
                }
                f0_2 result = owner != null ? owner.g() : null;
                return result != null ? result : ((UserTemplateFragment) this.fragment).g();
            }
            case 6:
                // Passes the host obtained from `requireHost` and the `factory` reached through
                // the scope entry's `holder`. The cached value is read here at call time.
                return RoomFlowHelper.createFactory(((KeyEditorFragment) this.fragment).requireHost(), ((ScopeEntry) ((CachedLazyValue) this.lazyOwner).getValue()).holder.factory);
            // Covers kind 7 and any other value not matched above, including negatives.
            default:
                return RoomFlowHelper.createFactory(((KeyboardEditorFragment) this.fragment).requireHost(), ((ScopeEntry) ((CachedLazyValue) this.lazyOwner).getValue()).holder.factory);
        }
    }
}
