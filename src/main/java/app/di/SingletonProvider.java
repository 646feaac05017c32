package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class SingletonProvider
        implements javax.inject.Provider {
    @Override
    public final Object get() {
        // Every get() call builds a new RetainedLifecycleImpl.
        return new RetainedLifecycleImpl();
    }
}
