package app.tutorial;

/** The injector of the TutorialFragment; that screen injects no fields. */
public interface TutorialFragmentInjector {
}
