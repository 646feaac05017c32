package com.obvino.markdownhelperkeyboard.ime_service

import android.content.res.Configuration
import app.di.AppPreference
import app.inputtype.CandidateTab
import com.obvino.core.data.clicked_symbol.SymbolMode
import com.obvino.core.domain.extensions.DpPxKt
import kotlinx.coroutines.launch

/** What the settings app stores that the keys act on, as read when the input view starts. */
class KeyboardSettings(preference: AppPreference) {
    val vibration = preference.vibration
    val keySound = preference.key_sound
    val candidateTabs = preference.candidate_tab_order ?: CandidateTab.entries

    /** The tab the symbol keyboard opens on each time; null for the last one shown (LAST_USED). */
    val symbolFirstTab = preference.symbol_keyboard_first_tab.takeIf { it != "LAST_USED" }?.let(SymbolMode::valueOf)
}

/**
 * Applies what the settings app stores when the input view starts: the key area's size and side and
 * the suggestion bar's height for the orientation, the background colour, the flick threshold and the
 * long-press delay, the symbol keyboard's last shown tab, the English dictionary switch and the clipboard's
 * auto-delete period.
 */
fun IMEService.applySettings() {
    settings = KeyboardSettings(appPreference)
    val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    with(appPreference) {
        keyboardController?.apply {
            if (landscape) setKeyArea(godKeyboardHeight, godKeyboardWidth, godKeyboardVerticalMargin, isPinnedLeft2)
            else setKeyArea(availableKeyboardHeight, availableKeyboardWidth, availableKeyboardVerticalMargin, isPinnedLeft)
            setSuggestionHeight(if (landscape) candidate_view_height_landscape else candidate_view_height)
            setKeyboardBackground(theme_background_color)
            // The flick threshold falls from 30 dp at the lowest sensitivity (0) to 10 dp at the highest (200).
            keyboardView.flickThreshold = DpPxKt.dpToPx(context, 30 - flick_sensitivity / 10)
            keyboardView.longPressTimeout = long_press_timeout.toLong()
            symbolView.mode = SymbolMode.valueOf(symbol_keyboard_last_tab)
        }
        if (english_dictionary) textProcessor.loadEnglish()
    }
    serviceScope.launch { deleteOldClips() }
}

/** Deletes the clipboard items older than the auto-delete period; none while no period is chosen (0). */
suspend fun IMEService.deleteOldClips() {
    // The period (110, 165 or 230: short, normal, long) is in minutes.
    val minutes = appPreference.auto_delete_old_clipboard_timer
    if (minutes > 0) clipboardRepository.deleteOlderThan(System.currentTimeMillis() - minutes * 60_000L)
}
