package com.obvino.custom_keyboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.core.domain.extensions.PopupWindowExtensionKt
import com.obvino.tabletkey.PointerCoordinates
import com.obvino.tabletkey.databinding.PopupLayoutBinding

/**
 * Shows the keys of a keyboard layout on its grid. A tap runs the key's action, else its TAP flick,
 * else types its label; a pressed key shows its label in a bubble above the finger.
 */
class CustomKeyboardView(
    context: Context,
    private val iconOf: (KeyAction) -> Drawable?,
    private val onAction: (FlickAction) -> Unit
) : GridLayout(context) {
    val bubble = PopupLayoutBinding.inflate(LayoutInflater.from(context))
    private val popup = PopupWindow(bubble.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /** A row's height: the rows share the view's height, the key area that the keyboard's settings size. */
    private val keyHeight get() = height / rowCount.coerceAtLeast(1)
    var layout: KeyboardLayout? = null
        private set

    fun setKeyboard(layout: KeyboardLayout) {
        this.layout = layout
        removeAllViews()
        columnCount = layout.columnCount.coerceAtLeast(1)
        rowCount = layout.rowCount.coerceAtLeast(1)
        layout.keys.forEach { key ->
            val icon = key.action?.takeIf { key.label.isBlank() }?.let(iconOf)
            val view = if (icon != null) AppCompatImageButton(context).apply { setImageDrawable(icon) }
            else AppCompatButton(context).apply { text = key.label; isAllCaps = false }
            val action = key.action?.let { FlickAction.Action(it) }
                ?: (layout.flickKeyMaps[key.keyId] ?: layout.flickKeyMaps[key.label])?.firstOrNull()?.get(FlickDirection.TAP)
                ?: FlickAction.Input(key.label)
            view.setOnClickListener { onAction(action) }
            view.setOnTouchListener(BubbleListener(key))
            addView(view, LayoutParams(spec(key.row, key.rowSpan, 1f), spec(key.column, key.colSpan, 1f)).apply {
                width = 0
                height = 0
            })
        }
    }

    private inner class BubbleListener(private val key: KeyData) : OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    bubble.popupText.text = key.label
                    if (key.label.isNotBlank() && isAttachedToWindow) {
                        val x = if (Build.VERSION.SDK_INT >= 29) PointerCoordinates.getFirstRawX(event) else event.rawX
                        val y = if (Build.VERSION.SDK_INT >= 29) PointerCoordinates.getFirstRawY(event) else event.rawY
                        popup.showAtLocation(this@CustomKeyboardView, Gravity.NO_GRAVITY, x.toInt(), y.toInt() - 2 * keyHeight)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PopupWindowExtensionKt.hide(popup)
            }
            return false
        }
    }
}
