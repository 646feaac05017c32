package com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view

import android.content.ClipData
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.markdownhelperkeyboard.R
import keyboard.editor.view.KeyDragListener
import keyboard.editor.view.KeyRowColumnRemoveAction

/**
 * Draws a layout's keys on its grid for editing: a key is tapped to edit it and long-pressed to
 * drag it onto another key, with which it swaps places. A remove control ends each row and each column.
 * Keys without an id are not drawn.
 */
class EditableFlickKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridLayout(context, attrs) {

    /** What the view reports to: the editor fragment. */
    interface Listener {
        fun onKeyClick(keyId: String)
    }

    var listener: Listener? = null

    fun setLayout(layout: KeyboardLayout) {
        removeAllViews()
        rowCount = layout.rowCount + 1
        columnCount = layout.columnCount + 1
        layout.keys.forEach { key ->
            val keyId = key.keyId ?: return@forEach
            val view = cell(key.label.ifEmpty { " " }, key.row, key.column, key.rowSpan, key.colSpan)
            view.tag = keyId
            view.setBackgroundResource(android.R.drawable.btn_default)
            view.setOnClickListener { listener?.onKeyClick(keyId) }
            view.setOnLongClickListener {
                it.startDragAndDrop(ClipData.newPlainText("keyId", "keyId:$keyId"), DragShadowBuilder(it), null, 0)
            }
            view.setOnDragListener(KeyDragListener(this))
        }
        for (row in 0 until layout.rowCount) {
            removeControl(row, layout.columnCount, context.getString(R.string.keyboard_remove_row, row + 1))
                .setOnClickListener { KeyRowColumnRemoveAction(this, row, 0)() }
        }
        for (column in 0 until layout.columnCount) {
            removeControl(layout.rowCount, column, context.getString(R.string.keyboard_remove_column, column + 1))
                .setOnClickListener { KeyRowColumnRemoveAction(this, column, 1)() }
        }
    }

    private fun removeControl(row: Int, column: Int, description: String) =
        cell("×", row, column, 1, 1).apply { contentDescription = description }

    private fun cell(text: String, row: Int, column: Int, rowSpan: Int, colSpan: Int): TextView {
        val view = TextView(context)
        view.text = text
        view.gravity = Gravity.CENTER
        view.minHeight = (48 * resources.displayMetrics.density).toInt()
        addView(view, LayoutParams(spec(row, rowSpan, FILL, 1f), spec(column, colSpan, FILL, 1f)).apply { width = 0 })
        return view
    }
}
