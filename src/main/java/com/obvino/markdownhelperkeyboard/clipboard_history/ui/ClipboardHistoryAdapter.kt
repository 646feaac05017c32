/*
 * Shows clipboard items in a ListAdapter, which diffs each submitted list against the previous one
 * using the ItemDiffCallback given here. Each row inflates both a text view and an image view, and
 * binding shows one of them.
 */
package com.obvino.markdownhelperkeyboard.clipboard_history.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemDiffCallback
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType

/** The clipboard history rows: a text item shows its text, an image item its picture; a tap calls onItemClick. */
class ClipboardHistoryAdapter(private val onItemClick: (ClipboardHistoryItem) -> Any?) :
    ListAdapter<ClipboardHistoryItem, ClipboardHistoryAdapter.Holder>(
        @Suppress("UNCHECKED_CAST") (ItemDiffCallback(8) as DiffUtil.ItemCallback<ClipboardHistoryItem>)
    ) {

    /**
     * Looks up both views once per inflated row, not on every bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.clipboard_item_text)
        val image: ImageView = view.findViewById(R.id.clipboard_item_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.clipboard_history_item, parent, false))

    /**
     * Both views are reset on every bind because holders are recycled; any type other than TEXT
     * shows the image.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val isText = item.itemType == ItemType.TEXT
        holder.text.visibility = if (isText) View.VISIBLE else View.GONE
        holder.text.text = item.textData
        holder.image.visibility = if (isText) View.GONE else View.VISIBLE
        holder.image.setImageBitmap(item.imageData)
        // Captures this bind's item, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
