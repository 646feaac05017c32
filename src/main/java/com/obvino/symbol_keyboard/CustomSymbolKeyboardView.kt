/*
 * Builds the symbol keyboard in code as a vertical LinearLayout. The top row holds a back label
 * and one radio tab per SymbolMode. Below it sit a 40 dp row of recent symbols and a grid that
 * fills the rest. showMode records the mode, checks its tab, cancels the previous paging job, and
 * then either shows the clipboard list or starts a Pager over the mode's symbols.
 * handleCheckedChange posts a switch of tab to the main looper. A tapped symbol goes to onSymbol
 * first, is then written to the history repository, and the recent row is rebuilt.
 */
package com.obvino.symbol_keyboard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClipboardItemListener
import app.database.DelegatingRunnable
import com.obvino.core.data.clicked_symbol.SymbolMode
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.core.domain.extensions.DpPxKt
import com.obvino.data.clicked_symbol.ClickedSymbolRepository
import com.obvino.markdownhelperkeyboard.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The symbol keyboard: a tab per symbol mode, the mode's recently used symbols, and its symbols
 * paged into a grid (the clipboard tab lists the stored clipboard items instead). A tapped symbol
 * is handed to [onSymbol] and recorded in the clicked-symbol history.
 */
class CustomSymbolKeyboardView(
    context: Context,
    private val scope: CoroutineScope,
    private val history: ClickedSymbolRepository
) : LinearLayout(context) {
    /**
     * Receives each tapped symbol before it is written to history.
     */
    var onSymbol: ((String) -> Unit)? = null
    /**
     * Notified of every tapped clipboard row, whatever its kind.
     */
    var clipboardListener: ClipboardItemListener? = null
    /**
     * Invoked by the back label; its result is ignored.
     */
    var onBack: (() -> Any?)? = null
    /** The tab shown last, which the keyboard opens on unless its settings fix the first tab. */
    var mode = SymbolMode.EMOJI

    /** Told each tab that is shown. */
    var onMode: ((SymbolMode) -> Unit)? = null
    /**
     * Only setClipboardItems replaces this list; the clipboard adapter reads it directly for its
     * count and rows.
     */
    var clipboardItems: List<ClipboardItem> = emptyList()
        private set

    /**
     * Each tab's RadioButton carries its SymbolMode as its tag, which showMode uses to find the
     * tab and handleCheckedChange uses to compare it.
     */
    private val tabs = RadioGroup(context).apply { orientation = HORIZONTAL }
    /**
     * Holds only the latest showHistory result, because each run clears the row before adding
     * cells.
     */
    val historyRow = LinearLayout(context)
    val grid = RecyclerView(context)
    private val symbolAdapter = SymbolAdapter()
    private val clipboardAdapter = ClipboardAdapter()
    /**
     * The collection of the current mode's pager; each showMode cancels it, so a previous mode's
     * pages stop being submitted.
     */
    private var pagingJob: Job? = null

    init {
        orientation = VERTICAL
        val back = TextView(context).apply {
            setText(R.string.ime_keyboard_back)
            setPadding(dp(12), 0, dp(12), 0)
            gravity = Gravity.CENTER
            setOnClickListener { onBack?.invoke() }
        }
        // zip pairs modes with names in order and stops at the shorter list, so SymbolMode.entries
        // must list its modes in the order emoji, emoticon, symbol, clipboard, and any further
        // mode gets no tab.
        val tabNames = listOf(R.string.symbol_tab_emoji, R.string.symbol_tab_emoticon, R.string.symbol_tab_symbol, R.string.symbol_tab_clipboard)
        SymbolMode.entries.zip(tabNames).forEach { (tabMode, name) ->
            tabs.addView(RadioButton(context).apply {
                // A generated id lets the RadioGroup track which button is checked.
                id = generateViewId()
                tag = tabMode
                setText(name)
                setOnCheckedChangeListener(CheckedChangeHandler(0, this@CustomSymbolKeyboardView))
            })
        }
        addView(LinearLayout(context).apply {
            addView(back, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(tabs)
        })
        addView(historyRow, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)))
        // Height 0 with weight 1 makes the grid take the space left under the tab row and the 40
        // dp history row.
        addView(grid, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** Shows the symbols of [mode] (and checks its tab). */
    fun showMode(mode: SymbolMode) {
        // mode is set before the tab is checked, so a check-change callback fired by the next line
        // finds the button's tag equal to mode, and handleCheckedChange returns without posting.
        this.mode = mode
        onMode?.invoke(mode)
        // Checking this button makes the RadioGroup uncheck the previously checked tab.
        tabs.findViewWithTag<RadioButton>(mode).isChecked = true
        // Stops the previous pager collection before the adapter or source changes.
        pagingJob?.cancel()
        if (mode == SymbolMode.CLIPBOARD) {
            // The clipboard tab uses a single-column list showing whatever setClipboardItems last
            // stored.
            grid.layoutManager = LinearLayoutManager(context)
            grid.adapter = clipboardAdapter
        } else {
            // Eight symbols per grid row.
            grid.layoutManager = GridLayoutManager(context, 8)
            grid.adapter = symbolAdapter
            @Suppress("UNCHECKED_CAST")
            val source = { SymbolPagingSource(symbolsOf(mode)) as PagingSource<Int, String> }
            // collectLatest abandons submitting an older PagingData once a newer one arrives;
            // pages of 40 are loaded as the grid needs them.
            pagingJob = scope.launch {
                Pager(PagingConfig(pageSize = 40), pagingSourceFactory = source).flow
                    .collectLatest { symbolAdapter.submitData(it) }
            }
        }
        // Runs for every mode; for the clipboard tab it leaves the history row empty.
        showHistory()
    }

    fun setClipboardItems(items: List<ClipboardItem>) {
        clipboardItems = items
        // notifyDataSetChanged rebinds every row because this list has no diffing; it runs even
        // when the clipboard tab is not shown.
        clipboardAdapter.notifyDataSetChanged()
    }

    private fun showHistory() {
        // The mode is captured before the coroutine starts, so the result can be checked against
        // the mode shown when it arrives.
        val shownMode = mode
        scope.launch {
            // The clipboard tab queries no history and gets an empty row.
            val recent = if (shownMode == SymbolMode.CLIPBOARD) emptyList() else history.getByMode(shownMode, 10)
            // Drops a stale result. Example: showMode(EMOJI) and then showMode(SYMBOL) before
            // EMOJI's query returns; the EMOJI coroutine sees mode SYMBOL and leaves the row to
            // SYMBOL's result.
            if (shownMode != mode) return@launch
            historyRow.removeAllViews()
            // Each recent symbol gets an equal share of the row's width, with width 0 and weight
            // 1.
            recent.forEach { historyRow.addView(symbolView(it), LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)) }
        }
    }

    private fun tap(symbol: String) {
        // The callback runs before the history write. The mode is captured now, so a tab switch
        // during the write still records the symbol under the tab it was tapped on.
        onSymbol?.invoke(symbol)
        val tappedMode = mode
        scope.launch {
            history.insert(tappedMode, symbol)
            // showHistory runs only after the insert, so the new symbol can appear in the recent
            // row; the refresh is dropped if the tab changed meanwhile.
            showHistory()
        }
    }

    /**
     * Recent-row cells look and tap like grid cells, so a symbol picked from history is handled as
     * a new tap and recorded again.
     */
    private fun symbolView(symbol: String) = TextView(context).apply {
        text = symbol
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        minHeight = dp(44)
        setOnClickListener { tap(symbol) }
    }

    private fun dp(value: Int) = DpPxKt.dpToPx(context, value)

    /**
     * One bare holder type serves both adapters; the item view is itself the TextView or
     * ImageView.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Items are compared by string equality through SameText; both the main and worker dispatchers
     * passed here are the main dispatcher.
     */
    private inner class SymbolAdapter : PagingDataAdapter<String, Holder>(SameText, Dispatchers.Main, Dispatchers.Main) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A null item, as for a placeholder, leaves the recycled view as it was.
            val symbol = getItem(position) ?: return
            (holder.itemView as TextView).apply {
                text = symbol
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                minHeight = dp(44)
                setOnClickListener { tap(symbol) }
            }
        }
    }

    private inner class ClipboardAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = clipboardItems.size

        /**
         * Image items get view type 1 and therefore an ImageView; Text and Empty items share type
         * 0 and a TextView.
         */
        override fun getItemViewType(position: Int) = if (clipboardItems[position] is ClipboardItem.Image) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(if (viewType == 1) ImageView(context).apply { adjustViewBounds = true; maxHeight = dp(80) } else TextView(context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = clipboardItems[position]
            // The view type chosen in getItemViewType makes each cast below match its item's kind.
            when (item) {
                is ClipboardItem.Text -> (holder.itemView as TextView).apply {
                    text = item.text
                    maxLines = 2
                    minHeight = dp(44)
                    gravity = Gravity.CENTER_VERTICAL
                }
                is ClipboardItem.Image -> (holder.itemView as ImageView).setImageBitmap(item.bitmap)
                // Empty rows show blank text but stay tappable.
                ClipboardItem.Empty -> (holder.itemView as TextView).text = ""
            }
            // Every row, the empty one too, reports its item to clipboardListener.
            holder.itemView.setOnClickListener { clipboardListener?.onClipboardItem(item) }
        }
    }

    /**
     * A string serves as its own identity, so equal text means both the same item and the same
     * content.
     */
    private object SameText : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    companion object {
        /** A checked tab shows its mode; the change is posted, after the group has settled its checks. */
        @JvmStatic
        fun handleCheckedChange(view: CustomSymbolKeyboardView, button: CompoundButton, isChecked: Boolean) {
            // Ignores the unchecking of the old tab, and a check for the mode already shown, which
            // is what showMode's own isChecked call produces.
            if (!isChecked || button.tag == view.mode) return
            val mode = Ref.ObjectRef<SymbolMode>()
            // The mode is boxed in a Ref.ObjectRef so the posted runnable can read it later.
            mode.element = button.tag as SymbolMode
            // Until the runnable runs, view.mode still holds the old tab; two quick taps therefore
            // post two runnables, which run in order.
            Handler(Looper.getMainLooper()).post(DelegatingRunnable(1, mode, view))
        }

        @JvmStatic
        fun runPosted(mode: Ref.ObjectRef<SymbolMode>, view: CustomSymbolKeyboardView) {
            // Reads the boxed mode only when the post runs.
            view.showMode(mode.element)
        }
    }
}
