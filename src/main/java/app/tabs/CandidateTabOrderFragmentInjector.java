package app.tabs;

/** The injector of the CandidateTabOrderFragment; that screen injects no fields. */
public interface CandidateTabOrderFragmentInjector {
}
