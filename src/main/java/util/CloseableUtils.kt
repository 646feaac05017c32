package util

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The parent of the app.inputtype objects, the kinds of field the keyboard types into (see
 * inputTypeOf); its companion holds two static helpers, a view binding's child lookup and
 * compareValues.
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
