package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting

import android.os.Bundle
import app.data.RomajiRepository
import app.data.UserWordRepository
import app.di.AppPreference
import app.settings.HiltSettingFragmentBase
import app.text2.TextProcessor
import com.obvino.markdownhelperkeyboard.R

/**
 * The settings home screen.
 */
class SettingFragment : HiltSettingFragmentBase() {
    lateinit var appPreference: AppPreference
    lateinit var userWordRepository: UserWordRepository
    lateinit var romajiRepository: RomajiRepository
    lateinit var textProcessor: TextProcessor

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }
}
