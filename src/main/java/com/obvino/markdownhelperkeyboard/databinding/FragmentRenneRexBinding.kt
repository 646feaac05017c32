package com.obvino.markdownhelperkeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.obvino.markdownhelperkeyboard.R

/** The views of fragment_renne_rex: the NG word list, the input card with its two fields and add button, and the button that shows the card. */
class FragmentRenneRexBinding(@JvmField val root: View) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val fab: FloatingActionButton = root.findViewById(R.id.fab)
    @JvmField val cardInput: CardView = root.findViewById(R.id.cardInput)
    @JvmField val editTextYomi: TextInputEditText = root.findViewById(R.id.editTextYomi)
    @JvmField val editTextTango: TextInputEditText = root.findViewById(R.id.editTextTango)
    @JvmField val buttonAdd: Button = root.findViewById(R.id.buttonAdd)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentRenneRexBinding(inflater.inflate(R.layout.fragment_renne_rex, parent, false))
    }
}
