package util

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The kind of field the keyboard is typing into: the parent of the app.inputtype objects, which
 * IMEService picks from EditorInfo.inputType.
 */
abstract class CloseableUtils(private val id: Int) {
    companion object {
        /** A view binding's lookup: the view with this id below root. */
        @JvmStatic
        fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)

        /** kotlin's compareValues: nulls first, else the values' own order. */
        @JvmStatic
        fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
    }
}
