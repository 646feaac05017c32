/*
 * Works the NG word and learned-conversion screens through openScreen and checks lists, toasts,
 * dialogs, the exported file and the repositories behind them. The NG test runs in a fixed order:
 * add, refused add, export, delete all, import of that file, then a single delete. Each step
 * starts from the state the previous one left. The learned test seeds LearnRepository directly,
 * forgets one conversion, then clears the rest.
 */
package com.obvino.markdownhelperkeyboard.words

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.LearnRepository
import app.data.RenneRexRepository
import com.google.gson.JsonParser
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The NG word and learned-conversion screens, opened from the settings home. */
@RunWith(RobolectricTestRunner::class)
class NgLearnScreensTest {
    private val component = (RuntimeEnvironment.getApplication() as App).component

    @Test
    fun ngWordsAreAddedExportedClearedImportedAndDeleted() {
        val (activity, fragment) = openScreen<RenneRexFragment>(R.id.renneRexFragment)
        val binding = fragment.binding
        val list = binding.recyclerView
        // Fills in the reading and word and presses add; the card closes after an accepted pair.
        fun add(yomi: String, tango: String) {
            binding.editTextYomi.setText(yomi)
            binding.editTextTango.setText(tango)
            binding.buttonAdd.performClick()
        }
        binding.fab.performClick()
        assertEquals(View.VISIBLE, binding.cardInput.visibility)
        add("きょう", "凶")
        assertEquals(View.GONE, binding.cardInput.visibility)
        binding.fab.performClick()
        // A pair without a word is refused with a toast, and the card stays open.
        add("あした", " ")
        assertEquals(activity.getString(R.string.enter_reading_and_word), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, binding.cardInput.visibility)
        add("はし", "端")
        // The list shows only the words, in the order they were added.
        waitUntil { list.words() == listOf("凶", "端") }

        val file = File(activity.cacheDir, "ng.json")
        shadowOf(activity).clickMenuItem(R.id.menu_export)
        // Export starts a create-document request, and the result carries a file URI that the
        // screen then writes to.
        val export = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.action)
        shadowOf(activity).receiveResult(export, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The file is a JSON array of objects with yomi and tango fields, one per pair, in list
        // order.
        val exported = JsonParser.parseString(file.readText()).asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("きょう" to "凶", "はし" to "端"), exported.map { it["yomi"].asString to it["tango"].asString })

        shadowOf(activity).clickMenuItem(R.id.menu_delete_all)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.delete_all_done), ShadowToast.getTextOfLatestToast())
        waitUntil { list.words().isEmpty() }

        shadowOf(activity).clickMenuItem(R.id.menu_import)
        val import = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(import, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The toast shows the imported count, 2, followed by the string resource.
        assertEquals("2" + activity.getString(R.string.imported_count), ShadowToast.getTextOfLatestToast())
        waitUntil { list.words() == listOf("凶", "端") }

        list.rows()[0].findViewById<View>(R.id.delete_button).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { list.words() == listOf("端") }
        // The repository check shows the single delete removed only the first row's pair from
        // storage.
        assertEquals(listOf("はし"), (component.provider70.get() as RenneRexRepository).renneRexList.value!!.map { it.yomi })
    }

    @Test
    fun learnedConversionsAreListedForgottenAfterConfirmingAndCleared() {
        val repository = component.provider4.get() as LearnRepository
        runBlocking {
            // Two conversions are stored for きょう and one for あした; the list shows one row per
            // reading.
            repository.saveEntry(LearnEntity("きょう", "今日", 5, null, null))
            repository.saveEntry(LearnEntity("きょう", "京", 2, null, null))
            repository.saveEntry(LearnEntity("あした", "明日", 1, null, null))
        }
        val (activity, _) = openScreen<DictionaryLearnFragment>(R.id.dictionaryLearnFragment)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.words() == listOf("あした", "きょう") }

        // Row 1 is きょう, and its dialog lists both of its conversions.
        list.rows()[1].performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).items?.toList() } == listOf("今日", "京") }
        val conversions = latestDialog()
        // Choosing item 1, 京, opens a separate confirmation dialog that names it in corner
        // brackets.
        shadowOf(conversions).clickOnItem(1)
        val confirm = latestDialog()
        assertNotSame(conversions, confirm)
        assertEquals("「京」" + activity.getString(R.string.dictionary_is_not_learned), shadowOf(confirm).message)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Only 京 is forgotten; 今日 stays under the same reading.
        waitUntil { runBlocking { repository.findByInput("きょう") }.map { it.out } == listOf("今日") }

        shadowOf(activity).clickMenuItem(R.id.menu_delete_all)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { list.words().isEmpty() }
        // Delete all empties both the list and the table.
        assertEquals(emptyList<LearnEntity>(), runBlocking { repository.observeAll().first() })
        assertEquals(activity.getString(R.string.delete_all_done), ShadowToast.getTextOfLatestToast())
    }
}
