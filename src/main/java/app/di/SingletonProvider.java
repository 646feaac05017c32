package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class SingletonProvider
        implements javax.inject.Provider {
    @Override
    public final Object get() {
        // Every get() call builds a new u3.h_2.
        return new RetainedLifecycleImpl();
    }
}
