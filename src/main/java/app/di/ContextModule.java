package app.di;

public final class ContextModule
        implements v3.a_2,
                   v3.e,
                   x3.a_2 {
    public final ContextModule selfRef = this;
    public final AppComponent component;
    public final y3.b_2 provider;

    public ContextModule(final AppComponent appComponent) {
        this.component = appComponent;
        // The provider is built once per module, around a new SingletonProvider.
        this.provider = y3.a_2.a(new SingletonProvider());
    }
}
