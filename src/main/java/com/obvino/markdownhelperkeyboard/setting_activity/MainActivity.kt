package com.obvino.markdownhelperkeyboard.setting_activity

import android.os.Bundle
import app.di.AppPreference
import app.di.HiltActivityBase
import app.di.MainActivityTask
import com.obvino.markdownhelperkeyboard.R

/**
 * The settings app: hosts the settings navigation graph, which opens on the settings home screen.
 * Its fields are injected when its context becomes available (MainActivityTask).
 */
class MainActivity : HiltActivityBase() {
    @JvmField
    var injected = false

    @JvmField
    var dependency: AppPreference? = null

    init {
        addOnContextAvailableListener(MainActivityTask(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
