package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.KeyActionMapper

/** The (actionType, actionValue) columns of a flick_mappings row. */
fun FlickAction.toDbStrings(): Pair<String, String?> = when (this) {
    is FlickAction.Input -> "INPUT" to char
    is FlickAction.Action -> "ACTION" to KeyActionMapper.fromKeyAction(action)
}

/** The flick action a flick_mappings row stores; null for a type this app does not know. */
fun FlickMapping.toFlickAction(): FlickAction? = when (actionType) {
    "INPUT" -> actionValue?.let { FlickAction.Input(it) }
    "ACTION" -> KeyActionMapper.toKeyAction(actionValue)?.let { FlickAction.Action(it) }
    else -> null
}
