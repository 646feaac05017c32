/*
 * Implements several one-argument callbacks in one class, and the int kind chosen at construction
 * picks which branch of invoke runs against the stored target. The branches cover several jobs:
 * printing a collection element, reacting to a color dialog's page change or hex text, slicing a
 * string by an inclusive range, opening dictionary-learn and clipboard-item dialogs, closing a
 * channel, and replacing a key setting by id. Both fields are final, so one instance always runs
 * the same branch on the same target. Only kinds 0 and 4 return a String; every other branch
 * returns Unit.INSTANCE.
 */
package app.collections;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.color.view.PreviewFrameView;
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.obvino.markdownhelperkeyboard.R;
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.clipboard.coroutines.ClipboardItemClickListener;
import app.romaji.dialog.DialogInputListener;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import kotlin.Unit;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function1;
import keyboard.SettingItem;
import learn.LearnInputTask;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.SendChannel;

// One class for several one-argument callbacks; kind selects which one runs.
public final class DispatchLambda extends Lambda implements Function1 {
   /**
    * Kinds 3, 6 and 8, and any value not listed in the switch, run the default branch. Each kind
    * must therefore be paired with a target of the type its branch casts to.
    */
   public final int kind;
   /**
    * Cast per kind to the collection being printed, a MaterialDialog, a PreviewFrameView, a
    * String, a fragment or a SendChannel. A mismatched pair fails with ClassCastException on the
    * first invoke.
    */
   public final Object target;

   public DispatchLambda(int kind, Object target) {
      // Arity 1 for the Kotlin Lambda base, matching the single argument of invoke.
      super(1);
      this.kind = kind;
      this.target = target;
   }

   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0:
            // Identity comparison, so a collection that contains itself prints a placeholder
            // instead of calling String.valueOf on itself.
            if (arg == this.target) {
               arg = "(this Collection)";
            } else {
               arg = String.valueOf(arg);
            }

