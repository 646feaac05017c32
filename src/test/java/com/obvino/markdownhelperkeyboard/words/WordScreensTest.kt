/*
 * Drives the user dictionary and user template screens of the settings app through their real
 * dialogs, list rows and menus, then checks both the visible list and the stored rows. Each test
 * opens the screen with openScreen, fills the edit dialog with fillAndSave, and polls with
 * waitUntil because the database and list updates finish off the main thread. Steps must stay in
 * order: a row click opens the dialog that fillAndSave then fills, and later row indexes assume
 * the list contents that earlier steps left behind.
 */
package com.obvino.markdownhelperkeyboard.words

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.room.withTransaction
import app.data.UserTemplateRepository
import app.data.UserWordRepository
import com.google.gson.Gson
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The user dictionary and user template screens, opened from the settings home. */
@RunWith(RobolectricTestRunner::class)
class WordScreensTest {
    /**
     * The app's dependency component hands the tests the same repositories the screens use, so
     * stored rows can be checked directly.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).component

    /** Fills dialog_edit in the latest dialog and presses save. */
    private fun fillAndSave(word: String, reading: String, pos: Int, score: String) {
        // The latest dialog must be the edit dialog with these four fields; pos is a spinner
        // index, and score is text, so an empty or non-numeric score can be tried.
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.dialog_key_edit_text).setText(word)
        dialog.findViewById<EditText>(R.id.dialog_key_reading).setText(reading)
        dialog.findViewById<Spinner>(R.id.spinner).setSelection(pos)
        dialog.findViewById<EditText>(R.id.dialog_key_score).setText(score)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun theUserDictionaryAddsEditsDeletesImportsAndClearsWords() {
        // Reading the repository directly shows fields the list never displays, such as the id and
        // the score.
        val repository = component.provider8.get() as UserWordRepository
        // Both readings are searched because the edit below changes the reading from きょう to きょうと,
        // and the same stored row must be found either way.
        val stored = { runBlocking { repository.findByReading("きょう") + repository.findByReading("きょうと") } }
        val (activity, fragment) = openScreen<UserDictionaryFragment>(R.id.userDictionaryFragment)
        val list = fragment.binding!!.recyclerView

        for ((word, reading) in listOf("今日" to "きょう", "明日" to "あした")) {
            fragment.binding!!.fab.performClick()
            fillAndSave(word, reading, 0, "")
        }
        // The word added second, 明日, is listed first, so row 1 is 今日 in the steps below.
        waitUntil { list.words() == listOf("明日", "今日") }
        // single() fails unless exactly one stored row has either reading; the empty score field
        // must have been stored as 4000.
        val today = stored().single()
        assertEquals(4000, today.posScore)

        // The edit dialog saves nothing without a word or a reading.
        list.rows()[1].performClick()
        // An empty word with a valid reading must not be saved.
        fillAndSave("", "きょう", 1, "1")
        list.rows()[1].performClick()
        // A reading of a single space counts as no reading, so this save is also refused.
        fillAndSave("京都", " ", 1, "1")
        // Zero toasts so far: the two adds and both refused edits showed none.
        assertEquals(0, ShadowToast.shownToastCount())
        list.rows()[1].performClick()
        // A valid edit of 今日: new word and reading, spinner index 2, score 700.
        fillAndSave("京都", "きょうと", 2, "700")
        assertEquals(activity.getString(R.string.save_completed), ShadowToast.getTextOfLatestToast())
        // The same id proves the edit updated the row in place rather than adding a new one.
        waitUntil { stored() == listOf(UserWord(today.id, "京都", "きょうと", 2, 700)) }
        list.rows()[1].performClick()
        // A score of 7x is not a number; the save still goes through and the score falls back to
        // 4000.
        fillAndSave("京都", "きょうと", 2, "7x")
        waitUntil { stored().single().posScore == 4000 }

        list.rows()[1].performClick()
        // The neutral button of the edit dialog deletes the word.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL)
        waitUntil { list.words() == listOf("明日") }

        val file = File(activity.cacheDir, "words.json")
        // Gson writes a JSON array of two words; the ids 5 and 6 are part of the file the import
        // reads.
        file.writeText(Gson().toJson(listOf(UserWord(5, "海", "うみ", 0, 10), UserWord(6, "山", "やま", 1, 20))))
        shadowOf(activity).clickMenuItem(R.id.menu_import)
        // The import menu starts a document picker; the test reads back that request and answers
        // it with the file's URI.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Imported words come after the word already in the list, in file order.
        waitUntil { list.words() == listOf("明日", "海", "山") }

        shadowOf(activity).clickMenuItem(R.id.menu_delete_all)
        // Delete all asks first; the positive button confirms.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.delete_all_user_dictionary_done), ShadowToast.getTextOfLatestToast())
        // Both the list and a prefix search with an empty prefix must come back empty.
        waitUntil { list.words().isEmpty() && runBlocking { repository.searchByPrefix("") }.isEmpty() }
    }

    @Test
    fun theTemplateScreenEditsAndClearsTemplates() {
        // Two templates are inserted in one transaction before the screen opens, so its first load
        // already shows them.
        val repository = component.provider72.get() as UserTemplateRepository
        runBlocking {
            repository.dao.db.withTransaction {
                repository.dao.insert(UserTemplate(word = "お世話になっております", reading = "おせわ", posIndex = 0, posScore = 1))
                repository.dao.insert(UserTemplate(word = "よろしくお願いします", reading = "よろしく", posIndex = 0, posScore = 1))
            }
        }
        val (activity, fragment) = openScreen<UserTemplateFragment>(R.id.userTemplateFragment)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.words() == listOf("お世話になっております", "よろしくお願いします") }

        list.rows()[1].performClick()
        fillAndSave("よろしくお願いいたします", "よろしく", 1, "")
        assertEquals(activity.getString(R.string.save_completed), ShadowToast.getTextOfLatestToast())
        waitUntil { list.words() == listOf("お世話になっております", "よろしくお願いいたします") }
        // Exactly one template remains for the reading, so the edit replaced the old text instead
        // of adding a second row.
        assertEquals(listOf(1 to 4000), runBlocking { repository.findByReading("よろしく") }.map { it.posIndex to it.posScore })

        shadowOf(activity).clickMenuItem(R.id.menu_delete_all)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.delete_all_user_template_done), ShadowToast.getTextOfLatestToast())
        waitUntil { list.words().isEmpty() }
        // The view model's template list is empty too, not only the shown rows.
        assertEquals(fragment.viewModel.templates.value, emptyList<UserTemplate>())
    }
}
