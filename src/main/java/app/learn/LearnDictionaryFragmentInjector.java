package app.learn;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;

/** The injector of the learned-conversions screen (DictionaryLearnFragment). */
public interface LearnDictionaryFragmentInjector {
    void injectDictionaryLearnFragment(DictionaryLearnFragment fragment);
}
