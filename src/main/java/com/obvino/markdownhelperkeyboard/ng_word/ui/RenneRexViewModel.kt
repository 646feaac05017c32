package com.obvino.markdownhelperkeyboard.ng_word.ui

import androidx.lifecycle.ViewModel
import app.data.RenneRexRepository

class RenneRexViewModel(val repository: RenneRexRepository) : ViewModel()
