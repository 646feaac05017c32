package app.tabs;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;

/** The injector of the CandidateTabOrderFragment: its AppPreference. */
public interface CandidateTabOrderFragmentInjector {
    void injectCandidateTabOrderFragment(CandidateTabOrderFragment fragment);
}
