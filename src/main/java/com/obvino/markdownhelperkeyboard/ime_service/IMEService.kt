package com.obvino.markdownhelperkeyboard.ime_service

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.toKeyboardLayout
import android.content.ClipboardManager
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.data.KeyboardLayoutRepository
import app.data.LearnRepository
import app.data.RenneRexRepository
import app.data.RomajiRepository
import app.data.UserTemplateRepository
import app.data.UserWordRepository
import app.di.AppPreference
import app.ime.handlers.HideFlagEmitter
import app.ime.handlers.ImeSystemProvider
import app.ime.handlers.KeyboardStateCollector
import app.ime.handlers.LayoutStateCollector
import app.ime.handlers.ServiceInjector
import app.ime.handlers.ShowFlagEmitter
import app.inputtype.ItemModel
import app.inputtype.NoneType
import app.inputtype.inputTypeOf
import app.inputtype.isNumeric
import app.text2.TextProcessor
import app.ui.binding.ClipboardRepository
import app.ui.binding.KeyboardController
import com.obvino.core.data.qwerty.CapsLockState
import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.data.clicked_symbol.ClickedSymbolRepository
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType
import com.obvino.qwerty_keyboard.ui.collectCapsLockState
import dagger.hilt.android.internal.managers.ServiceComponentManager
import ime.ImeCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import util.CloseableUtils
import text.japanese.JapaneseTextKt
import java.util.concurrent.atomic.AtomicReference

/**
 * The keyboard. Keys compose their text (shown underlined in the field) until a suggestion, the
 * space, the return key or a symbol commits it; the field's input type picks the keyboard.
 */
class IMEService : InputMethodService() {
    lateinit var appPreference: AppPreference
    lateinit var textProcessor: TextProcessor
    lateinit var clipboardRepository: ClipboardRepository
    lateinit var clickedSymbolRepository: ClickedSymbolRepository
    lateinit var keyboardLayoutRepository: KeyboardLayoutRepository
    lateinit var learnRepository: LearnRepository
    lateinit var userWordRepository: UserWordRepository
    lateinit var userTemplateRepository: UserTemplateRepository
    lateinit var renneRexRepository: RenneRexRepository
    lateinit var romajiRepository: RomajiRepository
    val romajiInput = RomajiInput()

    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val keyboardShownFlow = MutableStateFlow(false)
    val tenKeyQwertyMode = MutableStateFlow(TenKeyQWERTYMode.QWERTY)
    val panelState = MutableStateFlow(KeyboardPanel.KEYS)
    val keyboardStateFlow = combine(tenKeyQwertyMode, panelState, ::Pair)
    private val customLayout = MutableStateFlow<KeyboardLayout?>(null)

    /** The layout keyboard of the keyboard order on show: TENKEY, the kana layout, or CUSTOM, the active custom layout. */
    private val layoutKeyboard = MutableStateFlow(ItemModel.TENKEY)
    val layoutStateFlow = combine(tenKeyQwertyMode, layoutKeyboard, customLayout) { mode, keyboard, layout ->
        when {
            mode == TenKeyQWERTYMode.Number -> KeyboardDefaultLayouts.createNumberLayout()
            keyboard == ItemModel.CUSTOM -> layout
            else -> KeyboardDefaultLayouts.createKanaLayout()
        }
    }.filterNotNull()

    /** Flipped by the cancel key. */
    val cancelFlag = MutableStateFlow(false)
    val inputStringRef = AtomicReference("")
    val inputState = InputState()
    var keepSuggestionPosition: Boolean? = null
    var isQuickActionTriggered = false
    var keyboardController: KeyboardController? = null
    lateinit var settings: KeyboardSettings

