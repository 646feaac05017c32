/*
 * Reacts to a dialog button by starting a coroutine that works on the data behind one of five
 * screens, chosen by mode. Four of the branches launch their work in the view model's scope and
 * show a toast. Mode 1 launches in the fragment's lifecycle scope and shows no toast. Each toast
 * appears as soon as launch returns, without waiting for the coroutine to finish.
 */
package app.rennerex;

import kotlinx.coroutines.BuildersKt;
import androidx.fragment.app.Fragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.clipboard.coroutines.ClipboardHistoryClearer;
import app.dictionarylearn.DictionaryLearnCoroutine;
import app.usertemplate.UserTemplateClearCoroutine;
import userdict.actions.LoadAllWordsLambda;

import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryViewModel;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexViewModel;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateViewModel;

public final class ResetDataDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Cast to a concrete fragment type according to mode, so mode and fragment must match or
     * onClick fails with ClassCastException.
     */
    public final Fragment target;

    public ResetDataDialogListener(int mode, Fragment target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                {
                    RenneRexFragment fragment = (RenneRexFragment) this.target;
                    RenneRexViewModel viewModel = fragment.getViewModel();
                    // viewModelScope keeps this work running for as long as the view model lives,
                    // even if the fragment's view goes away right after the click.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAllNgWordsLambda(viewModel));
                    Toast.makeText(fragment.getContext(), fragment.getString(2131951804), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                {
                    DictionaryLearnFragment fragment = (DictionaryLearnFragment) this.target;
                    // lifecycleScope ties this run to the fragment, so it is cancelled when the
                    // fragment's lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DictionaryLearnCoroutine(fragment, null));
                    return;
                }
            case 2:
                {
                    UserDictionaryFragment fragment = (UserDictionaryFragment) this.target;
                    UserDictionaryViewModel viewModel = fragment.getViewModel();
                    // The lambda receives the scope and continuation from launch and passes the
                    // view model and continuation on to the suspend call.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAllWordsLambda.loadAllWords(viewModel, continuation));
                    Toast.makeText(fragment.getContext(), fragment.getString(2131951803), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                {
                    ClipboardHistoryFragment fragment = (ClipboardHistoryFragment) this.target;
                    ClipboardHistoryViewModel viewModel = fragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ClipboardHistoryClearer.clearHistory(viewModel, continuation));
                    // Modes 0 and 3 use the same message resource.
                    Toast.makeText(fragment.getContext(), fragment.getString(2131951804), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                {
                    UserTemplateFragment fragment = (UserTemplateFragment) this.target;
                    UserTemplateViewModel viewModel = fragment.getViewModel();
                    // Every mode above 3, and any negative mode, lands here.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserTemplateClearCoroutine(viewModel, null));
                    Toast.makeText(fragment.getContext(), fragment.getString(2131951802), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
