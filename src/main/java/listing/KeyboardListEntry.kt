/*
 * Adapts a list of CandidateItem to rows: lists arriving through accept are diffed by id and
 * content, and each bind shows the item's name and active state and wires the three buttons to the
 * callbacks given at construction, passing the bound item.
 */
package listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.ListConsumer
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.CandidateItem

/**
 * The keyboard list's rows: the name, an icon on the active layout, and activate, edit and delete
 * buttons that report the row's item.
 */
class KeyboardListEntry(
    private val onDeleteClick: (CandidateItem?) -> Unit,
    private val onEditClick: (CandidateItem?) -> Unit,
    private val onActiveClick: (CandidateItem) -> Unit
) : ListAdapter<CandidateItem, KeyboardListEntry.ViewHolder>(DIFF), ListConsumer {

    /**
     * Finds the five row views once per holder, so binding does no lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val activeIcon: View = view.findViewById(R.id.active_icon)
        val nameText: TextView = view.findViewById(R.id.name_text)
        val activateButton: Button = view.findViewById(R.id.activate_button)
        val editButton: View = view.findViewById(R.id.edit_button)
        val deleteButton: View = view.findViewById(R.id.delete_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.keyboard_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.nameText.text = item.name
        // INVISIBLE rather than GONE keeps the icon's space, so names line up on every row.
        holder.activeIcon.visibility = if (item.isActive) View.VISIBLE else View.INVISIBLE
        // One button serves both ways: it reads deactivate on the active row and activate
        // otherwise, and onActiveClick gets the item either way.
        holder.activateButton.setText(if (item.isActive) R.string.keyboard_deactivate else R.string.activate)
        // Listeners are set anew on each bind, so a recycled holder reports its current item.
        holder.activateButton.setOnClickListener { onActiveClick(item) }
        holder.editButton.setOnClickListener { onEditClick(item) }
        holder.deleteButton.setOnClickListener { onDeleteClick(item) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(list: List<*>) = submitList(list as List<CandidateItem>)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CandidateItem>() {
            // A matching id marks the same row, so it updates in place; equality then decides
            // whether it rebinds.
            override fun areItemsTheSame(oldItem: CandidateItem, newItem: CandidateItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CandidateItem, newItem: CandidateItem) = oldItem == newItem
        }
    }
}
