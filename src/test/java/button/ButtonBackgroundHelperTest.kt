package button

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.ContextThemeWrapper
import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.ShapeAppearanceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ButtonBackgroundHelperTest {
    @Test
    fun backgroundIsARippleOverTheStrokedShapesAndFollowsUpdates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val button = MaterialButton(context)
        val helper = ButtonBackgroundHelper(button, ShapeAppearanceModel.builder().setAllCornerSizes(8f).build())
        helper.cornerRadius = 3
        helper.fillColor = ColorStateList.valueOf(Color.RED)
        helper.rebuildBackground()
        assertTrue(button.background is RippleDrawable)
        assertSame(helper.rippleDrawable, button.background)
        val main = helper.getLayer(false)!!
        assertEquals(3f, main.strokeWidth)
        assertEquals(Color.RED, main.strokeColor!!.defaultColor)
        assertEquals(Color.TRANSPARENT, helper.getLayer(true)!!.strokeColor!!.defaultColor)

        helper.cornerRadius = 5
        helper.fillColor = ColorStateList.valueOf(Color.BLUE)
        helper.updateColors()
        assertEquals(5f, main.strokeWidth)
        assertEquals(Color.BLUE, main.strokeColor!!.defaultColor)

        val top = button.paddingTop
        helper.updatePadding(6, 0)
        assertEquals(top + 6, button.paddingTop)
    }
}
