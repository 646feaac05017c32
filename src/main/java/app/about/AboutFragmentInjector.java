package app.about;

/** The injector of the AboutFragment; that screen injects no fields. */
public interface AboutFragmentInjector {
}
