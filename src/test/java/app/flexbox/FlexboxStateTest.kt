package app.flexbox

import android.os.Parcel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlexboxStateTest {
    private fun anchorFor(direction: Int, wrap: Int) =
        AnchorInfo(FlexboxLayoutManager(RuntimeEnvironment.getApplication(), direction, wrap)).also { AnchorInfo.reset(it) }

    @Test
    fun resetClearsTheAnchorAndTakesTheLayoutSideFromDirectionAndWrap() {
        val anchor = anchorFor(FlexDirection.ROW_REVERSE, FlexWrap.NOWRAP)
        assertEquals(-1, anchor.position)
        assertEquals(Integer.MIN_VALUE, anchor.coordinate)
        assertTrue(anchor.layoutFromEnd)
        assertTrue(anchorFor(FlexDirection.COLUMN_REVERSE, FlexWrap.NOWRAP).layoutFromEnd)
        assertFalse(anchorFor(FlexDirection.COLUMN, FlexWrap.NOWRAP).layoutFromEnd)
        assertFalse(anchorFor(FlexDirection.ROW_REVERSE, FlexWrap.WRAP).layoutFromEnd)
    }

    @Test
    fun savedStateReadsBackWhatItWrote() {
        val state = SavedState().apply { anchorPosition = 12; anchorOffset = -30 }
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = SavedState.CREATOR.createFromParcel(parcel)
        assertEquals("SavedState{mAnchorPosition=12, mAnchorOffset=-30}", read.toString())
        parcel.recycle()
    }
}
