/*
 * Drives the settings home fragment inside a visible MainActivity under Robolectric and checks
 * what its preferences do: navigation clicks, stored values, summaries, a hidden unlock and the
 * keyboard-enabled check. Each test instance builds a fresh activity in its field initialisers, so
 * activity, host and home are ready before any test method runs and no UI state carries over
 * between tests. Preferences are fetched by key through pref. Work that finishes off the main
 * thread is awaited by polling with waitFor.
 */
package app.settings

import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import app.content.ContentItem
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.ime_service.SettingsHome
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsHomeTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val home = host.childFragmentManager.primaryNavigationFragment as SettingFragment

    /**
     * The cast to the caller's type is unchecked, so asking for the wrong Preference subclass
     * fails with ClassCastException at the call site, and a key missing from the screen fails
     * through !!.
     */
    private fun <T : Preference> pref(key: String): T = home.findPreference(key)!!

    @Test
    fun eachNavigationPreferenceOpensItsScreen() {
        val navController = host.navController
        val screens = mapOf(
            "keyboard_size" to R.id.keyboardSettingFragment, "candidate_view_height" to R.id.candidateViewHeightSettingFragment,
            "candidate_height_landscape" to R.id.candidateHeightLandscapeSettingFragment,
            "keyboard_selection" to R.id.keyboardSelectionFragment, "keyboard_list" to R.id.keyboardListFragment,
            "romaji_map" to R.id.romajiMapFragment, "candidate_tab_order" to R.id.candidateTabOrderFragment,
            "clipboard_history" to R.id.clipboardHistoryFragment, "user_dictionary" to R.id.userDictionaryFragment,
            "user_template" to R.id.userTemplateFragment, "ng_word" to R.id.renneRexFragment,
            "dictionary_learn" to R.id.dictionaryLearnFragment,
        )
        // Every click should navigate; popping back and idling the main looper returns to the home
        // screen, so each key is clicked from the same destination.
        for ((key, id) in screens) {
            pref<Preference>(key).performClick()
            // The key is the assertion message, so a failure names the preference that went to the
            // wrong screen.
            assertEquals(key, id, navController.currentDestination!!.id)
            navController.popBackStack()
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theColourChooserStoresThePickedColour() {
        SettingsHome().run {
            // The test expects choice 4 to leave the resolved blue_dark colour in the home
            // fragment's appPreference.
            pickColour(4)
            assertEquals(activity.getColor(R.color.blue_dark), home.appPreference.theme_background_color)
        }
    }

    @Test
    fun fiveTapsOnTheVersionUnlockTheFullSymbolTabList() {
        val list = pref<ListPreference>("symbol_keyboard_first_tab")
        list.performClick()
        // Before the unlock only four entries are offered; after five taps on the version
        // preference, five values are expected in exactly this order.
        assertEquals(4, list.entries.size)
        repeat(5) { pref<Preference>("app_version").performClick() }
        list.performClick()
        assertEquals(listOf("LAST_USED", "EMOJI", "EMOTICON", "SYMBOL", "CLIPBOARD"), list.entryValues.map { it.toString() })
    }

    @Test
    fun theDictionarySwitchLoadsAndDropsItsDictionary() {
        val switch = pref<SwitchPreferenceCompat>("english_dictionary")
        switch.performClick()
        // Loading finishes off the main thread, so the test polls until the trie appears before
        // asking for candidates.
        waitFor { home.dataHolder.charTrie != null }
        assertEquals("the", (home.dataHolder.generateCandidates("th")[1] as ContentItem).text)
        switch.performClick()
        // Switching off must clear the trie, and with it the reading characters and the rule
        // table.
        waitFor { home.dataHolder.charTrie == null }
        assertNull(home.dataHolder.readingChars)
        assertNull(home.dataHolder.ruleTable)
    }

    /**
     * Polls every 10 ms for up to 5000 ms, then asserts the condition once more, so a timeout
     * fails the test instead of returning quietly. It never idles the main looper itself.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }

    @Test
    fun summariesAndTheClipboardTimerFollowTheValues() {
        val sensitivity = pref<SeekBarPreference>("flick_sensitivity")
        assertEquals(activity.getString(R.string.level_normal), sensitivity.summary)
        // The listener is expected to reject the raw 57 yet store 60 itself, moving the summary
        // from normal to low.
        assertFalse(sensitivity.callChangeListener(57))
        assertEquals(60, sensitivity.value)
        assertEquals(activity.getString(R.string.level_low), sensitivity.summary)
        // Unlike sensitivity, the timeout accepts the raw value and shows it as the summary text.
        assertTrue(pref<SeekBarPreference>("long_press_timeout").callChangeListener(450))
        assertEquals("450", pref<SeekBarPreference>("long_press_timeout").summary)

        // performClick toggles the switch and runs its change listener, which is expected to
        // rewrite the summary, and for key_sound the title.
        pref<SwitchPreferenceCompat>("vibration").performClick()
        assertEquals(activity.getString(R.string.switch_summary_off), pref<Preference>("vibration").summary)
        pref<SwitchPreferenceCompat>("key_sound").performClick()
        assertEquals(activity.getString(R.string.switch_title_on), pref<Preference>("key_sound").title)
        pref<ListPreference>("symbol_keyboard_first_tab").callChangeListener("EMOJI")
        assertEquals(activity.getString(R.string.symbol_tab_emoji), pref<Preference>("symbol_keyboard_first_tab").summary)

        // The list choice "2" is expected to set the stored clipboard timer to 165.
        pref<ListPreference>("auto_delete_old_clipboard").callChangeListener("2")
        assertEquals(165, home.appPreference.auto_delete_old_clipboard_timer)
    }

    @Test
    fun theEnabledCheckReportsBothStatesAndPromptsWhenDisabled() {
        // Robolectric's shadow of the InputMethodManager lets the test change which input methods
        // count as enabled.
        val manager = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        // The check is invoked as a suspending function with a null argument and run with
        // runBlocking.
        val check = ImeEnabledCheck(home, null) as suspend (Any?) -> Boolean?
        assertEquals(false, runBlocking { check(null) })
        // A disabled keyboard yields false and leaves an AlertDialog showing.
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        // Registering an InputMethodInfo for this package under the IMEService name makes the same
        // check return true.
        manager.setEnabledInputMethodInfoList(listOf(InputMethodInfo(activity.packageName, "IMEService", "", null)))
        assertEquals(true, runBlocking { check(null) })
    }
}
