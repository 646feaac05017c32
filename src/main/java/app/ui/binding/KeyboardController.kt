/*
 * Builds the whole input view in its constructor and forwards touches to IMEService. A vertical
 * LinearLayout stacks the suggestion list, a horizontally scrolling tool bar and a FrameLayout
 * holding the four keyboards, of which show leaves one visible. Presses on the custom, QWERTY and
 * symbol keyboards call service.keyFeedback, then pass text or a KeyAction to the service. Tool
 * keys and some QWERTY keys go through KeyActionHandler or ImeSystemProvider instead. Sizing,
 * background and suggestions are set from outside through the public setters.
 */
package app.ui.binding

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClipboardItemListener
import app.ime.handlers.ImeSystemProvider
import app.ime.handlers.KeyActionHandler
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.core.domain.extensions.DpPxKt
import com.obvino.core.domain.extensions.MarginsKt
import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.view.CustomKeyboardView
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.ime_service.KeyboardPanel
import com.obvino.markdownhelperkeyboard.ime_service.commitImage
import com.obvino.markdownhelperkeyboard.ime_service.setRomajiOn
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView

/**
 * The keyboard's input view: the suggestion list, the tool keys, and below them one of the custom
 * layout keyboard, the QWERTY keyboard, the symbol keyboard and the keyboard settings panel.
 */
class KeyboardController(context: Context, private val service: IMEService) : LinearLayout(context) {
    val suggestionList = RecyclerView(context)
    private val suggestions = SuggestionAdapter()
    val toolBar = LinearLayout(context)
    /**
     * The romaji flag comes from the layout shown at the time of the press; with no layout set,
     * the comparison makes it false.
     */
    val keyboardView: CustomKeyboardView = CustomKeyboardView(context, service::keyIcon) { action ->
        service.keyFeedback()
        when (action) {
            is FlickAction.Input -> service.inputText(action.char, keyboardView.layout?.isRomaji == true)
            is FlickAction.Action -> service.handleKeyAction(action.action)
        }
    }
    val qwertyView = QWERTYKeyboardView(context)
    val symbolView = CustomSymbolKeyboardView(context, service.serviceScope, service.clickedSymbolRepository)
    val settingsView = LinearLayout(context)
    private val keys = FrameLayout(context)
    /**
     * Read during construction, before any colour is set, so setKeyboardBackground can later
     * return to it.
     */
    private val themeBackground = background

