package app.setting;

/** Injects the fields of the keyboard size screen. */
public interface KeyboardSettingFragmentInjector {
}
