/*
 * Inflates the romaji map layout and keeps its root with the list, progress bar and button found
 * below it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.obvino.markdownhelperkeyboard.R

/** The views of the romaji map list screen (layout romaji_map). */
class RomajiMapBinding(
    val root: View,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val button: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RomajiMapBinding {
            // With attachToParent true, inflate returns parent instead of the layout's root, and
            // the ids are then looked up under parent.
            val root = inflater.inflate(R.layout.romaji_map, parent, attachToParent)
            return RomajiMapBinding(
                root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.progressBar),
                root.findViewById(R.id.button),
            )
        }
    }
}
