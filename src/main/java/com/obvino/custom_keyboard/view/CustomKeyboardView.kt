package com.obvino.custom_keyboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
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
import com.obvino.core.domain.extensions.DpPxKt
import com.obvino.core.domain.extensions.PopupWindowExtensionKt
import com.obvino.tabletkey.PointerCoordinates
import com.obvino.tabletkey.databinding.PopupLayoutActiveBinding
import com.obvino.tabletkey.databinding.PopupLayoutActiveMaterialBinding
import com.obvino.tabletkey.databinding.PopupLayoutBinding
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Shows the keys of a keyboard layout on its grid. A tap runs the key's action, else its TAP flick,
 * else types its label; a pressed key shows its label in a bubble above the finger. On a key with a
 * flick map, a move or the release past the flick threshold picks the direction of the finger, whose
 * character the active bubble shows and which the release types; a key held past the long-press delay
 * shows its flick choices in the order of FlickDirection.
 */
class CustomKeyboardView(
    context: Context,
    private val iconOf: (KeyAction) -> Drawable?,
    private val onAction: (FlickAction) -> Unit
) : GridLayout(context) {
    val bubble = PopupLayoutBinding.inflate(LayoutInflater.from(context))
    val activeBubble = PopupLayoutActiveBinding.inflate(LayoutInflater.from(context))
    val choicesBubble = PopupLayoutActiveMaterialBinding.inflate(LayoutInflater.from(context))
    private val popup = PopupWindow(bubble.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private val activePopup = PopupWindow(activeBubble.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private val choicesPopup = PopupWindow(choicesBubble.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /** A row's height: the rows share the view's height, the key area that the keyboard's settings size. */
    private val keyHeight get() = height / rowCount.coerceAtLeast(1)

    /** How far, in px, the finger moves before a press is a flick. */
    var flickThreshold = DpPxKt.dpToPx(context, 20)

    /** How long, in ms, a key is held before it counts as long-pressed. */
    var longPressTimeout = 300L
    private val handler = Handler(Looper.getMainLooper())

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
            val flicks = (layout.flickKeyMaps[key.keyId] ?: layout.flickKeyMaps[key.label])?.firstOrNull()
            val action = key.action?.let { FlickAction.Action(it) } ?: flicks?.get(FlickDirection.TAP) ?: FlickAction.Input(key.label)
            view.setOnClickListener { onAction(action) }
            view.setOnTouchListener(BubbleListener(key, flicks.takeIf { key.action == null }))
            addView(view, LayoutParams(spec(key.row, key.rowSpan, 1f), spec(key.column, key.colSpan, 1f)).apply {
                width = 0
                height = 0
            })
        }
    }

    /** Where the first finger is on the screen. */
    private fun rawX(event: MotionEvent) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) PointerCoordinates.getFirstRawX(event) else event.rawX

    private fun rawY(event: MotionEvent) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) PointerCoordinates.getFirstRawY(event) else event.rawY

    /** Shows [window] above the finger at ([x], [y]) on the screen. */
    private fun show(window: PopupWindow, x: Float, y: Float) {
        if (!isAttachedToWindow) return
        if (window.isShowing) window.update(x.toInt(), y.toInt() - 2 * keyHeight, -1, -1)
        else window.showAtLocation(this, Gravity.NO_GRAVITY, x.toInt(), y.toInt() - 2 * keyHeight)
    }

    /** Shows the key's label while it is pressed; on a flick key, also follows the flick (null flicks: none). */
    private inner class BubbleListener(private val key: KeyData, private val flicks: Map<FlickDirection, FlickAction>?) : OnTouchListener {
        private var startX = 0f
        private var startY = 0f
        private var direction = FlickDirection.TAP
        private val longPress = Runnable {
            choicesBubble.popupTextActive.text = flicks.orEmpty().toSortedMap().values.filterIsInstance<FlickAction.Input>().joinToString(" ") { it.char }
            PopupWindowExtensionKt.hide(popup)
            show(choicesPopup, startX, startY)
        }

        /** A flick key takes its whole touch (true): the release types the TAP action (a click) or the direction's. */
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = rawX(event)
                    startY = rawY(event)
                    direction = FlickDirection.TAP
                    bubble.popupText.text = key.label
                    choicesBubble.popupTextActive.text = ""
                    if (key.label.isNotBlank()) show(popup, startX, startY)
                    if (flicks != null) {
                        view.isPressed = true
                        handler.postDelayed(longPress, longPressTimeout)
                    }
                }
                MotionEvent.ACTION_MOVE -> if (flicks != null) flickAt(event)?.let {
                    direction = it
                    handler.removeCallbacks(longPress)
                    PopupWindowExtensionKt.hide(choicesPopup)
                    PopupWindowExtensionKt.hide(popup)
                    activeBubble.popupTextActive.text = (flicks[direction] as? FlickAction.Input)?.char.orEmpty()
                    show(activePopup, rawX(event), rawY(event))
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(longPress)
                    listOf(popup, activePopup, choicesPopup).forEach(PopupWindowExtensionKt::hide)
                    if (flicks != null) {
                        view.isPressed = false
                        if (event.actionMasked == MotionEvent.ACTION_CANCEL) return true
                        flickAt(event)?.let { direction = it }
                        if (direction == FlickDirection.TAP) view.performClick() else flicks[direction]?.let(onAction)
                    }
                }
            }
            return flicks != null
        }

        /** The direction of the finger at [event] from where it went down; null while it is within the flick threshold. */
        private fun flickAt(event: MotionEvent): FlickDirection? {
            val dx = rawX(event) - startX
            val dy = rawY(event) - startY
            return if (hypot(dx, dy) >= flickThreshold) directionOf(dx, dy) else null
        }
    }

    companion object {
        /**
         * The direction of a move by (dx, dy) px: the upper half, from left to right, is cut into five equal
         * sectors, UP_LEFT_FAR, UP_LEFT, UP, UP_RIGHT and UP_RIGHT_FAR; the lower half is DOWN.
         */
        fun directionOf(dx: Float, dy: Float): FlickDirection {
            if (dy > 0) return FlickDirection.DOWN
            // From 0 (right) to 180 (left); a level move to the left can come out as -180.
            val degrees = (Math.toDegrees(atan2(-dy, dx).toDouble()) + 360) % 360
            return listOf(FlickDirection.UP_RIGHT_FAR, FlickDirection.UP_RIGHT, FlickDirection.UP, FlickDirection.UP_LEFT, FlickDirection.UP_LEFT_FAR)[(degrees / 36).toInt().coerceIn(0, 4)]
        }
    }
}
