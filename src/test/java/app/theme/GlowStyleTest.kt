package app.theme

import android.view.ContextThemeWrapper
import com.google.android.material.R
import com.google.android.material.elevation.ElevationOverlayProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GlowStyleTest {
    @Test
    fun glowMatchesMaterialsElevationOverlay() {
        // The dark Material theme turns the elevation overlay on; the light one leaves it off
        val dark = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents)
        val glow = GlowStyle(dark)
        val surface = glow.surfaceColor
        assertNotEquals(surface, glow.applyGlow(surface, 8f))
        assertEquals(ElevationOverlayProvider(dark).compositeOverlayIfNeeded(surface, 8f), glow.applyGlow(surface, 8f))
        val light = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        assertEquals(GlowStyle(light).surfaceColor, GlowStyle(light).applyGlow(GlowStyle(light).surfaceColor, 8f))
    }
}
