package com.obvino.markdownhelperkeyboard.ng_word.ui

import androidx.fragment.app.viewModels
import app.di.HiltFragmentBase

/** Minimal stand-in (helper A) with what DialogActionListener calls; the NGLEARN branch's full screen replaces it. */
class RenneRexFragment : HiltFragmentBase() {
    val viewModel: RenneRexViewModel by viewModels()
}
