/*
 * Smoke tests that both entry points start under Robolectric with App as their application. One
 * builds MainActivity and expects SettingFragment as the navigation host's primary fragment. The
 * other creates IMEService, starts input for a plain text field and expects a non-null input view.
 */
package com.obvino.markdownhelperkeyboard

import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun mainActivityOpensOnTheSettingsHome() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingFragment)
    }

    @Test
    fun imeServiceCreatesItsInputViewForATextField() {
        val service = Robolectric.buildService(IMEService::class.java).create().get()
        assertTrue(service.application is App)
        // onStartInput runs before onCreateInputView, the same order AppHost uses.
        service.onStartInput(EditorInfo().apply { inputType = EditorInfo.TYPE_CLASS_TEXT }, false)
        assertNotNull(service.onCreateInputView())
    }
}
