/*
 * View-model scope component: the constructor creates eight ViewModelFactory providers with
 * indexes 0 to 7, and getHiltViewModelMap() exposes them keyed by view-model class. Hilt looks up
 * the requested class in that map and calls get() on the matching provider to build the instance.
 * ViewModelRegistry creates a new one of these on each ViewModelComponentBuilder.build().
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryViewModel;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorViewModel;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListViewModel;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexViewModel;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.data.CandidateTabOrderViewModel;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionViewModel;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements the entry point from which Hilt's HiltViewModelFactory reads the class-to-provider
 * map and the assisted map.
 */
public final class ViewModelFactories
        implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
                   GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
    public final AppComponent component;
    public final ViewModelFactory tabOrderFactory;
    public final ViewModelFactory clipboardHistoryFactory;
    public final ViewModelFactory keyboardEditorFactory;
    public final ViewModelFactory keyboardListFactory;
    public final ViewModelFactory keyboardSelectionFactory;
    public final ViewModelFactory renneRexFactory;
    public final ViewModelFactory userDictionaryFactory;
    public final ViewModelFactory userTemplateFactory;

    /**
     * Each index must agree with the switch in ViewModelFactory.get(): index 5, for example,
     * builds RenneRexViewModel, which is why renneRexFactory is the one keyed under
     * RenneRexViewModel.class.
     */
    public ViewModelFactories(final AppComponent appComponent, final ContextModule contextModule) {
        this.component = appComponent;
        this.tabOrderFactory = new ViewModelFactory(appComponent, this, 0);
        this.clipboardHistoryFactory = new ViewModelFactory(appComponent, this, 1);
        this.keyboardEditorFactory = new ViewModelFactory(appComponent, this, 2);
        this.keyboardListFactory = new ViewModelFactory(appComponent, this, 3);
        this.keyboardSelectionFactory = new ViewModelFactory(appComponent, this, 4);
        this.renneRexFactory = new ViewModelFactory(appComponent, this, 5);
        this.userDictionaryFactory = new ViewModelFactory(appComponent, this, 6);
        this.userTemplateFactory = new ViewModelFactory(appComponent, this, 7);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Capacity 8 fits the eight entries; the raw Map accepts the raw-typed factories without
        // casts.
        Map map = new HashMap<Class<?>, Provider<ViewModel>>(8);
        // Keys must be the exact classes requested, so a view model missing here cannot be found
        // through this map. Each of these classes should also be named in
        // ViewModelRegistry.getViewModelKeys().
        map.put(CandidateTabOrderViewModel.class, tabOrderFactory);
        map.put(ClipboardHistoryViewModel.class, clipboardHistoryFactory);
        map.put(KeyboardEditorViewModel.class, keyboardEditorFactory);
        map.put(KeyboardListViewModel.class, keyboardListFactory);
        map.put(KeyboardSelectionViewModel.class, keyboardSelectionFactory);
        map.put(RenneRexViewModel.class, renneRexFactory);
        map.put(UserDictionaryViewModel.class, userDictionaryFactory);
        map.put(UserTemplateViewModel.class, userTemplateFactory);
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // There are no assisted view models, so this map is always empty.
        return Collections.emptyMap();
    }
}
