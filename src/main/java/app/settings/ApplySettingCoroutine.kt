package app.settings

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment

/**
 * newValue must be a Boolean. True loads the data, false nulls every field.
 */
suspend fun applySettingCoroutine(newValue: Any?, fragment: SettingFragment) {
    if (newValue as Boolean) {
        fragment.dataHolder.load(
            context = fragment.requireContext()
        )
    } else {
        fragment.dataHolder.apply {
            values = null
            keys = null
            index = null
            tokens = null
            offsets = null
            entries = null
            lookup = null
        }
    }
}
