package app.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.OverScrollModeSetter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView
import com.afollestad.materialdialogs.internal.main.DialogScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogScrollHelpersTest {
    private val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()

    private fun list(rows: Int) = DialogRecyclerView(activity, null).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(100, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        layOut(this, 100)
    }

    private fun layOut(view: View, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, height)
    }

    @Test
    fun listOverScrollsOnlyWhenItScrollsAndScrollingRedrawsTheDialogDividers() {
        assertEquals(View.OVER_SCROLL_NEVER, list(1).also { OverScrollModeUpdater.INSTANCE.invoke(it) }.overScrollMode)
        val long = list(10)
        OverScrollModeUpdater.INSTANCE.invoke(long)
        assertEquals(View.OVER_SCROLL_IF_CONTENT_SCROLLS, long.overScrollMode)

        long.scrollBy(0, 100)
        val dialog = MaterialDialog(activity)
        long.attach(dialog)
        assertFalse(dialog.view.titleLayout.drawDivider)
        ScrollHandler(0, long).onScrolled(long, 0, 100)
        assertTrue(dialog.view.titleLayout.drawDivider)
    }

    @Test
    fun scrollViewOverScrollsOnlyWhenItsChildIsTaller() {
        val scroll = DialogScrollView(activity, null)
        val child = FrameLayout(activity).apply { minimumHeight = 300 }
        scroll.addView(child, ViewGroup.LayoutParams(100, 300))
        layOut(scroll, 100)
        OverScrollModeSetter.INSTANCE.invoke(scroll)
        assertEquals(View.OVER_SCROLL_IF_CONTENT_SCROLLS, scroll.overScrollMode)
        layOut(scroll, 400)
        OverScrollModeSetter.INSTANCE.invoke(scroll)
        assertEquals(View.OVER_SCROLL_NEVER, scroll.overScrollMode)
    }
}
