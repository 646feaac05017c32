package app.license;

/** The injector of the OpenSourceFragment; that screen injects no fields. */
public interface OpenSourceFragmentInjector {
}
