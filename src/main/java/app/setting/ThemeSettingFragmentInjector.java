package app.setting;

/** The injector of the ThemeSettingFragment; that screen injects no fields. */
public interface ThemeSettingFragmentInjector {
}
