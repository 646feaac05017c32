/*
 * One listener class serves two buttons, split by mode. When the card opens, the first field gets
 * focus, the soft keyboard is raised and a mode 1 listener is installed on the add button. Mode 1
 * reads both fields and rejects blank input with a toast. Otherwise it starts an insert on the
 * view model and closes the card.
 */
package app.rennerex;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexViewModel;

public final class RenneRexClickListener implements View.OnClickListener {
    public final int mode;
    public final RenneRexFragment fragment;

    public RenneRexClickListener(RenneRexFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 toggles the input card, any other mode saves the entered word
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    View card = (CardView) this.fragment.binding.cardInput;
                    // The new visibility is written first and read back below, so the branch acts
                    // on the state just set. Example: a card that was GONE becomes VISIBLE and
                    // takes the else path.
                    card.setVisibility(card.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    if (card.getVisibility() == View.GONE) {
                        this.fragment.hideKeyboard();
                    } else {
                        ((TextInputEditText) this.fragment.binding.editTextYomi).requestFocus();
                        Context context = this.fragment.getContext();
                        InputMethodManager manager = null;
                        Object systemService;
                        // Without a context, or when the service is not an InputMethodManager,
                        // manager stays null and the keyboard is simply not shown.
                        if (context != null) {
                            systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        if (systemService instanceof InputMethodManager) {
                            manager = (InputMethodManager) systemService;
                        }
                        if (manager != null) {
                            manager.showSoftInput((TextInputEditText) this.fragment.binding.editTextYomi, 0);
                        }
                        // The add button is rewired each time the card opens, replacing any
                        // earlier listener on it.
                        RenneRexClickListener saveListener = new RenneRexClickListener(this.fragment, 1);
                        ((Button) this.fragment.binding.buttonAdd).setOnClickListener(saveListener);
                    }
                    return;
                }
            default:
                {
                    // String.valueOf turns a null text into the word "null". Trimming turns input
                    // such as "  " into an empty string, which hits the toast.
                    String yomi = StringsKt.trim(String.valueOf(this.fragment.binding.editTextYomi.getText())).toString();
                    String tango = StringsKt.trim(String.valueOf(this.fragment.binding.editTextTango.getText())).toString();
                    if (yomi.length() == 0 || tango.length() == 0) {
                        Toast.makeText(this.fragment.getContext(), this.fragment.getString(2131951836), Toast.LENGTH_SHORT).show();
                    } else {
                        RenneRexViewModel viewModel = this.fragment.getViewModel();
                        // launch returns at once, so the keyboard and card are hidden before the
                        // insert finishes. The insert belongs to the view model's scope rather
                        // than the fragment.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddRenneRexLambda(viewModel, yomi, tango));
                        this.fragment.hideKeyboard();
                        ((CardView) this.fragment.binding.cardInput).setVisibility(View.GONE);
                    }
                    return;
                }
        }
    }
}
