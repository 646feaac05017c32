package com.obvino.core.domain.state

/** Which keys the keyboard shows: the custom (ten-key) layout, the QWERTY keys, or the number layout. */
enum class TenKeyQWERTYMode {
    TenKey, QWERTY, Number
}
