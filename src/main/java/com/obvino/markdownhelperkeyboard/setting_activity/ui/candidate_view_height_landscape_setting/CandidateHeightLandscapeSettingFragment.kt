/*
 * Landscape twin of the portrait height screen: same layout and same helpers, but it reads and
 * writes candidate_view_height_landscape.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting

import android.os.Bundle
import android.view.View
import app.di.AppPreference
import app.di.HiltFragmentBase
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.bindCandidateHeight
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.showCandidateHeight

/** The candidate view's height in landscape, set as in CandidateViewHeightSettingFragment. */
class CandidateHeightLandscapeSettingFragment : HiltFragmentBase(R.layout.candidate_height_setting) {
    /**
     * Must be set before onViewCreated runs, or reading it throws.
     */
    lateinit var appPreference: AppPreference

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The seek bar starts at the stored height minus 30; each move by the user stores the new
        // height and calls updateViews.
        bindCandidateHeight(
            view, { appPreference.candidate_view_height_landscape },
            { appPreference.candidate_view_height_landscape = it }, ::updateViews,
        )
        // Shows the stored height and preview before the user moves the bar.
        updateViews()
    }

    fun updateViews() = showCandidateHeight(requireView(), appPreference.candidate_view_height_landscape)
}
