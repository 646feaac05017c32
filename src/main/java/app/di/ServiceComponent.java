package app.di;

import app.ime.handlers.ServiceInjector;

/**
 * Service-side injector. It only holds the app component and creates nothing.
 */
public final class ServiceComponent
        implements ServiceInjector,
                   x3.a_2 {
    public final AppComponent component;

    public ServiceComponent(final AppComponent appComponent) {
        this.component = appComponent;
    }
}