            return arg;
         case 1:
            // arg is the new page index.
            int page = ((Number)arg).intValue();
            MaterialDialog dialog = (MaterialDialog)this.target;
            // Page handling runs only when the dialog contains this view; otherwise the page
            // change is ignored.
            View hexContainer = dialog.findViewById(2131296479);
            if (hexContainer != null) {
               EditText hexValueView = (EditText)hexContainer.findViewById(2131296637);
               // On page 0 the preset grid's dividers are refreshed and the soft keyboard is
               // hidden using the hex field's window token.
               if (page == 0) {
                  ((DialogRecyclerView)DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.colorPresetGrid)).invalidateDividers();
                  Object systemService = dialog.getContext().getSystemService("input_method");
                  // getSystemService may return null or another type, so anything that is not an
                  // InputMethodManager becomes null and skips the hide.
                  InputMethodManager inputManager = (InputMethodManager)(!(systemService instanceof InputMethodManager) ? null : systemService);
                  if (inputManager != null) {
                     Intrinsics.checkExpressionValueIsNotNull(hexValueView, "hexValueView");
                     inputManager.hideSoftInputFromWindow(hexValueView.getWindowToken(), 0);
                  }
               } else {
                  dialog.getView().invalidateDividers(false, false);
               }
            }

            return Unit.INSTANCE;
         case 2:
            String hex = (String)arg;
            Intrinsics.checkParameterIsNotNull(hex, "it");
            // Strings shorter than 4 characters are skipped without parsing. For example, "ff0000"
            // becomes "#ff0000" and parses, while "ff0" never reaches parseColor.
            if (hex.length() >= 4) {
               Integer color;
               try {
                  color = Color.parseColor("#".concat(hex));
               } catch (Exception e) {
                  // parseColor throws on text it cannot read, such as "ff00". The null then makes
                  // the edit a silent no-op rather than a crash.
                  color = null;
               }

               if (color != null) {
                  int colorValue = (Integer)color;
                  PreviewFrameView preview = (PreviewFrameView)this.target;
                  // The onHexChanged callback can veto the edit: the preview only takes the color
                  // when it returns true.
                  if ((Boolean)preview.getOnHexChanged().invoke(color)) {
                     preview.setColor(colorValue);
                  }
               }
            }

            return Unit.INSTANCE;
         case 4:
            IntProgression range = (IntRange)arg;
            Intrinsics.checkNotNullParameter(range, "it");
            String text = (String)this.target;
            Intrinsics.checkNotNullParameter(text, "<this>");
            // The range is inclusive, so the end is last + 1. For example, range 2..4 on "abcdef"
            // gives "cde".
            return text.subSequence(range.getFirst(), range.getLast() + 1).toString();
         case 5:
            String input = (String)arg;
            Intrinsics.checkNotNullParameter(input, "input");
            DictionaryLearnFragment learnFragment = (DictionaryLearnFragment)this.target;
            String title = learnFragment.getString(2131952382);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            // The dialog's title comes from a string resource and its text is the learned input,
            // and the same input is handed to the LearnInputTask.
            DictionaryLearnFragment.showWithAction(learnFragment, DictionaryLearnFragment.buildInputDialog(learnFragment, title, input), new LearnInputTask(learnFragment, input, null));
            return Unit.INSTANCE;
         case 7:
            ClipboardHistoryItem item = (ClipboardHistoryItem)arg;
            Intrinsics.checkNotNullParameter(item, "item");
            // Ordinal 0 opens an editable text dialog and ordinal 1 opens an image preview. Any
            // other ordinal opens nothing and still returns Unit.
            int itemType = item.getItemType().ordinal();
            ClipboardHistoryFragment clipboardFragment = (ClipboardHistoryFragment)this.target;
            View dialogView;
            if (itemType != 0) {
               if (itemType == 1) {
                  dialogView = LayoutInflater.from(clipboardFragment.requireContext()).inflate(R.layout.dialog_clipboard_image, null);
                  ((ImageView)dialogView.findViewById(2131296656)).setImageBitmap(item.getImageData());
                  (new AlertDialog.Builder(clipboardFragment.requireContext())).setView(dialogView).setNegativeButton(clipboardFragment.getString(R.string.close), null).setNeutralButton(clipboardFragment.getString(R.string.delete_button_dialog_text), new ClipboardItemClickListener(clipboardFragment, item, 1)).setPositiveButton(clipboardFragment.getString(R.string.copy_image), new ClipboardItemClickListener(item, clipboardFragment)).show();
               }
            } else {
               // The text dialog preloads the item's text so that the positive button's
               // DialogInputListener can read the edited field back.
               dialogView = LayoutInflater.from(clipboardFragment.requireContext()).inflate(R.layout.dialog_clipboard_text, null);
               TextView textView = (EditText)dialogView.findViewById(2131296553);
               textView.setText(item.getTextData());
               AlertDialog.Builder builder = (new AlertDialog.Builder(clipboardFragment.requireContext())).setTitle(clipboardFragment.getString(R.string.edit_dialog_title));
               // The neutral button uses ClipboardItemClickListener with mode 0, where the image
               // dialog passes mode 1.
               builder.setView(dialogView).setPositiveButton(clipboardFragment.getString(2131952160), new DialogInputListener(textView, clipboardFragment, item, 4)).setNegativeButton(clipboardFragment.getString(2131951718), null).setNeutralButton(clipboardFragment.getString(2131951801), new ClipboardItemClickListener(clipboardFragment, item, 0)).show();
            }

            return Unit.INSTANCE;
         case 9:
            ((SendChannel)this.target).close(null);
            // close is called with a null cause.
            return Unit.INSTANCE;
         default:
            // Replaces the entry in keyEditor.keyItems whose id equals updatedItem.id, keeping its
            // position in the list.
            SettingItem updatedItem = (SettingItem)arg;
            Intrinsics.checkNotNullParameter(updatedItem, "updatedItem");
            KeyEditorFragment keyEditor = (KeyEditorFragment)this.target;
            ArrayList items = keyEditor.keyItems;
            int size = items.size();
            int next = 0;
            int foundIndex;

            while(true) {
               // Linear scan; only the first matching id is replaced, and later duplicates are
               // left as they are.
               if (next < size) {
                  Object current = items.get(next);
                  ++next;
                  if (!Intrinsics.areEqual(((SettingItem)current).id, updatedItem.id)) {
                     continue;
                  }

                  // next was already advanced past the match. For example, with ids [a, b, c] and
                  // an update for b, next is 2 here, so foundIndex is 1.
                  foundIndex = next - 1;
               } else {
                  foundIndex = -1;
               }

               // When no id matches, the list is left unchanged and the update is dropped.
               if (foundIndex != -1) {
                  keyEditor.keyItems.set(foundIndex, updatedItem);
               }

               return Unit.INSTANCE;
            }
      }
   }
}
