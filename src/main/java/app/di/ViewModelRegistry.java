package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ViewModelRegistry
        implements MainActivityInjector,
                   u3.a_2,
                   u3.g_2,
                   v3.g_2,
                   x3.a_2 {
    public final ViewModelRegistry selfRef = this;
    public final AppComponent context;
    public final ContextModule module;

    public ViewModelRegistry(final AppComponent appComponent, final ContextModule contextModule) {
        this.context = appComponent;
        this.module = contextModule;
    }

    /**
     * Lists the fully qualified names of the eight view models. These are the same eight that
     * ViewModelFactory builds by index 0–7.
     */
    public final Set a() {
        ArrayList arrayList =
                new ArrayList(8);
        arrayList.add(
                "com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.data.CandidateTabOrderViewModel");
        arrayList.add(
                "com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryViewModel");
        arrayList.add(
                "com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorViewModel");
        arrayList.add(
                "com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListViewModel");
        arrayList.add(
                "com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionViewModel");
        arrayList.add(
                "com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexViewModel");
        arrayList.add(
                "com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel");
        arrayList.add(
                "com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateViewModel");
        // The returned set is unmodifiable. A name added twice would collapse to one entry in the
        // HashSet.
        return arrayList.isEmpty()
                ? Collections.EMPTY_SET
                : (arrayList.size() == 1
                        ? Collections.singleton(arrayList.get(0))
                        : Collections.unmodifiableSet(new HashSet<Object>(arrayList)));
    }
}
