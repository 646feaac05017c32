package app.state

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseSavedStateTest {
    private class State : BaseSavedState {
        constructor(superState: Parcelable?) : super(superState)
        constructor(source: Parcel) : super(source, null)
    }

    @Test
    fun emptyStateStandsForNoSuperStateBothWays() {
        assertTrue(runCatching { State(null) }.exceptionOrNull() is IllegalArgumentException)
        assertNull(State(BaseSavedState.EMPTY_STATE).superState)

        val parcel = Parcel.obtain()
        State(BaseSavedState.EMPTY_STATE).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertSame(BaseSavedState.EMPTY_STATE, State(parcel).superState)
        parcel.setDataPosition(0)
        assertSame(BaseSavedState.EMPTY_STATE, BaseSavedState.CREATOR.createFromParcel(parcel))

        parcel.setDataPosition(0)
        State(Bundle()).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertTrue(runCatching { BaseSavedState.CREATOR.createFromParcel(parcel) }.exceptionOrNull() is IllegalStateException)
        parcel.recycle()
    }
}
