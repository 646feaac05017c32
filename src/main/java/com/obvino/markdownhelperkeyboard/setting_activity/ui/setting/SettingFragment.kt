package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.obvino.markdownhelperkeyboard.R

/**
 * The settings home screen.
 */
class SettingFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }
}
