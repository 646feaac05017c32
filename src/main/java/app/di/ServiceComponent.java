package app.di;

import app.ime.handlers.ServiceInjector;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Service-side injector. It only holds the app component and creates nothing.
 */
public final class ServiceComponent
        implements ServiceInjector,
                   GeneratedComponent, dagger.hilt.android.components.ServiceComponent {
    public final AppComponent component;

    public ServiceComponent(final AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public void injectIMEService(IMEService service) {
    }
}
