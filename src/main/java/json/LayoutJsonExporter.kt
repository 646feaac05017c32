package json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout

/** Writes stored layouts (with their keys and flicks) as JSON, and reads such a file back. */
class LayoutJsonExporter {
    private val gson = Gson()

    fun toJson(layouts: List<FullKeyboardLayout>): String = gson.toJson(layouts)

    fun fromJson(json: String): List<FullKeyboardLayout> =
        gson.fromJson(json, object : TypeToken<List<FullKeyboardLayout>>() {}.type)
}