    init {
        orientation = VERTICAL
        suggestionList.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        suggestionList.adapter = suggestions
        addView(suggestionList, LayoutParams(LayoutParams.MATCH_PARENT, dp(40)))
        // Each button keeps its icon id as its tag and passes the same id to a fresh
        // KeyActionHandler on click, so the buttons appear in TOOL_KEYS order.
        TOOL_KEYS.forEach { (icon, description) ->
            toolBar.addView(AppCompatImageButton(context).apply {
                tag = icon
                setImageResource(icon)
                contentDescription = context.getString(description)
                setOnClickListener {
                    service.keyFeedback()
                    KeyActionHandler(this@KeyboardController, service)(icon)
                }
            }, LayoutParams(dp(48), dp(48)))
        }
        // The tool bar sits in a HorizontalScrollView, so buttons beyond the screen's width can be
        // scrolled to.
        addView(HorizontalScrollView(context).apply { addView(toolBar) })

        qwertyView.onKey = { key, text -> qwertyKey(key, text) }
        symbolView.onSymbol = {
            service.keyFeedback()
            service.commitText(it)
        }
        // Only Text and Image items are committed; any other item kind gives feedback and nothing
        // else.
        symbolView.clipboardListener = ClipboardItemListener { item ->
            service.keyFeedback()
            if (item is ClipboardItem.Text) service.commitText(item.text)
            if (item is ClipboardItem.Image) service.commitImage(item)
        }
        symbolView.onBack = {
            service.keyFeedback()
            ImeSystemProvider(service, 14)()
        }
        // Stores the enum name of the chosen tab in the preference.
        symbolView.onMode = { service.appPreference.symbol_keyboard_last_tab = it.name }
        // Every settings button sets the service's panel state except the first, which runs
        // ImeSystemProvider; the QWERTY button also switches the mode to QWERTY.
        settingsView.apply {
            gravity = Gravity.CENTER
            addView(panelButton(R.string.ime_keyboard_default, ImeSystemProvider(service, 15)))
            addView(panelButton(R.string.ime_keyboard_qwerty) {
                service.tenKeyQwertyMode.value = TenKeyQWERTYMode.QWERTY
                service.panelState.value = KeyboardPanel.KEYS
            })
            addView(panelButton(R.string.symbol_tab_symbol) { service.panelState.value = KeyboardPanel.SYMBOLS })
            addView(panelButton(R.string.close) { service.panelState.value = KeyboardPanel.KEYS })
        }
        // The four keyboards fill the same FrameLayout on top of each other, so visibility alone
        // decides which one is seen.
        listOf(keyboardView, qwertyView, symbolView, settingsView).forEach { keys.addView(it, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        addView(keys)
        // QWERTY stays visible until another view is passed to show.
        show(qwertyView)
    }

    /** Shows [view] as the keyboard and hides the others. */
    fun show(view: View) {
        // Each child is compared by identity, so a view that is not in keys hides all four.
        for (i in 0 until keys.childCount) keys.getChildAt(i).visibility = if (keys.getChildAt(i) == view) VISIBLE else GONE
    }

    /**
     * Sizes the key area, below the tool bar, that every keyboard fills: [height] and [bottomMargin] in dp,
     * [widthPercent] of the screen's width (98 or more fills it), at the right side when [pinnedLeft], as
     * the keyboard size screen's preview shows it.
     */
    fun setKeyArea(height: Int, widthPercent: Int, bottomMargin: Int, pinnedLeft: Boolean) {
        // The width is in pixels of the screen: 60 percent of a 1080 px display gives 648 px, and
        // 98 or more becomes MATCH_PARENT.
        val width = if (widthPercent >= 98) LayoutParams.MATCH_PARENT else resources.displayMetrics.widthPixels * widthPercent / 100
        // New LayoutParams replace the old ones and drop any earlier bottom margin, which is why
        // the margin is set again after this line.
        keys.layoutParams = LayoutParams(width, dp(height)).apply { gravity = if (pinnedLeft) Gravity.END else Gravity.START }
        MarginsKt.setMarginBottom(keys, bottomMargin.toFloat())
    }

    fun setSuggestionHeight(height: Int) {
        // The height is given in dp and converted, and the whole LayoutParams is replaced.
        suggestionList.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp(height))
    }

    /** The chosen background colour; the transparent choice leaves the theme's. */
    fun setKeyboardBackground(color: Int) {
        if (color == Color.TRANSPARENT) background = themeBackground else setBackgroundColor(color)
    }

    fun setSuggestions(words: List<String>) {
        suggestions.words = words
        // The list is swapped as a whole, so every row is rebound.
        suggestions.notifyDataSetChanged()
        ImeSystemProvider(service, 13)()
    }

    /**
     * Order matters: a single space is matched before other text, so it becomes a Space action.
     * Keys that send null text are told apart by identity with the binding's views, and a key that
     * matches none of them only gives feedback.
     */
    private fun qwertyKey(key: View, text: String?) {
        service.keyFeedback()
        val binding = qwertyView.binding
        when {
            text == " " -> service.handleKeyAction(KeyAction.Space)
            text != null -> service.inputText(text, service.romajiInput.isOn)
            key == binding.keyDelete -> service.handleKeyAction(KeyAction.Delete)
            key == binding.keyReturn -> service.handleReturnKey()
            key == binding.cursorLeft -> service.handleKeyAction(KeyAction.MoveCursorLeft)
            key == binding.cursorRight -> service.handleKeyAction(KeyAction.MoveCursorRight)
            key == binding.key123 -> service.panelState.value = KeyboardPanel.SYMBOLS
            key == binding.switchNumberLayout -> KeyActionHandler(this, service)(R.drawable.tool_number_layout)
            key == binding.keySwitchDefault -> ImeSystemProvider(service, 16)()
            // Toggles romaji from its current state.
            key == binding.switchRomajiEnglish -> service.setRomajiOn(!service.romajiInput.isOn)
        }
    }

    /**
     * The result of the action is discarded, so lambdas of any return type fit.
     */
    private fun panelButton(name: Int, action: () -> Any?) = AppCompatButton(context).apply {
        setText(name)
        setOnClickListener { action() }
    }

    private fun dp(value: Int) = DpPxKt.dpToPx(context, value)

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds the words last passed to setSuggestions, one plain TextView row per word.
     */
    private inner class SuggestionAdapter : RecyclerView.Adapter<Holder>() {
        var words: List<String> = emptyList()

        override fun getItemCount() = words.size

        // Rows are at least 48 dp wide, have 12 dp of padding on each side and fill the list's
        // height.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply {
            gravity = Gravity.CENTER
            minWidth = dp(48)
            setPadding(dp(12), 0, dp(12), 0)
            layoutParams = RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val word = words[position]
            (holder.itemView as TextView).text = word
            // The word is captured at bind time, so a recycled row commits the word at its current
            // position.
            holder.itemView.setOnClickListener { service.commitSuggestion(word) }
        }
    }

    companion object {
        /** The tool keys: their icons, which are also the ids KeyActionHandler acts on, and descriptions. */
        val TOOL_KEYS = listOf(
            R.drawable.tool_open_settings_app to R.string.ime_tool_open_settings_app,
            R.drawable.tool_cancel to R.string.ime_tool_cancel,
            R.drawable.tool_keyboard_settings to R.string.ime_tool_keyboard_settings,
            R.drawable.tool_return to R.string.ime_tool_return,
            R.drawable.tool_number_layout to R.string.ime_tool_number_layout,
            R.drawable.tool_input_method_picker to R.string.ime_tool_input_method_picker,
            R.drawable.tool_insert_date to R.string.ime_tool_insert_date,
            R.drawable.tool_quick_action to R.string.ime_tool_quick_action,
            R.drawable.tool_extra_key to R.string.ime_tool_extra_key
        )
    }
}
