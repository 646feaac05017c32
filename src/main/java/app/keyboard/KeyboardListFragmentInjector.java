package app.keyboard;

/** The injector of the KeyboardListFragment; that screen injects no fields. */
public interface KeyboardListFragmentInjector {
}
