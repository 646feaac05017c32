package app.romaji;

import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapDetailFragment;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;

/** Injects the fields of the romaji map screens. */
public interface RomajiMapFragmentInjector {
    void injectRomajiMapFragment(RomajiMapFragment fragment);

    void injectRomajiMapDetailFragment(RomajiMapDetailFragment fragment);
}
