/*
 * Service-scope component: holds the application component and, when asked to inject the IME
 * service, sets its ten dependency fields from the numbered providers.
 */
package app.di;

import app.data.KeyboardLayoutRepository;
import app.data.LearnRepository;
import app.data.RenneRexRepository;
import app.data.RomajiRepository;
import app.data.UserTemplateRepository;
import app.data.UserWordRepository;
import app.ime.handlers.ServiceInjector;
import app.text2.TextProcessor;
import app.ui.binding.ClipboardRepository;

import com.obvino.data.clicked_symbol.ClickedSymbolRepository;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent
        implements ServiceInjector,
                   GeneratedComponent, dagger.hilt.android.components.ServiceComponent {
    /**
     * Owns no providers of its own; every value comes from here.
     */
    public final AppComponent component;

    public ServiceComponent(final AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public void injectIMEService(IMEService service) {
        // Each cast must match what its binding index yields, or injection fails with a
        // ClassCastException. The clipboard repository here comes from provider11, unlike the
        // clipboard history view model, which builds its own from provider69.
        service.appPreference = (AppPreference) component.provider0.get();
        service.textProcessor = (TextProcessor) component.provider10.get();
        service.clipboardRepository = (ClipboardRepository) component.provider11.get();
        service.clickedSymbolRepository = (ClickedSymbolRepository) component.provider12.get();
        service.keyboardLayoutRepository = (KeyboardLayoutRepository) component.provider1.get();
        service.learnRepository = (LearnRepository) component.provider4.get();
        service.userWordRepository = (UserWordRepository) component.provider8.get();
        service.userTemplateRepository = (UserTemplateRepository) component.provider72.get();
        service.renneRexRepository = (RenneRexRepository) component.provider70.get();
        service.romajiRepository = (RomajiRepository) component.provider6.get();
    }
}
