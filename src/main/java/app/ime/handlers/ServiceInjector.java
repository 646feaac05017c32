package app.ime.handlers;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

/** Injects the fields of the keyboard service. */
public interface ServiceInjector {
    void injectIMEService(IMEService service);
}
