/*
 * Types on a real EditText through an ImeHost and checks the suggestions, the field's text and the
 * repositories held by the application's component. Each test first seeds data or works a settings
 * screen, then calls start so the keyboard reads that state. Suggestions and storage fill
 * asynchronously, so results are polled with waitUntil. The shared field receives the committed
 * text, so its contents show what the keyboard wrote.
 */
package com.obvino.markdownhelperkeyboard.ime_service

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.InputType
import android.view.ContentInfo
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.LearnRepository
import app.data.UserWordRepository
import com.obvino.core.data.clicked_symbol.SymbolMode
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import com.obvino.markdownhelperkeyboard.words.openScreen
import com.obvino.markdownhelperkeyboard.words.words
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screens.ScreenHost
import java.io.File

/** NG words, password fields, image clips and numbers past the Int range, typed on the keyboard. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTextTest {
    private val component = (RuntimeEnvironment.getApplication() as App).component
    /**
     * The activity gives the EditText a context. The same field is bound to the ImeHost at each
     * start.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val field = EditText(activity)
    /**
     * Set by start; any helper below fails with an uninitialized-property error if a test calls it
     * before start.
     */
    private lateinit var host: ImeHost
    private val view get() = host.view

    private fun start(inputType: Int = InputType.TYPE_CLASS_TEXT) {
        host = ImeHost(inputType, field = field)
    }

    private fun settle() = host.settle()

    private fun waitUntil(condition: () -> Boolean) = host.waitUntil(condition)

    /** Types [text] on the keyboard's QWERTY keys. */
    private fun type(text: String) = text.forEach { c ->
        view.qwertyView.qwertyButtonMap.entries.first { it.value == c.toString() }.key.performClick()
    }

    private fun suggestions() = host.suggestions()

    @Test
    fun anNgWordAddedOnItsScreenIsNoLongerOfferedForItsReadingNorAsACompletionWhileItsOtherWordsStay() {
        runBlocking {
            val words = component.provider8.get() as UserWordRepository
            // Both words share the reading btw, and a learned entry also maps btw to by the way,
            // so by the way has two sources that the NG word must both suppress.
            words.saveWord(UserWord(word = "by the way", reading = "btw", posIndex = 0, posScore = 0))
            words.saveWord(UserWord(word = "between", reading = "btw", posIndex = 0, posScore = 0))
            (component.provider4.get() as LearnRepository).saveEntry(LearnEntity("btw", "by the way", 1, null, null))
        }
        val binding = openScreen<RenneRexFragment>(R.id.renneRexFragment).second.binding
        binding.fab.performClick()
        binding.editTextYomi.setText("btw")
        binding.editTextTango.setText("by the way")
        binding.buttonAdd.performClick()
        com.obvino.markdownhelperkeyboard.words.waitUntil { binding.recyclerView.words() == listOf("by the way") }

        start()
        // The partial reading bt checks completions and the full btw checks exact matches. between
        // stays in both cases, so only the NG word is filtered out.
        type("bt")
        waitUntil { "between" in suggestions() }
        assertFalse("by the way" in suggestions())
        type("w")
        waitUntil { "between" in suggestions() }
        assertFalse("by the way" in suggestions())
    }

    @Test
    fun aPasswordFieldGetsNoSuggestionsAndLeavesTheLearnTableUnchanged() {
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        type("secret")
        // Fifty rounds of settling with 10 ms sleeps give background work about half a second to
        // post suggestions before asserting there are none.
        repeat(50) { settle(); Thread.sleep(10) }
        assertEquals(emptyList<String>(), suggestions())
        type(" ")
        // The space commits the raw text, and the learn table stays empty afterwards.
        assertEquals("secret ", field.text.toString())
        assertEquals(emptyList<LearnEntity>(), runBlocking { (component.provider4.get() as LearnRepository).observeAll().first() })
    }

    /** Another app's images: every URI is the PNG file cache/shot.png. */
    class Images : ContentProvider() {
        /**
         * openFile ignores the URI and mode and opens cache/shot.png read-only, so it fails if
         * that file is absent.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "shot.png"), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * query and insert return null, and update and delete report zero rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aCopiedImageIsListedByTheKeyboardAndTheSettingsAppAndATapCommitsItToAFieldThatTakesImages() {
        var received: ContentInfo? = null
        // Accepts image MIME types and records the payload. Returning null tells the platform the
        // whole payload was consumed.
        field.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received = payload; null }
        start()
        // Registers the provider under the authority test.images so the content URI below resolves
        // to Images.
        Robolectric.setupContentProvider(Images::class.java, "test.images")
        // Writes a 4 by 4 PNG so openFile has a real image to return.
        File(activity.cacheDir, "shot.png").outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newUri(activity.contentResolver, "shot", Uri.parse("content://test.images/shot.png")))
        // The clip reaches the keyboard asynchronously, so the test waits for an image item at the
        // head of the list.
        waitUntil { view.symbolView.clipboardItems.firstOrNull() is ClipboardItem.Image }

        view.toolBar.findViewWithTag<View>(R.drawable.tool_extra_key).performClick()
        view.symbolView.findViewWithTag<RadioButton>(SymbolMode.CLIPBOARD).performClick()
        waitUntil { view.symbolView.grid.getChildAt(0) is ImageView }
        // Tapping the image tile commits it to the field, and the listener receives it with the
        // PNG type.
        view.symbolView.grid.getChildAt(0).performClick()
        assertTrue(received!!.clip.description.hasMimeType("image/png"))

        val screen = ScreenHost(R.id.clipboardHistoryFragment)
        val fragment = screen.fragment<ClipboardHistoryFragment>()
        // The history screen must list exactly one item, of image type, and its row must show the
        // image view.
        screen.waitUntil("the image item") { fragment.adapter.currentList.map { it.itemType } == listOf(ItemType.IMAGE) }
        val row = screen.row(fragment.requireView().findViewById<RecyclerView>(R.id.entry_list), 0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.clipboard_item_image).visibility)
    }

    @Test
    fun aNumberPastTheIntRangeOffersNoCircledForms() {
        start()
        // 4294967299 is above Int.MAX_VALUE, 2147483647. The full-width form still appears, but no
        // circled form such as ③ may be offered.
        type("4294967299")
        waitUntil { "４２９４９６７２９９" in suggestions() }
        assertFalse("③" in suggestions())
    }
}
