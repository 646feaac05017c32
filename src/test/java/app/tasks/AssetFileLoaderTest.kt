package app.tasks

import androidx.profileinstaller.ProfileInstaller
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class AssetFileLoaderTest {
    @Test
    fun loaderPicksTheProfileVersionAndPostsResultsThroughTheExecutor() {
        val received = mutableListOf<Pair<Int, Any?>>()
        val callback = object : ProfileInstaller.DiagnosticsCallback {
            override fun onDiagnosticReceived(code: Int, data: Any?) { received += -code to data }
            override fun onResultReceived(code: Int, data: Any?) { received += code to data }
        }
        val assets = RuntimeEnvironment.getApplication().assets
        val loader = AssetFileLoader(assets, { it.run() }, callback, "dexopt/baseline.prof", File("cur.prof"))
        // Robolectric runs API 35, which takes the Android S format "015"
        assertArrayEquals("015\u0000".toByteArray(), loader.sdkKey)
        assertNull(loader.openAssetStream(assets, "dexopt/missing.prof"))
        loader.postResult(ProfileInstaller.RESULT_ALREADY_INSTALLED, "done" as Serializable)
        assertEquals(listOf(ProfileInstaller.RESULT_ALREADY_INSTALLED to "done"), received)
    }
}
