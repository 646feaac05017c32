package com.obvino.markdownhelperkeyboard.setting_activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.AppPreference
import app.di.MainActivityTask
import com.obvino.markdownhelperkeyboard.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The settings app: hosts the settings navigation graph, which opens on the settings home screen.
 * Its fields are injected when its context becomes available (MainActivityTask).
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    @JvmField
    var injected = false

    @JvmField
    var dependency: AppPreference? = null

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(MainActivityTask(this, 0))
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
