package com.obvino.markdownhelperkeyboard.user_template.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.UserTemplateRepository

class UserTemplateViewModel(val repository: UserTemplateRepository, application: Application) : AndroidViewModel(application)
