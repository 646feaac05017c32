/*
 * Supplies a pager with two fixed pages, each one inflated TextView whose text is the portrait
 * label at position 0 and the landscape label at any other position.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvino.markdownhelperkeyboard.R

/** The keyboard size screen's two pages: the portrait keyboard (0) and the landscape keyboard (1). */
class KeyboardPagerAdapter : RecyclerView.Adapter<KeyboardPagerAdapter.PageHolder>() {
    class PageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The page layout's root must be a TextView, or this cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.keyboard_setting_page, parent, false) as TextView)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.text.setText(if (position == 0) R.string.keyboard_size_tab_portrait else R.string.keyboard_size_tab_landscape)
    }

    override fun getItemCount() = 2
}
