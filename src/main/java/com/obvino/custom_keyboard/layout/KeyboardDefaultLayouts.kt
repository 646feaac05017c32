package com.obvino.custom_keyboard.layout

import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.KeyboardLayout
import keyboard.editor.actions.KeyboardTemplate

/**
 * The built-in layouts: the number layout the keyboard switches to, and the templates the editor
 * offers. Their keys have no id and their flick maps are keyed by key label.
 */
object KeyboardDefaultLayouts {

    fun createNumberLayout(): KeyboardLayout = grid(
        listOf(
            listOf("1", "2", "3"),
            listOf("4", "5", "6"),
            listOf("7", "8", "9"),
            listOf(",", "0", ".")
        ).map { row -> row.map { it to mapOf(FlickDirection.TAP to it) } },
        KeyType.NORMAL
    )

    /**
     * A kana layout: each key types its row's あ-column on tap and the other vowels on a flick, as a
     * ten-key kana keyboard has them: the い-column left, う up, え right and お down.
     */
    fun createKanaLayout(): KeyboardLayout = grid(
        listOf(
            listOf("あいうえお", "かきくけこ", "さしすせそ"),
            listOf("たちつてと", "なにぬねの", "はひふへほ"),
            listOf("まみむめも", "や「ゆ」よ", "らりるれろ"),
            listOf("、。？！…", "わをんー～", "ぁぃぅぇぉ")
        ).map { row ->
            row.map { kana ->
                kana.take(1) to listOf(
                    FlickDirection.TAP, FlickDirection.UP_LEFT_FAR, FlickDirection.UP, FlickDirection.UP_RIGHT_FAR, FlickDirection.DOWN
                ).zip(kana.map { it.toString() }).toMap()
            }
        },
        KeyType.STANDARD_FLICK
    )

    val templates: List<KeyboardTemplate>
        get() = listOf(
            KeyboardTemplate("数字", createNumberLayout()),
            KeyboardTemplate("かな", createKanaLayout())
        )

    /**
     * Lays the rows out on a grid and adds a column of delete, space, enter and cursor keys on the
     * right.
     */
    private fun grid(rows: List<List<Pair<String, Map<FlickDirection, String>>>>, keyType: KeyType): KeyboardLayout {
        val columnCount = rows.maxOf { it.size } + 1
        val keys = rows.flatMapIndexed { r, row ->
            row.mapIndexed { c, (label, _) -> KeyData(null, label, r, c, keyType = keyType) }
        } + listOf(
            "⌫" to KeyAction.Delete, "←" to KeyAction.MoveCursorLeft, "→" to KeyAction.MoveCursorRight, "⏎" to KeyAction.Enter
        ).take(rows.size).mapIndexed { r, (label, action) ->
            KeyData(null, label, r, columnCount - 1, isSpecialKey = true, action = action)
        }
        val flickKeyMaps = rows.flatten().associate { (label, flicks) ->
            label to listOf(flicks.mapValues { FlickAction.Input(it.value) })
        }
        return KeyboardLayout(keys, flickKeyMaps, columnCount, rows.size)
    }
}
