package com.obvino.core.ui.key_window

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/** The bubble above a pressed key: a rounded card around the key's label. */
class KeyWindowLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(Color.WHITE)
            setStroke(density.toInt().coerceAtLeast(1), Color.GRAY)
        }
        val padding = (12 * density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }
}
