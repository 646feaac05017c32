package app.setting;

/** The injector of the settings home; its Hilt base (HiltSettingFragmentBase) injects the fields. */
public interface SettingFragmentInjector {
}
