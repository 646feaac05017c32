/*
 * Gives the settings fragment a context wrapped by Hilt's FragmentComponentManager, then fills its
 * dependency fields once it is attached. Each onAttach overload first builds the wrapper through
 * initContext and then calls inject. inject creates the fragment component on first use and sets
 * four SettingFragment fields from providers of the application component. getContext and the
 * layout inflater both hand out the wrapped context. The component manager is created lazily under
 * a lock, and the wrapper and the injected flag are set once and then reused.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import app.data.RomajiRepository;
import app.data.UserWordRepository;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.AppPreference;
import app.setting.SettingFragmentInjector;
import app.text2.TextProcessor;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link SettingFragment}: wraps the fragment's context and injects its fields.
 */
public abstract class HiltSettingFragmentBase extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentSource;

  public final Object componentLock = new Object();

  /**
   * Guards inject so the fields are assigned only on the first attach, even though both onAttach
   * overloads call it.
   */
  public boolean injected = false;

  public ContextWrapper componentManager;

  /**
   * Read by getContext: when true, getContext still returns the wrapper after the fragment's base
   * context has become null.
   */
  public boolean contextReady;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The wrapper is built once around the base context at the first attach. Later calls keep it, so
   * it stays tied to the first activity.
   */
  public final void initContext() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;

      // The cast holds only for a component that implements both SettingFragmentInjector and
      // ActivityComponent. Each field is then taken from a provider of the application component
      // reached through it.
      SettingFragmentInjector injector = (SettingFragmentInjector) generatedComponent();
      SettingFragment castedField = (SettingFragment) this;
      AppComponent appComponent = ((ActivityComponent) injector).component;
      castedField.appPreference = (AppPreference) appComponent.provider0.get();
      castedField.userWordRepository = (UserWordRepository) appComponent.provider8.get();
      castedField.romajiRepository = (RomajiRepository) appComponent.provider6.get();
      castedField.textProcessor = (TextProcessor) appComponent.provider10.get();
    }
  }
  
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside the lock keeps two threads from both creating a manager.
    if (componentSource == null) {
      synchronized (componentLock) {
        if (componentSource == null) {
          componentSource = new FragmentComponentManager(this);
        }
      }
    }
    return componentSource.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Before attach there is no base context, so null is returned instead of a wrapper. The same
    // happens after detach when the context fix flag is false.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    initContext();
        return componentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentManager;
    // Because the wrapper is kept across attaches, attaching to an activity other than the one it
    // wraps throws IllegalStateException here.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

}
