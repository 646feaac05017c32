package app.settings

import app.text2.load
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
            readingChars = null
            charTrie = null
            forwardTrie = null
            reverseTrie = null
            ruleTable = null
            suffixTrie = null
            indexTrie = null
        }
    }
}
