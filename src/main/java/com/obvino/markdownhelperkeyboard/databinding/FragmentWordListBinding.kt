package com.obvino.markdownhelperkeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obvino.markdownhelperkeyboard.R

/** The views of fragment_word_list: a list and its add button (user words, templates, learned conversions). */
class FragmentWordListBinding(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val fab: FloatingActionButton = root.findViewById(R.id.fab)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentWordListBinding(inflater.inflate(R.layout.fragment_word_list, parent, false))
    }
}
