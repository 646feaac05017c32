package app.keyboard;

/** The injector of the KeyboardEditorFragment; that screen injects no fields. */
public interface KeyboardEditorFragmentInjector {
}
