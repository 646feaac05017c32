/*
 * Inflates the romaji map detail layout and keeps its root, list and button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.obvino.markdownhelperkeyboard.R

/** The views of the romaji map detail screen (layout romaji_map_detail). */
class RomajiMapDetailBinding(val root: View, val recyclerView: RecyclerView, val button: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RomajiMapDetailBinding {
            val root = inflater.inflate(R.layout.romaji_map_detail, parent, attachToParent)
            // Lookups run below the inflated root; an id missing there fails here, since the
            // constructor's parameters are non-null.
            return RomajiMapDetailBinding(root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.button))
        }
    }
}
