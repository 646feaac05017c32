package com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.UserWordRepository

class UserDictionaryViewModel(val repository: UserWordRepository, application: Application) : AndroidViewModel(application)
