package app.selection;

/** The injector of the KeyboardSelectionFragment; that screen injects no fields. */
public interface KeyboardSelectionFragmentInjector {
}
