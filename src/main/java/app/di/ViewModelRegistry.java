/*
 * Activity component for MainActivity: it injects the activity, creates fragment components, and
 * gives Hilt its view-model factory. The view-model path starts at getViewModelKeys() and runs
 * through getHiltInternalFactoryFactory(), which loads each name as a class. That method then
 * pairs the set with a builder that makes a new ViewModelFactories on each build. The application
 * component and the retained ContextModule are passed down to every lower scope, so all of them
 * read the same providers.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.HashMap;
import java.util.Map;

public final class ViewModelRegistry
        implements MainActivityInjector,
                   DefaultViewModelFactories.ActivityEntryPoint,
                   dagger.hilt.android.components.ActivityComponent,
                   FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                   GeneratedComponent {
    public final ViewModelRegistry selfRef = this;
    /**
     * Holds the application component; MainActivityTask reaches provider0 through this field.
     */
    public final AppComponent context;
    /**
     * Handed on to each ViewModelFactories built below.
     */
    public final ContextModule module;

    public ViewModelRegistry(final AppComponent appComponent, final ContextModule contextModule) {
        this.context = appComponent;
        this.module = contextModule;
    }

    /**
     * Lists the fully qualified names of the eight view models mapped in ViewModelFactories. Keep
     * the two lists in step, and make sure each name loads with Class.forName.
     */
    public final Set getViewModelKeys() {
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
        // Picks the set by size: empty gives the shared empty set, one name gives a singleton, and
        // more give an unmodifiable HashSet. With eight names the last branch runs, and any
        // duplicate name collapses into one entry.
        return arrayList.isEmpty()
                ? Collections.EMPTY_SET
                : (arrayList.size() == 1
                        ? Collections.singleton(arrayList.get(0))
                        : Collections.unmodifiableSet(new HashSet<Object>(arrayList)));
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        // Runs the index-0 task at once, with the activity as its context. That task sets the
        // activity's injected flag, so repeat calls leave the assigned dependency as it is.
        new MainActivityTask(activity, 0).onContextAvailable(activity);
    }

    /**
     * Hilt's view-model factory for this activity and its fragments: the view models named by getViewModelKeys()
     * come from ViewModelFactories.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Rebuilt on every call: each name is loaded with Class.forName and mapped to TRUE.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Object name : getViewModelKeys()) {
            try {
                keys.put(Class.forName((String) name), Boolean.TRUE);
            } catch (ClassNotFoundException e) {
                // A single unloadable name aborts the whole build with an IllegalStateException
                // rather than being skipped.
                throw new IllegalStateException(e);
            }
        }
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // The handle and lifecycle are dropped; none of the view models ViewModelFactory
                // builds take them.
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                return new ViewModelFactories(context, module);
            }
        });
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored; each build() returns a new ActivityComponent bound to
                // this registry, not to a particular fragment.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new ActivityComponent(context, ViewModelRegistry.this);
            }
        };
    }
}
