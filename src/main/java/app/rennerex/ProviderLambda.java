/*
 * Bundles many small zero-argument suppliers into one class, with mode choosing what invoke does
 * with the stored target. Some modes return the target itself. Some forward to another supplier
 * and cast its result to a ViewModelStoreOwner. Some run a side effect and return Unit, and the
 * default builds and configures an SQLite open helper. Because target is typed Object, each mode
 * relies on the caller pairing it with a target of the matching type.
 */
package app.rennerex;

import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.ViewModelStoreOwner;

import app.flow.MutableSharedFlow;

import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.obvino.markdownhelperkeyboard.R;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;

import app.core.Unit;
import keyboard.editor.actions.EditorLambda;
import app.events.ClickEvents;
import app.functions.ZeroArgFunction;
import app.internal.LambdaBase;
import app.supplier.Supplier;
import app.navigation.RoomFlowHelper;
import app.sqlite.DatabaseOpenHelper;
import app.sqlite.ErrorHandlerHolder;
import app.sqlite.OpenHelperParams;

public final class ProviderLambda extends LambdaBase implements ZeroArgFunction {
    public final int mode;
    /**
     * Its type depends on mode, and a wrong pairing fails with ClassCastException only when invoke
     * runs.
     */
    public final Object target;

    public ProviderLambda(int mode, Object target) {
        super(0);
        this.mode = mode;
        this.target = target;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // Every branch returns something because invoke is declared to return Object, which is why
        // the side-effect branches return Unit.INSTANCE.
        switch (this.mode) {
            case 0:
                return (RenneRexFragment) this.target;
            case 1:
                // Chains to another ProviderLambda and casts what it yields to a
                // ViewModelStoreOwner, so the inner supplier must produce one. Modes 4, 8, 10, 12
                // and 15 do the same.
                return (ViewModelStoreOwner) ((ProviderLambda) this.target).invoke();
            case 2:
                // Returns the pixel size as a boxed Integer, looked up from the layout's own
                // resources on every call.
                return ((DialogContentLayout) this.target).getResources().getDimensionPixelSize(2131166055);
            case 3:
                return (CandidateTabOrderFragment) this.target;
            case 4:
                return (ViewModelStoreOwner) ((ProviderLambda) this.target).invoke();
            // Modes 5 and 6 refresh the fragment's views each time they are invoked; nothing is
            // cached.
            case 5:
                ((CandidateHeightLandscapeSettingFragment) this.target).updateViews();
                return Unit.INSTANCE;
            case 6:
                ((CandidateViewHeightSettingFragment) this.target).updateViews();
                return Unit.INSTANCE;
            case 7:
                return (KeyboardSelectionFragment) this.target;
            case 8:
                return (ViewModelStoreOwner) ((ProviderLambda) this.target).invoke();
            case 9:
                return (UserDictionaryFragment) this.target;
            case 10:
                return (ViewModelStoreOwner) ((ProviderLambda) this.target).invoke();
            case 11:
                return (ClipboardHistoryFragment) this.target;
            case 12:
                return (ViewModelStoreOwner) ((ProviderLambda) this.target).invoke();
            case 13:
                {
                    // tryEmit sends the Unit event without suspending, which lets this plain,
                    // non-suspending invoke push into the flow.
                    MutableSharedFlow events = ((ClickEvents) this.target).events;
                    Unit unit = Unit.INSTANCE;
                    events.tryEmit(unit);
                    return unit;
                }
            case 14:
                return (UserTemplateFragment) this.target;
            case 15:
                return (ViewModelStoreOwner) ((ProviderLambda) this.target).invoke();
            case 16:
                return ((Supplier) this.target).get();
            case 17:
                // Modes 17 and 18 look up the back stack entry for the same destination id, each
                // through the nav controller found for its own fragment type.
                return RoomFlowHelper.findNavController((KeyEditorFragment) this.target).impl.getBackStackEntry(R.id.btn_preview);
            case 18:
                return RoomFlowHelper.findNavController((KeyboardEditorFragment) this.target).impl.getBackStackEntry(R.id.btn_preview);
            case 19:
                return (ViewModelStoreOwner) ((EditorLambda) this.target).invoke();
            case 20:
                return (ViewModelStoreOwner) ((EditorLambda) this.target).invoke();
            default:
                {
                    // Builds a new helper on every call, so a caller that wants one shared
                    // database handle must keep the result.
                    OpenHelperParams params = (OpenHelperParams) this.target;
                    String name = params.name;
                    ErrorHandlerHolder holder = new ErrorHandlerHolder();
                    holder.value = null;
                    SQLiteOpenHelper helper = new DatabaseOpenHelper(params.context, params.name, holder, params.complexColor);
                    // The write-ahead logging flag is applied before the helper is handed back to
                    // the caller.
                    helper.setWriteAheadLoggingEnabled(params.useWriteAheadLogging);
                    return helper;
                }
        }
    }
}
