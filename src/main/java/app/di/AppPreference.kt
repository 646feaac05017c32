package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.inputtype.CandidateTab
import app.inputtype.ItemModel
import com.google.gson.Gson

/**
 * The app's settings, in the default SharedPreferences that the settings screens also write.
 */
class AppPreference(context: Context) {
    val preferences: SharedPreferences get() = Companion.preferences
    private val gson = Gson()

    init {
        Companion.preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    var theme_background_color: Int
        get() = preferences.getInt("theme_background_color", 0)
        set(value) = preferences.edit { putInt("theme_background_color", value) }

    var auto_delete_old_clipboard_timer: Int
        get() = preferences.getInt("auto_delete_old_clipboard_timer", 0)
        set(value) = preferences.edit { putInt("auto_delete_old_clipboard_timer", value) }

    var isPinnedLeft: Boolean
        get() = preferences.getBoolean("is_pinned_left", true)
        set(value) = preferences.edit { putBoolean("is_pinned_left", value) }

    var isPinnedLeft2: Boolean
        get() = preferences.getBoolean("is_pinned_left2", true)
        set(value) = preferences.edit { putBoolean("is_pinned_left2", value) }

    fun getIsCustomLayoutMode(): Boolean = preferences.getBoolean(toggleSettingPreference.first, toggleSettingPreference.second)

    fun setIsCustomLayoutMode(value: Boolean) = preferences.edit { putBoolean(toggleSettingPreference.first, value) }

    var availableKeyboardHeight: Int
        get() = preferences.getInt("available_keyboard_height", 220)
        set(value) = preferences.edit { putInt("available_keyboard_height", value) }

    var availableKeyboardWidth: Int
        get() = preferences.getInt("available_keyboard_width", 100)
        set(value) = preferences.edit { putInt("available_keyboard_width", value) }

    var availableKeyboardVerticalMargin: Int
        get() = preferences.getInt("available_keyboard_vertical_margin", 0)
        set(value) = preferences.edit { putInt("available_keyboard_vertical_margin", value) }

    var godKeyboardHeight: Int
        get() = preferences.getInt("god_keyboard_height", 220)
        set(value) = preferences.edit { putInt("god_keyboard_height", value) }

    var godKeyboardWidth: Int
        get() = preferences.getInt("god_keyboard_width", 100)
        set(value) = preferences.edit { putInt("god_keyboard_width", value) }

    var godKeyboardVerticalMargin: Int
        get() = preferences.getInt("god_keyboard_vertical_margin", 0)
        set(value) = preferences.edit { putInt("god_keyboard_vertical_margin", value) }

    /** The candidate tabs in their order; null until the order is first stored. */
    var candidate_tab_order: List<CandidateTab>?
        get() = preferences.getString("candidate_tab_order", null)?.let { gson.fromJson(it, FeatureListTypeToken().type) }
        set(value) = preferences.edit { putString("candidate_tab_order", gson.toJson(value)) }

    /** The keyboards the user switches between, in order; null until first stored. */
    var keyboard_order: List<ItemModel>?
        get() = preferences.getString("keyboard_order", null)?.let { gson.fromJson(it, KeyboardListTypeToken().type) }
        set(value) = preferences.edit { putString("keyboard_order", gson.toJson(value)) }

    /** The custom keyboard layout the keyboard shows, or -1 for none. */
    var active_custom_layout_id: Long
        get() = preferences.getLong("active_custom_layout_id", -1L)
        set(value) = preferences.edit { putLong("active_custom_layout_id", value) }

    /** The switches, seek bars and list of the settings home (keys and defaults as in preferences.xml). */
    val vibration: Boolean get() = preferences.getBoolean("vibration", true)

    val key_sound: Boolean get() = preferences.getBoolean("key_sound", false)

    val english_dictionary: Boolean get() = preferences.getBoolean("english_dictionary", false)

    val flick_sensitivity: Int get() = preferences.getInt("flick_sensitivity", 100)

    val long_press_timeout: Int get() = preferences.getInt("long_press_timeout", 300)

    val symbol_keyboard_first_tab: String get() = preferences.getString("symbol_keyboard_first_tab", "LAST_USED")!!

    /** The symbol keyboard's tab shown last, which LAST_USED opens on. */
    var symbol_keyboard_last_tab: String
        get() = preferences.getString("symbol_keyboard_last_tab", "EMOJI")!!
        set(value) = preferences.edit { putString("symbol_keyboard_last_tab", value) }

    /** The candidate view's height in dp, in portrait and in landscape. */
    var candidate_view_height: Int
        get() = preferences.getInt("candidate_view_height", 50)
        set(value) = preferences.edit { putInt("candidate_view_height", value) }

    var candidate_view_height_landscape: Int
        get() = preferences.getInt("candidate_view_height_landscape", 40)
        set(value) = preferences.edit { putInt("candidate_view_height_landscape", value) }

    /**
     * The preferences, set by the constructor, and what the keyboard size screen's reset
     * (KeyboardSizeClickListener) reaches statically: the portrait values are the "available" ones of
     * page 0, the landscape values the "god" ones of page 1, and the position is the vertical margin.
     */
    companion object {
        lateinit var preferences: SharedPreferences

        /** The custom-layout mode's key and default. */
        @JvmField
        val toggleSettingPreference = android.util.Pair("is_custom_layout_mode", false)

        @JvmStatic
        fun setKeyboardHeightPortrait(value: Int) = preferences.edit { putInt("available_keyboard_height", value) }

        @JvmStatic
        fun setKeyboardWidthPortrait(value: Int) = preferences.edit { putInt("available_keyboard_width", value) }

        @JvmStatic
        fun setKeyboardPositionPortrait(value: Int) = preferences.edit { putInt("available_keyboard_vertical_margin", value) }

        @JvmStatic
        fun setDefaultSizePortrait(value: Boolean) = preferences.edit { putBoolean("default_size_portrait", value) }

        @JvmStatic
        fun setKeyboardHeightLandscape(value: Int) = preferences.edit { putInt("god_keyboard_height", value) }

        @JvmStatic
        fun setKeyboardWidthLandscape(value: Int) = preferences.edit { putInt("god_keyboard_width", value) }

        @JvmStatic
        fun setKeyboardPositionLandscape(value: Int) = preferences.edit { putInt("god_keyboard_vertical_margin", value) }

        @JvmStatic
        fun setDefaultSizeLandscape(value: Boolean) = preferences.edit { putBoolean("default_size_landscape", value) }
    }
}
