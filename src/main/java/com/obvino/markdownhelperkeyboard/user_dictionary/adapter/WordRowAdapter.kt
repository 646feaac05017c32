package com.obvino.markdownhelperkeyboard.user_dictionary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemDiffCallback
import com.obvino.markdownhelperkeyboard.R

/**
 * The rows of the word screens (user words, templates, NG words, learned conversions): a word
 * above its reading. A tap goes to onClick; the delete icon shows only when onDelete is given.
 * Rows are diffed with ItemDiffCallback of diffKind.
 */
open class WordRowAdapter<T : Any>(
    private val texts: (T) -> Pair<String, String>,
    private val onClick: ((T) -> Any?)?,
    private val onDelete: ((T) -> Unit)? = null,
    diffKind: Int
) : ListAdapter<T, WordRowAdapter.Holder>(@Suppress("UNCHECKED_CAST") (ItemDiffCallback(diffKind) as DiffUtil.ItemCallback<T>)) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val word: TextView = view.findViewById(R.id.word_text)
        val reading: TextView = view.findViewById(R.id.reading_text)
        val delete: View = view.findViewById(R.id.delete_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.word_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val (word, reading) = texts(item)
        holder.word.text = word
        holder.reading.text = reading
        holder.itemView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(item) } })
        holder.delete.visibility = if (onDelete == null) View.GONE else View.VISIBLE
        holder.delete.setOnClickListener { onDelete?.invoke(item) }
    }
}
