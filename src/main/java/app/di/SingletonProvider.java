package app.di;

public final class SingletonProvider
        implements y3.b_2 {
    @Override
    public final Object get() {
        // Every get() call builds a new u3.h_2.
        return new u3.h_2();
    }
}
