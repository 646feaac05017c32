package app.di;

import com.obvino.markdownhelperkeyboard.App;

/** Injects the fields of the Application. */
public interface ApplicationInjector {
    void injectApp(App app);
}
