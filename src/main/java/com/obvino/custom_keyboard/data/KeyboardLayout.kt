package com.obvino.custom_keyboard.data

/**
 * A keyboard as the editor and the keyboard view see it: its keys on a grid, and for each key
 * (by keyId) one map of flick directions to actions per key state.
 */
data class KeyboardLayout(
    val keys: List<KeyData>,
    val flickKeyMaps: Map<String, List<Map<FlickDirection, FlickAction>>>,
    val columnCount: Int,
    val rowCount: Int,
    val isRomaji: Boolean = false,
    val isReady: Boolean = false
)

data class KeyData(
    val keyId: String?,
    val label: String,
    val row: Int,
    val column: Int,
    val rowSpan: Int = 1,
    val colSpan: Int = 1,
    val keyType: KeyType = KeyType.NORMAL,
    val isSpecialKey: Boolean = false,
    val action: KeyAction? = null
)

/** What a flick on a key does: type a text, or run a key action. */
sealed class FlickAction {
    data class Input(val char: String) : FlickAction()
    data class Action(val action: KeyAction) : FlickAction()
}

/** The action of a special key. */
sealed class KeyAction {
    data class InputText(val text: String) : KeyAction()
    data object Delete : KeyAction()
    data object Enter : KeyAction()
    data object Space : KeyAction()
    data object MoveCursorLeft : KeyAction()
    data object MoveCursorRight : KeyAction()
}

/** Turns a key action into the text stored in key_definitions.action, and back. */
object KeyActionMapper {
    private const val INPUT_TEXT = "InputText:"

    fun fromKeyAction(action: KeyAction?): String? = when (action) {
        null -> null
        is KeyAction.InputText -> INPUT_TEXT + action.text
        else -> action.toString()
    }

    fun toKeyAction(value: String?): KeyAction? = when {
        value == null -> null
        value.startsWith(INPUT_TEXT) -> KeyAction.InputText(value.removePrefix(INPUT_TEXT))
        else -> listOf(KeyAction.Delete, KeyAction.Enter, KeyAction.Space, KeyAction.MoveCursorLeft, KeyAction.MoveCursorRight)
            .firstOrNull { it.toString() == value }
    }
}
