/*
 * Root of the hand-wired Hilt graph: the constructor creates one Provider per binding index
 * through ProviderFactory, passing this component along. The other components in the package read
 * those fields and cast what they return. The next scopes also come from here:
 * retainedComponentBuilder() yields a new ContextModule and serviceComponentBuilder() a new
 * ServiceComponent, and both hold this instance. The kept ApplicationContextModule is how
 * view-model code reaches the Application.
 */
package app.di;

import app.ime.handlers.ProviderFactory;

import com.obvino.markdownhelperkeyboard.App;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

import android.app.Service;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * Implements the entry points Hilt's managers query on the application component: app injection,
 * the fragment getContext flag, and the builders for the activity-retained and service scopes.
 */
public final class AppComponent
        implements ApplicationInjector,
                   FragmentGetContextFix.FragmentGetContextFixEntryPoint,
                   HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                   ServiceComponentManager.ServiceComponentBuilderEntryPoint,
                   GeneratedComponent {
    /**
     * Assigned by a field initializer, so it already points at this object before the constructor
     * body runs.
     */
    public final AppComponent selfRef = this;
    /**
     * ViewModelFactory passes it to ApplicationContextModule_ProvideApplicationFactory to get the
     * Application for the user dictionary and user template view models.
     */
    public final ApplicationContextModule appContext;
    /**
     * Binding 0; each reader in this package casts it to AppPreference: MainActivity, several
     * settings fragments and the IME service.
     */
    public final Provider provider0;
    public final Provider provider3;
    public final Provider provider2;
    /**
     * Binding 1, cast to KeyboardLayoutRepository for the IME service and for the keyboard editor
     * and keyboard list view models.
     */
    public final Provider provider1;
    public final Provider provider5;
    /**
     * Binding 4, cast to LearnRepository for the IME service and DictionaryLearnFragment.
     */
    public final Provider provider4;
    public final Provider provider7;
    /**
     * Binding 6, cast to RomajiRepository for the IME service and both romaji map fragments.
     */
    public final Provider provider6;
    public final Provider provider9;
    /**
     * Binding 8, cast to UserWordRepository for the IME service and the user dictionary view
     * model.
     */
    public final Provider provider8;
    /**
     * Binding 11, cast to ClipboardRepository for the IME service only; the clipboard history view
     * model builds its own repository from provider69.
     */
    public final Provider provider11;
    /**
     * Binding 12, cast to ClickedSymbolRepository for the IME service.
     */
    public final Provider provider12;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider15;
    public final Provider provider16;
    public final Provider provider17;
    public final Provider provider18;
    public final Provider provider19;
    public final Provider provider20;
    public final Provider provider21;
    public final Provider provider22;
    public final Provider provider23;
    public final Provider provider24;
    public final Provider provider25;
    public final Provider provider26;
    public final Provider provider27;
    public final Provider provider28;
    public final Provider provider29;
    public final Provider provider30;
    public final Provider provider31;
    public final Provider provider32;
    public final Provider provider33;
    public final Provider provider34;
    public final Provider provider35;
    public final Provider provider36;
    public final Provider provider37;
    public final Provider provider38;
    public final Provider provider39;
    public final Provider provider40;
    public final Provider provider41;
    public final Provider provider42;
    public final Provider provider43;
    public final Provider provider44;
    public final Provider provider45;
    public final Provider provider46;
    public final Provider provider47;
    public final Provider provider48;
    public final Provider provider49;
    public final Provider provider50;
    public final Provider provider51;
    public final Provider provider52;
    public final Provider provider53;
    public final Provider provider54;
    public final Provider provider55;
    public final Provider provider56;
    public final Provider provider57;
    public final Provider provider58;
    public final Provider provider59;
    public final Provider provider60;
    /**
     * Indexes jump from 60 to 62 here; binding 61 is declared after provider68, and binding 10
     * after that.
     */
    public final Provider provider62;
    public final Provider provider63;
    public final Provider provider64;
    public final Provider provider65;
    public final Provider provider66;
    public final Provider provider67;
    public final Provider provider68;
    public final Provider provider61;
    /**
     * Binding 10, cast to TextProcessor for the IME service.
     */
    public final Provider provider10;
    /**
     * Binding 69, cast to DaoRegistry when a clipboard history view model is built.
     */
    public final Provider provider69;
    public final Provider provider71;
    /**
     * Cast to RenneRexRepository.
     */
    public final Provider provider70;
    public final Provider provider73;
    /**
     * Binding 72, cast to UserTemplateRepository for the IME service and the user template view
     * model.
     */
    public final Provider provider72;
    public final Provider provider74;
    public final Provider provider75;
    public final Provider provider77;
    public final Provider provider76;
    public final Provider provider78;

    /**
     * Wires each binding index from 0 to 78 exactly once, 79 providers in all, and each goes to
     * the field with the same number. A new binding needs a new field and a create call with an
     * unused index, because every index from 0 to 78 is already taken.
     */
    public AppComponent(final ApplicationContextModule appContext) {
        // Set before any provider is created, so appContext is already assigned when
        // ProviderFactory.create first receives this.
        this.appContext = appContext;
        // Each provider is bound to the binding index it serves
        this.provider0 = ProviderFactory.create(this, 0);
        this.provider3 = ProviderFactory.create(this, 3);
        this.provider2 = ProviderFactory.create(this, 2);
        this.provider1 = ProviderFactory.create(this, 1);
        this.provider5 = ProviderFactory.create(this, 5);
        this.provider4 = ProviderFactory.create(this, 4);
        this.provider7 = ProviderFactory.create(this, 7);
        this.provider6 = ProviderFactory.create(this, 6);
        this.provider9 = ProviderFactory.create(this, 9);
        this.provider8 = ProviderFactory.create(this, 8);
        this.provider11 = ProviderFactory.create(this, 11);
        this.provider12 = ProviderFactory.create(this, 12);
        this.provider13 = ProviderFactory.create(this, 13);
        this.provider14 = ProviderFactory.create(this, 14);
        this.provider15 = ProviderFactory.create(this, 15);
        this.provider16 = ProviderFactory.create(this, 16);
        this.provider17 = ProviderFactory.create(this, 17);
        this.provider18 = ProviderFactory.create(this, 18);
        this.provider19 = ProviderFactory.create(this, 19);
        this.provider20 = ProviderFactory.create(this, 20);
        this.provider21 = ProviderFactory.create(this, 21);
        this.provider22 = ProviderFactory.create(this, 22);
        this.provider23 = ProviderFactory.create(this, 23);
        this.provider24 = ProviderFactory.create(this, 24);
        this.provider25 = ProviderFactory.create(this, 25);
        this.provider26 = ProviderFactory.create(this, 26);
        this.provider27 = ProviderFactory.create(this, 27);
        this.provider28 = ProviderFactory.create(this, 28);
        this.provider29 = ProviderFactory.create(this, 29);
        this.provider30 = ProviderFactory.create(this, 30);
        this.provider31 = ProviderFactory.create(this, 31);
        this.provider32 = ProviderFactory.create(this, 32);
        this.provider33 = ProviderFactory.create(this, 33);
        this.provider34 = ProviderFactory.create(this, 34);
        this.provider35 = ProviderFactory.create(this, 35);
        this.provider36 = ProviderFactory.create(this, 36);
        this.provider37 = ProviderFactory.create(this, 37);
        this.provider38 = ProviderFactory.create(this, 38);
        this.provider39 = ProviderFactory.create(this, 39);
        this.provider40 = ProviderFactory.create(this, 40);
        this.provider41 = ProviderFactory.create(this, 41);
        this.provider42 = ProviderFactory.create(this, 42);
        this.provider43 = ProviderFactory.create(this, 43);
        this.provider44 = ProviderFactory.create(this, 44);
        this.provider45 = ProviderFactory.create(this, 45);
        this.provider46 = ProviderFactory.create(this, 46);
        this.provider47 = ProviderFactory.create(this, 47);
        this.provider48 = ProviderFactory.create(this, 48);
        this.provider49 = ProviderFactory.create(this, 49);
        this.provider50 = ProviderFactory.create(this, 50);
        this.provider51 = ProviderFactory.create(this, 51);
        this.provider52 = ProviderFactory.create(this, 52);
        this.provider53 = ProviderFactory.create(this, 53);
        this.provider54 = ProviderFactory.create(this, 54);
        this.provider55 = ProviderFactory.create(this, 55);
        this.provider56 = ProviderFactory.create(this, 56);
        this.provider57 = ProviderFactory.create(this, 57);
        this.provider58 = ProviderFactory.create(this, 58);
        this.provider59 = ProviderFactory.create(this, 59);
        this.provider60 = ProviderFactory.create(this, 60);
        this.provider62 = ProviderFactory.create(this, 62);
        this.provider63 = ProviderFactory.create(this, 63);
        this.provider64 = ProviderFactory.create(this, 64);
        this.provider65 = ProviderFactory.create(this, 65);
        this.provider66 = ProviderFactory.create(this, 66);
        this.provider67 = ProviderFactory.create(this, 67);
        this.provider68 = ProviderFactory.create(this, 68);
        // These calls follow field declaration order, not index order; the index each field gets
        // comes only from the number passed.
        this.provider61 = ProviderFactory.create(this, 61);
        this.provider10 = ProviderFactory.create(this, 10);
        this.provider69 = ProviderFactory.create(this, 69);
        this.provider71 = ProviderFactory.create(this, 71);
        this.provider70 = ProviderFactory.create(this, 70);
        this.provider73 = ProviderFactory.create(this, 73);
        this.provider72 = ProviderFactory.create(this, 72);
        this.provider74 = ProviderFactory.create(this, 74);
        this.provider75 = ProviderFactory.create(this, 75);
        this.provider77 = ProviderFactory.create(this, 77);
        this.provider76 = ProviderFactory.create(this, 76);
        this.provider78 = ProviderFactory.create(this, 78);
    }

    @Override
    public void injectApp(App app) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set contributes no value for Hilt's FragmentGetContextFix flag, leaving the
        // library's default behaviour in place.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call makes a new builder, and each build() makes a new ContextModule, so every
        // activity-retained scope has its own instance while all share this AppComponent.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is dropped, so no saved-state handle reaches the retained component.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                return new ContextModule(AppComponent.this);
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Each build() returns a new ServiceComponent; nothing is cached here.
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // The Service is ignored: every ServiceComponent draws all of its fields from this
                // AppComponent, whichever service asked.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ServiceComponent build() {
                return new ServiceComponent(AppComponent.this);
            }
        };
    }
}
