package app.home;

/** The injector of the HomeFragment; that screen injects no fields. */
public interface HomeFragmentInjector {
}
