package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f0_2;

import app.data.RomajiRepository;
import app.data.UserWordRepository;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.AppPreference;
import app.text2.TextProcessor;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment;

import o0.r_2;

/**
 * Hilt base for {@link SettingFragment}: wraps the fragment's context and injects its fields.
 */
public abstract class HiltSettingFragmentBase extends r_2 implements x3.b_2 {
  /**
   * Double-checked locking: volatile makes the instance built inside the lock visible to other
   * threads, so c() creates it only once.
   */
  public volatile v3.f_2 componentSource;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public v3.j_2 componentManager;

  public boolean contextReady;

  @Override
  public final LayoutInflater D(Bundle savedInstanceState) {
    LayoutInflater inflater = super.D(savedInstanceState);
    // The clone carries the wrapped context, so views inflated for this fragment see the wrapper.
    return inflater.cloneInContext(new v3.j_2(inflater, this));
  }

  /**
   * The wrapper is created once. Later calls do nothing, and contextReady keeps the value it got
   * on that first call.
   */
  public final void initContext() {
    if (componentManager == null) {
      Context context = super.k();
      componentManager = new v3.j_2(context, this);
      contextReady = S0.c_2.x(super.k());
    }
  }

  public final void inject() {
    // Both x() and y() call inject(). The flag makes sure the fields are assigned only once.
    if (!injected) {
      injected = true;

      // The component returned by c() must implement both SettingFragment_GeneratedInjector and
      // ActivityComponent.
      SettingFragment_GeneratedInjector injector = (SettingFragment_GeneratedInjector) c();
      // Only a SettingFragment subclass passes this cast.
      SettingFragment castedField = (SettingFragment) this;
      AppComponent appComponent = ((ActivityComponent) injector).appComponent;
      castedField.appPreference = (AppPreference) appComponent.appPreferenceProvider.get();
      castedField.userWordRepository = (UserWordRepository) appComponent.userWordRepositoryProvider.get();
      castedField.romajiRepository = (RomajiRepository) appComponent.romajiRepositoryProvider.get();
      castedField.textProcessor = (TextProcessor) appComponent.textProcessorProvider.get();
    }
  }
  
  @Override
  public final Object c() {
    if (componentSource == null) {
      synchronized (componentLock) {
        if (componentSource == null) {
          componentSource = new v3.f_2(this);
        }
      }
    }
    return componentSource.c();
  }

  @Override
  public final f0_2 g() {
    return t3.a_2.i(this, super.g());
  }

  @Override
  public final Context k() {
    // null is returned only when there is no host context and contextReady is false. Otherwise the
    // wrapper is returned.
    if (super.k() == null && !contextReady) {
      return null;
    }

    initContext();
        return componentManager;
  }

  @Override
  public final void x(Activity activity) {
    H = true;
    v3.j_2 wrapper = componentManager;
    // The condition holds on the first attach, or when the wrapper's context is the same activity.
    t0.f_2.a(
        wrapper == null || v3.f_2.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  @Override
  public final void y(Context context) {
    super.y(context);
    initContext();
    inject();
  }

}
