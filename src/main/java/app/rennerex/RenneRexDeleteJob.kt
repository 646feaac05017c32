package app.rennerex

import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexViewModel

/** Minimal stand-in (helper A) with the shape DialogActionListener calls; the NGLEARN branch's version replaces it. */
suspend fun RenneRexDeleteJob(viewModel: RenneRexViewModel, renneRex: RenneRex) {
}
