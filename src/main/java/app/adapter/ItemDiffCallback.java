/*
 * Supplies DiffUtil's item and content comparisons for several list adapters, with kind, fixed at
 * construction, choosing the type both items are cast to. areItemsTheSame decides whether an old
 * and a new element are the same entry, by id, key, first element, equality or reference depending
 * on kind. areContentsTheSame, which DiffUtil asks only for pairs that passed that test, decides
 * whether the row must be rebound. Both methods switch on the same kinds, so a kind added to one
 * needs the same cast in the other, and a list whose elements do not match the kind fails with
 * ClassCastException at its first comparison.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.inputtype.CandidateTab;
import app.inputtype.ItemModel;

import kotlin.Pair;
import entries.ListEntry;
import items.ListItem;

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    // Selects which item type this callback compares
    public final int kind;

    /**
     * Kinds: 0 RomajiMapEntity, 1 and 3 CandidateItem, 2 String, 4 RenneRex, 5 CandidateTab, 6
     * ListItem, 7 ItemModel, 8 ClipboardHistoryItem, 9 UserWord, 10 UserTemplate, 11 ListEntry.
     * Any other value, negatives included, falls to CustomKeyboardLayout.
     */
    public ItemDiffCallback(int i) {
        super();
        // kind never changes, so each instance serves one item type, and the adapter that owns it
        // must only submit lists of that type.
        this.kind = i;
    }

    /**
     * Most kinds compare with equals, so whether an edit counts as a content change depends on
     * what each type's equals covers.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {

        // Dispatch happens on every call; the cast in each branch is the only type check.
        switch (kind) {
            case 0:
                RomajiMapEntity romajiMapEntity = (RomajiMapEntity) obj;
                RomajiMapEntity romajiMapEntity2 = (RomajiMapEntity) obj2;
                // A null element reaching here makes this check throw instead of returning false;
                // the same holds in every branch.
                Intrinsics.checkNotNullParameter(romajiMapEntity, "oldItem");
                Intrinsics.checkNotNullParameter(romajiMapEntity2, "newItem");
                return romajiMapEntity.equals(romajiMapEntity2);
            // Kotlin Pair equality compares both components, so ("a", ("b", 1)) against ("a",
            // ("b", 2)) passes areItemsTheSame but fails here, and the row is rebound.
            case 1:
                Pair candidateItem = (Pair) obj;
                Pair candidateItem2 = (Pair) obj2;
                Intrinsics.checkNotNullParameter(candidateItem, "oldItem");
                Intrinsics.checkNotNullParameter(candidateItem2, "newItem");
                return candidateItem.equals(candidateItem2);
            // Strings use equals in both methods, so a string element is never reported as the
            // same item with changed content.
            case 2:
                String str = (String) obj;
                String str2 = (String) obj2;
                Intrinsics.checkNotNullParameter(str, "oldItem");
                Intrinsics.checkNotNullParameter(str2, "newItem");
                return str.equals(str2);
            // Compares exactly as kind 1 does.
            case 3:
                Pair candidateItem3 = (Pair) obj;
                Pair candidateItem4 = (Pair) obj2;
                Intrinsics.checkNotNullParameter(candidateItem3, "oldItem");
                Intrinsics.checkNotNullParameter(candidateItem4, "newItem");
                return candidateItem3.equals(candidateItem4);
            case 4:
                RenneRex renneRex = (RenneRex) obj;
                RenneRex renneRex2 = (RenneRex) obj2;
                Intrinsics.checkNotNullParameter(renneRex, "a");
                Intrinsics.checkNotNullParameter(renneRex2, "b");
                return renneRex.equals(renneRex2);
            // Reference comparison: two distinct CandidateTab instances are different items even
            // if their fields match, and the same instance never counts as changed.
            case 5:
                CandidateTab candidateTab = (CandidateTab) obj;
                CandidateTab candidateTab2 = (CandidateTab) obj2;
                Intrinsics.checkNotNullParameter(candidateTab, "oldItem");
                Intrinsics.checkNotNullParameter(candidateTab2, "newItem");
                return candidateTab == candidateTab2;
            case 6:
                ListItem listItem = (ListItem) obj;
                ListItem listItem2 = (ListItem) obj2;
                Intrinsics.checkNotNullParameter(listItem, "oldItem");
                Intrinsics.checkNotNullParameter(listItem2, "newItem");
                return listItem.equals(listItem2);
            // Reference comparison in both methods, as for kind 5, so a new instance counts as a
            // removal plus an insertion, never as a change.
            case 7:
                ItemModel itemModel = (ItemModel) obj;
                ItemModel itemModel2 = (ItemModel) obj2;
                Intrinsics.checkNotNullParameter(itemModel, "oldItem");
                Intrinsics.checkNotNullParameter(itemModel2, "newItem");
                return itemModel == itemModel2;
            case 8:
                ClipboardHistoryItem clipboardHistoryItem = (ClipboardHistoryItem) obj;
                ClipboardHistoryItem clipboardHistoryItem2 = (ClipboardHistoryItem) obj2;
                Intrinsics.checkNotNullParameter(clipboardHistoryItem, "oldItem");
                Intrinsics.checkNotNullParameter(clipboardHistoryItem2, "newItem");
                // Identity uses the id while contents use equals, so a same-id entry is rebound
                // only when equals reports a difference.
                return clipboardHistoryItem.equals(clipboardHistoryItem2);
            case 9:
                UserWord userWord = (UserWord) obj;
                UserWord userWord2 = (UserWord) obj2;
                Intrinsics.checkNotNullParameter(userWord, "oldItem");
                Intrinsics.checkNotNullParameter(userWord2, "newItem");
                return userWord.equals(userWord2);
            case 10:
                UserTemplate userTemplate = (UserTemplate) obj;
                UserTemplate userTemplate2 = (UserTemplate) obj2;
                Intrinsics.checkNotNullParameter(userTemplate, "oldItem");
                Intrinsics.checkNotNullParameter(userTemplate2, "newItem");
                return userTemplate.equals(userTemplate2);
            case 11:
                ListEntry listEntry = (ListEntry) obj;
                ListEntry listEntry2 = (ListEntry) obj2;
                Intrinsics.checkNotNullParameter(listEntry, "oldItem");
                Intrinsics.checkNotNullParameter(listEntry2, "newItem");
                return listEntry.equals(listEntry2);
            default:
                CustomKeyboardLayout customKeyboardLayout = (CustomKeyboardLayout) obj;
                CustomKeyboardLayout customKeyboardLayout2 = (CustomKeyboardLayout) obj2;
                Intrinsics.checkNotNullParameter(customKeyboardLayout, "oldItem");
                Intrinsics.checkNotNullParameter(customKeyboardLayout2, "newItem");
                return customKeyboardLayout.equals(customKeyboardLayout2);
        }
    }

    /**
     * Decides identity only; true leads DiffUtil to ask areContentsTheSame for the same pair,
     * while false makes it treat the two as different rows.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {

        switch (kind) {
            case 0:
                RomajiMapEntity romajiMapEntity = (RomajiMapEntity) obj;
                RomajiMapEntity romajiMapEntity2 = (RomajiMapEntity) obj2;
                Intrinsics.checkNotNullParameter(romajiMapEntity, "oldItem");
                Intrinsics.checkNotNullParameter(romajiMapEntity2, "newItem");
                // Same row when ids match even if every other field differs; those fields are then
                // checked by areContentsTheSame.
                return romajiMapEntity.getId() == romajiMapEntity2.getId();
            case 1:
                Pair candidateItem = (Pair) obj;
                Pair candidateItem2 = (Pair) obj2;
                Intrinsics.checkNotNullParameter(candidateItem, "oldItem");
                Intrinsics.checkNotNullParameter(candidateItem2, "newItem");
                // Intrinsics.areEqual treats two null first elements as equal and otherwise calls
                // equals, so only the title decides identity: ("a", ("b", 1)) and ("a", ("c", 2))
                // are one row whose content changed.
                return Intrinsics.areEqual(candidateItem.getFirst(), candidateItem2.getFirst());
            case 2:
                String str = (String) obj;
                String str2 = (String) obj2;
                Intrinsics.checkNotNullParameter(str, "oldItem");
                Intrinsics.checkNotNullParameter(str2, "newItem");
                return str.equals(str2);
            case 3:
                Pair candidateItem3 = (Pair) obj;
                Pair candidateItem4 = (Pair) obj2;
                Intrinsics.checkNotNullParameter(candidateItem3, "oldItem");
                Intrinsics.checkNotNullParameter(candidateItem4, "newItem");
                // Same rule as kind 1.
                return Intrinsics.areEqual(candidateItem3.getFirst(), candidateItem4.getFirst());
            case 4:
                RenneRex renneRex = (RenneRex) obj;
                RenneRex renneRex2 = (RenneRex) obj2;
                Intrinsics.checkNotNullParameter(renneRex, "a");
                Intrinsics.checkNotNullParameter(renneRex2, "b");
                // Matched by id, like kind 0.
                return renneRex.getId() == renneRex2.getId();
            case 5:
                CandidateTab candidateTab = (CandidateTab) obj;
                CandidateTab candidateTab2 = (CandidateTab) obj2;
                Intrinsics.checkNotNullParameter(candidateTab, "oldItem");
                Intrinsics.checkNotNullParameter(candidateTab2, "newItem");
                return candidateTab == candidateTab2;
            case 6:
                ListItem listItem = (ListItem) obj;
                ListItem listItem2 = (ListItem) obj2;
                Intrinsics.checkNotNullParameter(listItem, "oldItem");
                Intrinsics.checkNotNullParameter(listItem2, "newItem");
                // Identity comes from the key field, compared null-tolerantly, while
                // areContentsTheSame uses the whole object's equals.
                return Intrinsics.areEqual(listItem.key, listItem2.key);
            case 7:
                ItemModel itemModel = (ItemModel) obj;
                ItemModel itemModel2 = (ItemModel) obj2;
                Intrinsics.checkNotNullParameter(itemModel, "oldItem");
                Intrinsics.checkNotNullParameter(itemModel2, "newItem");
                return itemModel == itemModel2;
            case 8:
                ClipboardHistoryItem clipboardHistoryItem = (ClipboardHistoryItem) obj;
                ClipboardHistoryItem clipboardHistoryItem2 = (ClipboardHistoryItem) obj2;
                Intrinsics.checkNotNullParameter(clipboardHistoryItem, "oldItem");
                Intrinsics.checkNotNullParameter(clipboardHistoryItem2, "newItem");
                // Clipboard entries, user words and user templates are all matched by id.
                return clipboardHistoryItem.getId() == clipboardHistoryItem2.getId();
            case 9:
                UserWord userWord = (UserWord) obj;
                UserWord userWord2 = (UserWord) obj2;
                Intrinsics.checkNotNullParameter(userWord, "oldItem");
                Intrinsics.checkNotNullParameter(userWord2, "newItem");
                return userWord.getId() == userWord2.getId();
            case 10:
                UserTemplate userTemplate = (UserTemplate) obj;
                UserTemplate userTemplate2 = (UserTemplate) obj2;
                Intrinsics.checkNotNullParameter(userTemplate, "oldItem");
                Intrinsics.checkNotNullParameter(userTemplate2, "newItem");
                return userTemplate.getId() == userTemplate2.getId();
            case 11:
                ListEntry listEntry = (ListEntry) obj;
                ListEntry listEntry2 = (ListEntry) obj2;
                Intrinsics.checkNotNullParameter(listEntry, "oldItem");
                Intrinsics.checkNotNullParameter(listEntry2, "newItem");
                // Matched by key, as for kind 6.
                return Intrinsics.areEqual(listEntry.key, listEntry2.key);
            default:
                CustomKeyboardLayout customKeyboardLayout = (CustomKeyboardLayout) obj;
                CustomKeyboardLayout customKeyboardLayout2 = (CustomKeyboardLayout) obj2;
                Intrinsics.checkNotNullParameter(customKeyboardLayout, "oldItem");
                Intrinsics.checkNotNullParameter(customKeyboardLayout2, "newItem");
                // Layouts are the same entry when their layout ids match.
                return customKeyboardLayout.getLayoutId() == customKeyboardLayout2.getLayoutId();
        }
    }
}
