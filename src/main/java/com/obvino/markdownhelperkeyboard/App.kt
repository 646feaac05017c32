package com.obvino.markdownhelperkeyboard

import android.app.Application

class App : Application()
