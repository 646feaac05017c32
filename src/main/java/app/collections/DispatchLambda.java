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
import common.CommonUtils;
import core.UnitValue;
import dialogs.PickerDialog;
import dispatch.LatestValueRunnable;
import functions.OneArgFunction;
import indexing.IndexedSource;
import jobs.CompletionHandle;
import keyboard.SettingItem;
import learn.LearnInputTask;
import paging.LoadStateDispatcher;
import paging.LoadStateSnapshot;
import paging.PagingSession;
import ranges.ClosedIntRange;
import ranges.IntStepRange;
import runtime.LambdaBase;
import runtime.RuntimeChecks;

// One class for several one-argument callbacks; kind selects which one runs.
public final class DispatchLambda extends LambdaBase implements OneArgFunction {
   /**
    * kind picks the branch in invoke, and target must be the type that branch casts it to. A
    * mismatch fails with ClassCastException when invoked.
    */
   public final int kind;
   public final Object target;

   public DispatchLambda(int kind, Object target) {
      super(1);
      this.kind = kind;
      this.target = target;
   }

   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0:
            // A collection containing itself prints a placeholder for that element instead of
            // recursing into its own text.
            if (arg == (ReadOnlyCollection) this.target) {
               arg = "(this Collection)";
            } else {
               arg = String.valueOf(arg);
            }

            return arg;
         case 1:
            // arg is the new page index. Confirm stays enabled only while a value is selected.
            int page = ((Number)arg).intValue();
            PickerDialog dialog = (PickerDialog)this.target;
            CommonUtils.setConfirmEnabled(dialog, CommonUtils.selectedValue(dialog) != null);
            View hexContainer = dialog.findViewById(2131296479);
            if (hexContainer != null) {
               EditText hexValueView = (EditText)hexContainer.findViewById(2131296637);
               // On page 0 the keyboard is hidden from the hex field's window. Any other page
               // calls setState(false, false) on the dialog behavior instead.
               if (page == 0) {
                  ((DialogRecyclerView)CommonUtils.pageView(dialog).findViewById(2131296482)).s0();
                  Object systemService = dialog.getContext().getSystemService("input_method");
                  // The cast is guarded, so any other service type gives null and the keyboard
                  // step is skipped.
                  InputMethodManager inputManager = (InputMethodManager)(!(systemService instanceof InputMethodManager) ? null : systemService);
                  if (inputManager != null) {
                     RuntimeChecks.requireExpressionValue(hexValueView, "hexValueView");
                     inputManager.hideSoftInputFromWindow(hexValueView.getWindowToken(), 0);
                  }
               } else {
                  dialog.behavior.setState(false, false);
               }
            }

            return UnitValue.INSTANCE;
         case 2:
            String hex = (String)arg;
            RuntimeChecks.requireParameter(hex, "it");
            // Text shorter than 4 characters is ignored. Text that Color.parseColor rejects is
            // also ignored rather than thrown.
            if (hex.length() >= 4) {
               Integer color;
               try {
                  color = Color.parseColor("#".concat(hex));
               } catch (Exception e) {
                  color = null;
               }

               if (color != null) {
                  int colorValue = (Integer)color;
                  PreviewFrameView preview = (PreviewFrameView)this.target;
                  // The preview color changes only when the onHexChanged callback returns true.
                  if ((Boolean)preview.getOnHexChanged().invoke(color)) {
                     preview.setColor(colorValue);
                  }
               }
            }

