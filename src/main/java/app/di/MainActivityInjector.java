package app.di;

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

/** Injects the fields of MainActivity. */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
