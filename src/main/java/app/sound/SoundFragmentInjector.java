package app.sound;

/** The injector of the SoundFragment; that screen injects no fields. */
public interface SoundFragmentInjector {
}
