/*
 * Directions a press resolves to; declaration order sorts long-press choices.
 */
package com.obvino.custom_keyboard.data

enum class FlickDirection {
    TAP, UP_LEFT_FAR, UP_LEFT, UP, UP_RIGHT, UP_RIGHT_FAR, DOWN
}
