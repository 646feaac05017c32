/*
 * Checks under Robolectric that the app's component hands the same instances to the activity, its
 * start fragment and a view model. Each assertion uses assertSame, so the tests pass only when the
 * provider results are one shared object and not a fresh instance for each injection.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DependencyGraphTest {
    /**
     * Taken from the runner's App, the application the activities below are built in, so the
     * identity checks compare against the live graph.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).component

    @Test
    fun theActivityAndItsFragmentsAreInjectedWithTheAppsSingletons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.injected)
        assertSame(component.provider0.get(), activity.dependency)

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The navigation host's primary fragment is the start destination, expected here to be
        // SettingFragment.
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingFragment
        assertSame(activity.dependency, settings.appPreference)
        assertSame(component.provider8.get(), settings.userWordRepository)
    }

    @Test
    fun viewModelsComeFromTheViewModelFactoryWithTheirRepositories() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ViewModelProvider keyed on the activity goes through whatever factory the activity
        // supplies; the assertion expects the view model's repository to be the component's
        // provider8 instance.
        val viewModel = ViewModelProvider(activity)[UserDictionaryViewModel::class.java]
        assertSame(component.provider8.get(), viewModel.repository)
    }
}
