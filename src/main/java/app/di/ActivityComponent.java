/*
 * Fragment-level injector: each instance holds the application component, whose numbered providers
 * supply preferences and repositories, plus the ViewModelRegistry that built it. Injection runs
 * either through inject(Fragment), which picks a typed method by the fragment's runtime class, or
 * through the typed methods directly. Each typed method assigns one field from one provider of
 * AppComponent, casting the raw result. View-model factories are not built here but fetched from
 * the registry, so fragments resolve view models the same way their activity does.
 */
package app.di;

import app.about.AboutFragmentInjector;
import app.backup.BackupFragmentInjector;
import app.clipboard.ClipboardHistoryFragmentInjector;
import app.dictionary.UserDictionaryFragmentInjector;
import app.home.HomeFragmentInjector;
import app.keyboard.KeyboardEditorFragmentInjector;
import app.keyboard.KeyboardListFragmentInjector;
import app.learn.LearnDictionaryFragmentInjector;
import app.license.OpenSourceFragmentInjector;
import app.rennerex.RenneRexFragmentInjector;
import app.romaji.RomajiMapFragmentInjector;
import app.selection.KeyboardSelectionFragmentInjector;
import app.setting.KeyboardSettingFragmentInjector;
import app.setting.SettingFragmentInjector;
import app.setting.ThemeSettingFragmentInjector;
import app.sound.SoundFragmentInjector;
import app.tabs.CandidateTabOrderFragmentInjector;
import app.template.UserTemplateFragmentInjector;
import app.tutorial.TutorialFragmentInjector;

import androidx.fragment.app.Fragment;

import app.data.LearnRepository;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting.KeyboardSettingFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import app.data.RomajiRepository;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapDetailFragment;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;



import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Besides the per-screen injector interfaces, it implements Hilt's FragmentComponent and
 * FragmentEntryPoint, the types Hilt's fragment managers expect back from a fragment component
 * builder.
 */
public final class ActivityComponent
        implements HomeFragmentInjector,
                   SettingFragmentInjector,
                   KeyboardSettingFragmentInjector,
                   ThemeSettingFragmentInjector,
                   KeyboardListFragmentInjector,
                   KeyboardEditorFragmentInjector,
                   ClipboardHistoryFragmentInjector,
                   RenneRexFragmentInjector,
                   UserDictionaryFragmentInjector,
                   UserTemplateFragmentInjector,
                   CandidateTabOrderFragmentInjector,
                   KeyboardSelectionFragmentInjector,
                   RomajiMapFragmentInjector,
                   LearnDictionaryFragmentInjector,
                   OpenSourceFragmentInjector,
                   AboutFragmentInjector,
                   SoundFragmentInjector,
                   TutorialFragmentInjector,
                   BackupFragmentInjector,
                   DefaultViewModelFactories.FragmentEntryPoint,
                   GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
    /**
     * Every injection below reads one of this component's provider fields; a wrong cast surfaces
     * as a ClassCastException only when that fragment is injected.
     */
    public final AppComponent component;
    /**
     * Kept only to hand out the view-model factory.
     */
    public final ViewModelRegistry viewModelRegistry;

    public ActivityComponent(final AppComponent appComponent,
            final ViewModelRegistry viewModelRegistry) {
        this.component = appComponent;
        this.viewModelRegistry = viewModelRegistry;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The registry rebuilds its class map on every call, so each call returns a new
        // factory-factory rather than a cached one.
        return viewModelRegistry.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectKeyboardListFragment(KeyboardListFragment fragment) {
        // provider0 is cast to AppPreference here and everywhere else in this package where it is
        // read.
        fragment.appPreference = (AppPreference) component.provider0.get();
    }

    /** Injects the fields of any of the app's fragments. */
    public void inject(Fragment fragment) {
        // The first matching instanceof wins, so a subclass of a listed fragment is injected as
        // that type. The two candidate-height fragments are filled inline from provider0 instead
        // of through a typed method. Any other fragment class, or null, matches no branch and is
        // left unchanged.
        if (fragment instanceof KeyboardListFragment) {
            injectKeyboardListFragment((KeyboardListFragment) fragment);
        } else if (fragment instanceof DictionaryLearnFragment) {
            injectDictionaryLearnFragment((DictionaryLearnFragment) fragment);
        } else if (fragment instanceof KeyboardSettingFragment) {
            injectKeyboardSettingFragment((KeyboardSettingFragment) fragment);
        } else if (fragment instanceof CandidateViewHeightSettingFragment) {
            ((CandidateViewHeightSettingFragment) fragment).appPreference = (AppPreference) component.provider0.get();
        } else if (fragment instanceof CandidateHeightLandscapeSettingFragment) {
            ((CandidateHeightLandscapeSettingFragment) fragment).appPreference = (AppPreference) component.provider0.get();
        } else if (fragment instanceof RomajiMapFragment) {
            injectRomajiMapFragment((RomajiMapFragment) fragment);
        } else if (fragment instanceof RomajiMapDetailFragment) {
            injectRomajiMapDetailFragment((RomajiMapDetailFragment) fragment);
        } else if (fragment instanceof CandidateTabOrderFragment) {
            injectCandidateTabOrderFragment((CandidateTabOrderFragment) fragment);
        } else if (fragment instanceof KeyboardSelectionFragment) {
            injectKeyboardSelectionFragment((KeyboardSelectionFragment) fragment);
        }
    }

    @Override
    public void injectDictionaryLearnFragment(DictionaryLearnFragment fragment) {
        // provider4 is the same LearnRepository source that ServiceComponent gives the IME
        // service.
        fragment.learnRepository = (LearnRepository) component.provider4.get();
    }

    @Override
    public void injectKeyboardSettingFragment(KeyboardSettingFragment fragment) {
        fragment.appPreference = (AppPreference) component.provider0.get();
    }

    @Override
    public void injectRomajiMapFragment(RomajiMapFragment fragment) {
        // Both romaji fragments read provider6, the RomajiRepository source the IME service also
        // uses.
        fragment.repository = (RomajiRepository) component.provider6.get();
    }

    @Override
    public void injectRomajiMapDetailFragment(RomajiMapDetailFragment fragment) {
        fragment.repository = (RomajiRepository) component.provider6.get();
    }

    @Override
    public void injectCandidateTabOrderFragment(CandidateTabOrderFragment fragment) {
        // Same AppPreference source as the other settings fragments.
        fragment.appPreference = (AppPreference) component.provider0.get();
    }

    @Override
    public void injectKeyboardSelectionFragment(KeyboardSelectionFragment fragment) {
        // Like the tab-order fragment, only the preference field is set.
        fragment.appPreference = (AppPreference) component.provider0.get();
    }
}
