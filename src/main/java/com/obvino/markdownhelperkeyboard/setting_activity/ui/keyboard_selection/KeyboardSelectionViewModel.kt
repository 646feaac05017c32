package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection

import androidx.lifecycle.ViewModel

class KeyboardSelectionViewModel : ViewModel()
