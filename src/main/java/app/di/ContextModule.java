/*
 * Activity-retained scope: holds the application component and one cached lifecycle, builds a
 * ViewModelRegistry whenever an activity component is requested, and returns that lifecycle to
 * Hilt.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import android.app.Activity;

import javax.inject.Provider;

public final class ContextModule
        implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                   HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
                   GeneratedComponent, dagger.hilt.android.components.ActivityRetainedComponent {
    public final ContextModule selfRef = this;
    public final AppComponent component;
    /**
     * DoubleCheck caches the first RetainedLifecycleImpl, so later get() calls on this module
     * return that same object, even though SingletonProvider makes a new one per call.
     */
    public final Provider provider;

    public ContextModule(final AppComponent appComponent) {
        this.component = appComponent;
        this.provider = DoubleCheck.provider(new SingletonProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored; each build() makes a new ViewModelRegistry from the app
                // component and this module.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ViewModelRegistry(component, ContextModule.this);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the cached lifecycle, cast from the raw provider.
        return (ActivityRetainedLifecycle) provider.get();
    }
}
