package app.backup;

/** The injector of the BackupFragment; that screen injects no fields. */
public interface BackupFragmentInjector {
}
