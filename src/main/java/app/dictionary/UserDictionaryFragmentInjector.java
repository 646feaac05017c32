package app.dictionary;

/** The injector of the UserDictionaryFragment; that screen injects no fields. */
public interface UserDictionaryFragmentInjector {
}
