/*
 * Gives the bubble shown above a pressed key its look once, when it is constructed.
 */
package com.obvino.core.ui.key_window

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obvino.core.domain.extensions.DpPxKt

/** The bubble above a pressed key: a rounded card around the key's label. */
class KeyWindowLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        val density = resources.displayMetrics.density
        // At density 2.75 the corners get a 22 px radius and the border is 2 px wide; below
        // density 1 the border is still 1 px.
        background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(Color.WHITE)
            setStroke(density.toInt().coerceAtLeast(1), Color.GRAY)
        }
        val padding = DpPxKt.dpToPx(context, 12)
        // Gives 12 dp of padding at the sides and half that at the top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2)
    }
}
