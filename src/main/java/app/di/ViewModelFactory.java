/*
 * Provider that constructs one kind of view model, chosen by the index fixed at construction;
 * every get() builds a new instance. Dependencies, where a constructor needs them, come from the
 * application component's numbered providers. The two view models that take an Application also
 * get it from the component's context module.
 */
package app.di;

import app.data.KeyboardLayoutRepository;
import app.data.RenneRexRepository;
import app.data.UserTemplateRepository;
import app.data.UserWordRepository;
import app.database2.DaoRegistry;
import app.ui.binding.ClipboardRepository;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;

import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryViewModel;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorViewModel;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListViewModel;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexViewModel;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.data.CandidateTabOrderViewModel;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionViewModel;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateViewModel;

public final class ViewModelFactory
        implements javax.inject.Provider {
    public final AppComponent component;
    /**
     * Only the clipboard case reads the app component through this field. ViewModelFactories
     * passes the same AppComponent to both, so either path reaches the same providers.
     */
    public final ViewModelFactories viewModelFactories;
    /**
     * Ranges from 0 to 7, one value per view model.
     */
    public final int index;

    public ViewModelFactory(final AppComponent appComponent,
            final ViewModelFactories viewModelFactories,
            final int n) {
        this.component = appComponent;
        this.viewModelFactories = viewModelFactories;
        this.index = n;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.component;
        // The index selects which view model this factory creates
        switch (this.index) {
            case 0: {
                // Indexes 0 and 4 build view models that take no dependencies.
                return new  CandidateTabOrderViewModel();
            }
            case 1: {
                // Wraps provider69's DaoRegistry in a new ClipboardRepository each time, so it is
                // never the object provider11 gives the IME service.
                return new ClipboardHistoryViewModel(new ClipboardRepository((DaoRegistry) this.viewModelFactories.component.provider69.get()));
            }
            case 2: {
                return new KeyboardEditorViewModel((KeyboardLayoutRepository) appComponent.provider1.get());
            }
            case 3: {
                return new KeyboardListViewModel((KeyboardLayoutRepository) appComponent.provider1.get());
            }
            case 4: {
                return new KeyboardSelectionViewModel();
            }
            case 5: {
                return new RenneRexViewModel((RenneRexRepository) appComponent.provider70.get());
            }
            case 6: {
                UserWordRepository repository = (UserWordRepository) appComponent.provider8.get();
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appContext);
                // checkNotNullFromProvides throws a NullPointerException if the Application is
                // null, before it can reach the view model; case 7 repeats the same steps.
                Preconditions.checkNotNullFromProvides(application);
                return new UserDictionaryViewModel(repository, application);
            }
            case 7: {
                UserTemplateRepository repository = (UserTemplateRepository) appComponent.provider72.get();
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appContext);
                Preconditions.checkNotNullFromProvides(application);
                return new UserTemplateViewModel(repository, application);
            }
        }
        // Any index outside 0 to 7 leaves the switch and throws an AssertionError carrying that
        // index, for example a factory made with 8.
        throw new AssertionError(this.index);
    }
}
