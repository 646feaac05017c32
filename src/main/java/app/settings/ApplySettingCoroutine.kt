/*
 * Forwards a changed setting value, with the fragment and its dataHolder, to
 * applyDictionarySetting.
 */
package app.settings

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment

suspend fun applySettingCoroutine(newValue: Any?, fragment: SettingFragment) =
    applyDictionarySetting(newValue, fragment, fragment.dataHolder)
