package screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** MainActivity opened on the settings home, then taken to a destination of its navigation graph. */
class ScreenHost(destination: Int, args: Bundle? = null) {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    init {
        host.navController.navigate(destination, args)
        idle()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> fragment(): T = host.childFragmentManager.primaryNavigationFragment as T

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Runs the main looper (the database works on its own threads) until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            idle()
            Thread.sleep(5)
        }
        fail("timed out waiting for $what")
    }

    fun clickMenu(id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    fun confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Answers the file picker the last menu action opened with this file. */
    fun pickFile(uri: Uri) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /** The row view at position, once the list has laid it out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}

inline fun <reified T : View> View.firstOf(): T? = firstOf(T::class.java)

fun <T : View> View.firstOf(type: Class<T>): T? {
    if (type.isInstance(this)) return type.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).firstOf(type)?.let { return it }
    return null
}
