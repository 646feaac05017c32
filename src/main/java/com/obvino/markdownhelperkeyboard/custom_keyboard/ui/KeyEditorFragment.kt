package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import app.di.HiltFragmentBase
import keyboard.SettingItem

/** Minimal stand-in (helper A) with the member DispatchLambda reads; the KEYBOARDS branch's version replaces it. */
class KeyEditorFragment : HiltFragmentBase() {
    @JvmField
    val keyItems = ArrayList<SettingItem>()
}
