package com.obvino.qwerty_keyboard.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A key of the QWERTY keyboard that types its label (in capitals while shift or caps lock is on). */
class QWERTYButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
