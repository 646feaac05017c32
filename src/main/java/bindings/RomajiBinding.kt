package bindings

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/** The views of a romaji map row (layout romaji_map_item), found by RomajiMapAdapter. */
class RomajiBinding(
    @JvmField val card: MaterialCardView,
    @JvmField val activateButton: MaterialButton,
    @JvmField val activeIcon: ImageView,
    @JvmField val builtInLabel: TextView,
    @JvmField val deleteButton: ImageButton,
    @JvmField val editButton: MaterialButton,
    @JvmField val nameText: TextView,
)
