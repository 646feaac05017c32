package com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.di.AppPreference
import app.di.HiltFragmentBase
import com.obvino.markdownhelperkeyboard.R

/** The candidate view's height in portrait: a seek bar from 30 to 120 dp and a preview of that height. */
class CandidateViewHeightSettingFragment : HiltFragmentBase(R.layout.candidate_height_setting) {
    lateinit var appPreference: AppPreference

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCandidateHeight(view, { appPreference.candidate_view_height }, { appPreference.candidate_view_height = it }, ::updateViews)
        updateViews()
    }

    fun updateViews() = showCandidateHeight(requireView(), appPreference.candidate_view_height)
}

/** The lowest height the seek bar sets; its progress is the height above this. */
const val MIN_CANDIDATE_HEIGHT = 30

/** Starts the seek bar at the stored height and stores each height the user picks. */
fun bindCandidateHeight(view: View, height: () -> Int, store: (Int) -> Unit, changed: () -> Unit) {
    val seekBar = view.findViewById<SeekBar>(R.id.candidate_height_seek_bar)
    seekBar.progress = height() - MIN_CANDIDATE_HEIGHT
    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            store(progress + MIN_CANDIDATE_HEIGHT)
            changed()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
}

/** Shows the height in dp and gives the preview that height. */
fun showCandidateHeight(view: View, heightDp: Int) {
    view.findViewById<TextView>(R.id.candidate_height_value).text =
        view.context.getString(R.string.candidate_height_value, heightDp)
    val preview = view.findViewById<View>(R.id.candidate_height_preview)
    preview.layoutParams = preview.layoutParams.apply { height = (heightDp * view.resources.displayMetrics.density).toInt() }
}