    /** The kind of field being typed into. */
    var inputType: CloseableUtils = NoneType.INSTANCE
        private set
    private var viewJob: Job? = null
    private val keyIcons = mapOf(
        KeyAction.Delete to lazy(ImeSystemProvider(this, 2)),
        KeyAction.Enter to lazy(ImeSystemProvider(this, 3)),
        KeyAction.Space to lazy(ImeSystemProvider(this, 4)),
        KeyAction.MoveCursorLeft to lazy(ImeSystemProvider(this, 5)),
        KeyAction.MoveCursorRight to lazy(ImeSystemProvider(this, 6))
    )
    private val vibrator by lazy(ImeSystemProvider(this, 17))
    private val vibratorManager by lazy(ImeSystemProvider(this, 18))
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener { saveClip() }

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ServiceInjector).injectIMEService(this)
        settings = KeyboardSettings(appPreference)
        super.onCreate()
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).addPrimaryClipChangedListener(clipListener)
    }

    override fun onDestroy() {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(clipListener)
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onCreateInputView(): View {
        val controller = KeyboardController(ContextThemeWrapper(this, R.style.Theme_MarkdownHelperKeyboard), this)
        keyboardController = controller
        viewJob?.cancel()
        viewJob = serviceScope.launch {
            launch { KeyboardStateCollector(this@IMEService, controller).collect() }
            launch { LayoutStateCollector(this@IMEService, controller).collect() }
            launch { controller.qwertyView.collectCapsLockState() }
            launch { inputState.inputText.collectLatest { controller.setSuggestions(suggestionsFor(it)) } }
            launch { clipboardRepository.collect(ImeCollector(controller)) }
        }
        return controller
    }

    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        inputType = inputTypeOf(attribute)
    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        resetKeyboardState()
        applySettings()
        loadKeyboards()
        startRomajiInput()
    }

    override fun onFinishInput() {
        setInput("")
        super.onFinishInput()
    }

    override fun onWindowShown() {
        super.onWindowShown()
        serviceScope.launch { ShowFlagEmitter(this@IMEService).emit() }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        serviceScope.launch { HideFlagEmitter(this@IMEService).emit() }
    }

    /** Back to the keys of the field's keyboard, with no input and shift off. */
    fun resetKeyboardState() {
        setInput("")
        keyboardController?.qwertyView?.capsLockState?.value = CapsLockState()
        showKeyboard(firstKeyboard())
    }

    /** Loads the active custom layout (AppPreference.active_custom_layout_id) and shows the field's keyboard. */
    private fun loadKeyboards() {
        serviceScope.launch {
            val id = appPreference.active_custom_layout_id
            customLayout.value = if (id < 0) null else keyboardLayoutRepository.observeFullLayout(id).first()?.toKeyboardLayout()?.let { KeyboardLayoutRepository.applyFlickLabels(it.copy(isReady = true)) }
            showKeyboard(firstKeyboard())
        }
    }

    /** A field opens on the first keyboard of the order; a number field (null) on the number layout. */
    private fun firstKeyboard() = if (inputType.isNumeric) null else keyboardOrder().first()

    /**
     * The keyboards of the keyboard selection screen in their order (the kana keys alone while none is
     * stored); CUSTOM only while a custom layout is active.
     */
    private fun keyboardOrder() = (appPreference.keyboard_order ?: listOf(ItemModel.TENKEY))
        .filter { it != ItemModel.CUSTOM || customLayout.value != null }.ifEmpty { listOf(ItemModel.TENKEY) }

    /** The QWERTY keyboard's switch key and the settings panel's keyboard button: the next keyboard of the order, after the last the first. */
    fun updateKeyboardLayout() {
        val order = keyboardOrder()
        val current = if (tenKeyQwertyMode.value == TenKeyQWERTYMode.QWERTY) ItemModel.QWERTY else layoutKeyboard.value
        showKeyboard(order[(order.indexOf(current) + 1) % order.size])
    }

    /** Shows the keys of [keyboard]; null is the number layout. */
    private fun showKeyboard(keyboard: ItemModel?) {
        panelState.value = KeyboardPanel.KEYS
        if (keyboard != null && keyboard != ItemModel.QWERTY) layoutKeyboard.value = keyboard
        tenKeyQwertyMode.value = when (keyboard) {
            null -> TenKeyQWERTYMode.Number
            ItemModel.QWERTY -> TenKeyQWERTYMode.QWERTY
            else -> TenKeyQWERTYMode.TenKey
        }
    }

    fun keyIcon(action: KeyAction): Drawable? = keyIcons[action]?.value as Drawable?

    /** Adds [text] to the composing input, through the romaji map if [romaji]; a bracket pair is committed with the cursor between. */
    fun inputText(text: String, romaji: Boolean = false) {
        if (text in JapaneseTextKt.bracketPairs) commitText(text)
        else setComposingText(if (romaji) romajiInput.convert(inputStringRef.get(), text) else inputStringRef.get() + text, 1)
    }

    fun handleKeyAction(action: KeyAction) {
        when (action) {
            is KeyAction.InputText -> inputText(action.text)
            KeyAction.Delete -> {
                val input = inputStringRef.get()
                if (input.isEmpty()) currentInputConnection?.let { it.deleteSurroundingText(JapaneseTextKt.getLastGrapheme(it).length.coerceAtLeast(1), 0) }
                else setComposingText(input.dropLast(1), 1)
            }
            KeyAction.Enter -> handleReturnKey()
            KeyAction.Space -> commitText(" ")
            KeyAction.MoveCursorLeft -> moveCursor(KeyEvent.KEYCODE_DPAD_LEFT)
            KeyAction.MoveCursorRight -> moveCursor(KeyEvent.KEYCODE_DPAD_RIGHT)
        }
    }

    /** Commits the input if there is any; else runs the field's editor action, or types a new line. */
    fun handleReturnKey() {
        if (inputStringRef.get().isNotEmpty()) {
            finishComposingText()
            return
        }
        val options = currentInputEditorInfo?.imeOptions ?: 0
        val action = options and EditorInfo.IME_MASK_ACTION
        if (action > EditorInfo.IME_ACTION_NONE && options and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0) {
            currentInputConnection?.performEditorAction(action)
        } else {
            commitText("\n")
        }
    }

    /** The extra key opens the symbol keyboard, or closes it. */
    fun handleExtraKeyAction() {
        panelState.value = if (panelState.value == KeyboardPanel.SYMBOLS) KeyboardPanel.KEYS else KeyboardPanel.SYMBOLS
    }

    /** Commits the input, then [text]. */
    fun commitText(text: CharSequence) {
        finishComposingText()
        commit(text)
    }

    /** Commits a suggestion in place of the input and learns it as the input's conversion. */
    fun commitSuggestion(word: String) {
        val input = inputStringRef.get()
        setInput("")
        commit(word)
        if (input.isNotEmpty()) serviceScope.launch { learn(input, word) }
    }

    /** Commits [text]; after an opening and closing bracket pair the cursor goes between them. */
    private fun commit(text: CharSequence) {
        val connection = currentInputConnection ?: return
        if (text.toString() in JapaneseTextKt.bracketPairs) {
            connection.commitText(text.subSequence(0, 1), 1)
            connection.commitText(text.subSequence(1, 2), 0)
        } else {
            connection.commitText(text, 1)
        }
    }

    fun setComposingText(text: CharSequence, newCursorPosition: Int) {
        setInput(text.toString())
        currentInputConnection?.setComposingText(text, newCursorPosition)
    }

    fun finishComposingText() {
        setInput("")
        currentInputConnection?.finishComposingText()
    }

    fun clearCandidates() {
        keyboardController?.setSuggestions(emptyList())
    }

    private fun setInput(text: String) {
        inputStringRef.set(text)
        inputState.inputText.value = text
    }

    private fun moveCursor(keyCode: Int) {
        finishComposingText()
        sendDownUpKeyEvents(keyCode)
    }

    /**
     * A key press, given once by the view of the pressed key: the key click while the key sound is on
     * (at the default volume, whatever the phone's own touch-sound setting), and a vibration while
     * vibration is on.
     */
    fun keyFeedback() {
        if (settings.keySound) (getSystemService(AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, -1f)
        if (!settings.vibration) return
        val effect = VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) (vibratorManager as VibratorManager?)?.defaultVibrator?.vibrate(effect)
        else (vibrator as Vibrator?)?.vibrate(effect)
    }

    /** Stores a copied text, or a copied image (saveClipImage), in the clipboard history. */
    private fun saveClip() {
        val clip = (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).primaryClip ?: return
        if (clip.itemCount == 0) return
        if (saveClipImage(clip)) return
        val text = clip.getItemAt(0).coerceToText(this).toString()
        if (text.isEmpty()) return
        serviceScope.launch {
            deleteOldClips()
            clipboardRepository.save(ClipboardHistoryItem(itemType = ItemType.TEXT, textData = text, imageData = null, timestamp = System.currentTimeMillis()))
        }
    }

    companion object {
        /** Opens the keyboard settings panel (the keyboards to switch to). */
        fun openSettingsLayout(service: IMEService) {
            service.panelState.value = KeyboardPanel.SETTINGS
        }
    }
}
