package app.romaji;

/** Injects the fields of the romaji map screens. */
public interface RomajiMapFragmentInjector {
}
