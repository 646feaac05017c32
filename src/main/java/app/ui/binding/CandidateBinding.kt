package app.ui.binding

import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/** The views of a romaji pair row (layout romaji_pair_item), found by CandidateAdapter. */
class CandidateBinding(
    @JvmField val card: MaterialCardView,
    @JvmField val deleteButton: ImageButton,
    @JvmField val entryButton: MaterialTextView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
)
