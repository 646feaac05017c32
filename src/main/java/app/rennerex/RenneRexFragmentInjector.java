package app.rennerex;

/** The injector of the RenneRexFragment; that screen injects no fields. */
public interface RenneRexFragmentInjector {
}
