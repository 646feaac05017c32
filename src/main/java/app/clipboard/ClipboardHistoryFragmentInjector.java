package app.clipboard;

/** The injector of the ClipboardHistoryFragment; that screen injects no fields. */
public interface ClipboardHistoryFragmentInjector {
}
