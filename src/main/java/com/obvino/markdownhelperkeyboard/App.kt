package com.obvino.markdownhelperkeyboard

import android.app.Application
import app.di.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application: it builds the app's component, from which the activity, its fragments, the
 * view models and the keyboard service get what they need.
 */
class App : Application(), GeneratedComponentManager<Any> {
    val component: AppComponent by lazy { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        component.injectApp(this)
        super.onCreate()
    }
}
