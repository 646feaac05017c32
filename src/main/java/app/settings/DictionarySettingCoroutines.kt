package app.settings

import app.text2.CandidateGenerator
import app.text2.load
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment

// Types 4 to 7: the other optional dictionaries, each switched in its own holder as
// applySettingCoroutine switches type 3's. The app ships one dictionary file, which each loads.

suspend fun applySecondSettingCoroutine(newValue: Any?, fragment: SettingFragment) =
    applyDictionarySetting(newValue, fragment, fragment.dataHolders[1])

suspend fun applyThirdSettingCoroutine(newValue: Any?, fragment: SettingFragment) =
    applyDictionarySetting(newValue, fragment, fragment.dataHolders[2])

suspend fun applyFourthSettingCoroutine(newValue: Any?, fragment: SettingFragment) =
    applyDictionarySetting(newValue, fragment, fragment.dataHolders[3])

suspend fun applyFifthSettingCoroutine(newValue: Any?, fragment: SettingFragment) =
    applyDictionarySetting(newValue, fragment, fragment.dataHolders[4])

/** True loads the holder's data, false nulls every field. */
internal fun applyDictionarySetting(newValue: Any?, fragment: SettingFragment, holder: CandidateGenerator) {
    if (newValue as Boolean) {
        holder.load(fragment.requireContext())
    } else {
        // Under the generator's lock, so a suggestion never sees it half emptied.
        synchronized(holder) {
            holder.apply {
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
}
