package app.learn;

/** The injector of the LearnDictionaryFragment; that screen injects no fields. */
public interface LearnDictionaryFragmentInjector {
}