            return UnitValue.INSTANCE;
         case 3:
            int position = ((Number)arg).intValue();
            return ((IndexedSource)this.target).itemAt(position);
         case 4:
            IntStepRange range = (ClosedIntRange)arg;
            RuntimeChecks.checkParameter(range, "it");
            String text = (String)this.target;
            RuntimeChecks.checkParameter(text, "<this>");
            // The range is inclusive, hence last + 1. For example, range 2..4 of "keyboard" gives
            // "ybo".
            return text.subSequence(range.first, range.last + 1).toString();
         case 5:
            String input = (String)arg;
            RuntimeChecks.checkParameter(input, "input");
            DictionaryLearnFragment learnFragment = (DictionaryLearnFragment)this.target;
            String title = learnFragment.getString(2131952382);
            RuntimeChecks.checkExpressionValue(title, "getString(...)");
            DictionaryLearnFragment.showWithAction(learnFragment, DictionaryLearnFragment.buildInputDialog(learnFragment, title, input), new LearnInputTask(learnFragment, input, null));
            return UnitValue.INSTANCE;
         case 6:
            ((CompletionHandle)this.target).signal();
            return UnitValue.INSTANCE;
         case 7:
            ClipboardHistoryItem item = (ClipboardHistoryItem)arg;
            RuntimeChecks.checkParameter(item, "item");
            // Ordinal 0 opens an editable text dialog and 1 an image dialog. Any other item type
            // does nothing.
            int itemType = item.getItemType().ordinal();
            ClipboardHistoryFragment clipboardFragment = (ClipboardHistoryFragment)this.target;
            View dialogView;
            if (itemType != 0) {
               if (itemType == 1) {
                  dialogView = LayoutInflater.from(clipboardFragment.P()).inflate(2131492918, null);
                  ((ImageView)dialogView.findViewById(2131296656)).setImageBitmap(item.getImageData());
                  (new AlertDialog.Builder(clipboardFragment.P())).setView(dialogView).setNegativeButton(clipboardFragment.getString(2131951760), null).setNeutralButton(clipboardFragment.getString(2131951801), new ClipboardItemClickListener(clipboardFragment, item, 1)).setPositiveButton(clipboardFragment.getString(2131952180), new ClipboardItemClickListener(item, clipboardFragment)).show();
               }
            } else {
               dialogView = LayoutInflater.from(clipboardFragment.P()).inflate(2131492916, null);
               TextView textView = (EditText)dialogView.findViewById(2131296553);
               textView.setText(item.getTextData());
               AlertDialog.Builder builder = (new AlertDialog.Builder(clipboardFragment.P())).setTitle(clipboardFragment.getString(2131951828));
               builder.setView(dialogView).setPositiveButton(clipboardFragment.getString(2131952160), new DialogInputListener(textView, clipboardFragment, item, 4)).setNegativeButton(clipboardFragment.getString(2131951718), null).setNeutralButton(clipboardFragment.getString(2131951801), new ClipboardItemClickListener(clipboardFragment, item, 0)).show();
            }

            return UnitValue.INSTANCE;
         case 8:
            LoadStateSnapshot loadState = (LoadStateSnapshot)arg;
            RuntimeChecks.checkParameter(loadState, "loadState");
            LoadStateDispatcher dispatcher = (LoadStateDispatcher)this.target;
            // Without posting, listeners run at once. The copy-on-write list lets listeners be
            // added or removed during the loop without affecting this pass.
            if (!(Boolean)dispatcher.postToHandler.getValue()) {
               Iterator listeners = ((CopyOnWriteArrayList)dispatcher.listeners).iterator();

               while(listeners.hasNext()) {
                  ((OneArgFunction)listeners.next()).invoke(loadState);
               }
            } else {
               Handler handler = (Handler)dispatcher.mainHandler.getValue();
               LatestValueRunnable pending = dispatcher.pendingDispatch;
               // Removing the pending runnable, replacing its value and reposting it collapses
               // rapid updates into one main-thread dispatch carrying only the latest state.
               handler.removeCallbacks(pending);
               ((AtomicReference)pending.latest).set(loadState);
               handler.post(pending);
            }

            return UnitValue.INSTANCE;
         case 9:
            ((PagingSession)this.target).controller.reset(null, false);
            return UnitValue.INSTANCE;
         default:
            SettingItem updatedItem = (SettingItem)arg;
            RuntimeChecks.checkParameter(updatedItem, "updatedItem");
            KeyEditorFragment keyEditor = (KeyEditorFragment)this.target;
            // Replaces the first key item whose id equals updatedItem.id. When nothing matches,
            // the list is left unchanged.
            ArrayList items = keyEditor.keyItems;
            int size = items.size();
            int next = 0;
            int foundIndex;

            while(true) {
               if (next < size) {
                  Object current = items.get(next);
                  ++next;
                  if (!RuntimeChecks.areEqual(((SettingItem)current).id, updatedItem.id)) {
                     continue;
                  }

                  foundIndex = next - 1;
               } else {
                  foundIndex = -1;
               }

               if (foundIndex != -1) {
                  keyEditor.keyItems.set(foundIndex, updatedItem);
               }

               return UnitValue.INSTANCE;
            }
      }
   }
}
