/*
 * Holds the keyboard list screen's root with its list and button, each found by id once.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.obvino.markdownhelperkeyboard.R

/** The views of the keyboard list screen (layout keyboard_list). */
class KeyboardListBinding(val root: View, val recyclerView: RecyclerView, val button: Button) {
    companion object {
        /**
         * Takes a view inflated elsewhere; a missing id fails at construction, as the parameters
         * are non-null.
         */
        fun bind(view: View) = KeyboardListBinding(
            view, view.findViewById(R.id.recyclerView), view.findViewById(R.id.button)
        )
    }
}
