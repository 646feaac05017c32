/*
 * Shows each item as its label string resource, with a checkbox when checkbox mode is on. The tick
 * state lives in the adapter's checked set rather than in the views, so it survives when rows are
 * rebound and recycled. The owning fragment reads that set and clears it.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemDiffCallback
import com.obvino.markdownhelperkeyboard.R

/**
 * A list of enum entries (candidate tabs, keyboards), diffed with ItemDiffCallback of [diffKind].
 * While [showCheckbox] is set, each row has a checkbox, and [checked] holds the ticked entries.
 */
class EntryListAdapter<T : Any>(diffKind: Int, val label: (T) -> Int) :
    ListAdapter<T, EntryListAdapter.Holder>(
        @Suppress("UNCHECKED_CAST") (ItemDiffCallback(diffKind) as DiffUtil.ItemCallback<T>)
    ) {
    /**
     * Changing this causes no rebind by itself; rows show the new value only when they are next
     * bound.
     */
    var showCheckbox = false
    val checked = mutableSetOf<T>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.entry_check)
        val text: TextView = view.findViewById(R.id.entry_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.entry_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.setText(label(item))
        holder.checkBox.visibility = if (showCheckbox) View.VISIBLE else View.GONE
        // The old listener is removed first, because otherwise setting isChecked on a recycled row
        // would fire it and tick or untick that row's previous item.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item in checked
        // Entries are matched by equality, so equal items share one tick.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> if (isChecked) checked += item else checked -= item }
    }
}
