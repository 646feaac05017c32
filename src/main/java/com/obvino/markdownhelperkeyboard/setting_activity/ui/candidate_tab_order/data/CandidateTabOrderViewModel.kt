package com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.data

import androidx.lifecycle.ViewModel

class CandidateTabOrderViewModel : ViewModel()
