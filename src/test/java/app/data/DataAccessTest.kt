/*
 * Each test casts one of the component's providers to the repository it uses and checks its
 * results step by step; exact ids, orders and counts assume tables that start empty.
 */
package app.data

import androidx.lifecycle.LiveData
import app.layout.dao.KeyDefinitionDaoImpl
import app.layout.dao.getFullLayoutOneShot
import app.layout.dao.insertFullLayout
import app.ui.binding.ClipboardRepository
import com.obvino.core.data.clicked_symbol.SymbolMode
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.data.clicked_symbol.ClickedSymbolRepository
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.database.AppDatabase
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import androidx.room.withTransaction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Each repository call on the database that the app's own component builds. */
@RunWith(RobolectricTestRunner::class)
class DataAccessTest {
    /**
     * The app's component is read once per test instance from the Robolectric application.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).component

    /** Waits until the LiveData holds the expected value (it updates on a background thread). */
    private fun <T> LiveData<T>.awaitValue(expected: T) {
        // Keeps every value delivered; the observer is added on the test thread, which Robolectric
        // runs as the main thread.
        val values = mutableListOf<T>()
        observeForever { values += it }
        // 300 rounds of about 10 ms allow roughly three seconds before the final assert.
        repeat(300) {
            if (values.lastOrNull() == expected) return
            // Idling the main looper delivers updates posted from the background; the sleep gives
            // the query time to finish.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // Fails showing the last value seen, or null if none came.
        assertEquals(expected, values.lastOrNull())
    }

    @Test
    fun userWordsAreSavedListedAndFoundByReading() = runBlocking {
        val repository = component.provider8.get() as UserWordRepository
        // The empty start makes the later lists exact.
        assertEquals(emptyList<UserWord>(), repository.searchByPrefix("か"))
        for (i in 1..5) repository.saveWord(UserWord(word = "語$i", reading = "かな$i", posIndex = 0, posScore = i))
        repository.saveWord(UserWord(word = "別", reading = "べつ", posIndex = 1, posScore = 9))
        // Five readings share the prefix かな, yet the test expects only the first four, in save
        // order.
        assertEquals(listOf("かな1", "かな2", "かな3", "かな4"), repository.searchByPrefix("かな").map { it.reading })
        assertEquals(listOf("別"), repository.findByReading("べつ").map { it.word })
        // The flow must list all six words, the same as found one reading at a time, in save
        // order.
        repository.flow.awaitValue((1..5).flatMap { repository.findByReading("かな$it") } + repository.findByReading("べつ"))
        // The DAO's writes run on the calling thread, so deleteAll is wrapped in a transaction.
        repository.dao.db.withTransaction { repository.dao.deleteAll() }
        assertEquals(emptyList<UserWord>(), repository.findByReading("べつ"))
    }

    @Test
    fun aLearnedPairIsStoredOnceAndItsScoreUpdated() = runBlocking {
        val repository = component.provider4.get() as LearnRepository
        repository.saveEntry(LearnEntity("きょう", "今日", 1, null, null))
        repository.saveEntry(LearnEntity("きょう", "今日", 5, null, null))
        repository.saveEntry(LearnEntity("きょう", "京", 2, null, null))
        // The repeated 今日 pair is stored once with its later score 5, and results come highest
        // score first: 5, then 2.
        assertEquals(listOf("今日" to 5, "京" to 2), repository.findByInput("きょう").map { it.out to it.score })
        repository.delete("きょう", "今日")
        assertEquals(listOf("京"), repository.observeAll().first().map { it.out })
        repository.deleteAll()
        assertEquals(emptyList<LearnEntity>(), repository.observeAll().first())
    }

    @Test
    fun ngWordsAreAddedAndRemoved() = runBlocking {
        val repository = component.provider70.get() as RenneRexRepository
        repository.add("あ", "亜")
        repository.addAll(listOf(RenneRex(yomi = "い", tango = "伊"), RenneRex(yomi = "う", tango = "宇")))
        // On an empty table ids run 1 to 3 in insertion order, add before addAll.
        repository.renneRexList.awaitValue(listOf(RenneRex(1, "あ", "亜"), RenneRex(2, "い", "伊"), RenneRex(3, "う", "宇")))
        // The row to remove is given with its id, equal to the stored one.
        repository.remove(RenneRex(2, "い", "伊"))
        repository.renneRexList.awaitValue(listOf(RenneRex(1, "あ", "亜"), RenneRex(3, "う", "宇")))
        repository.removeAll()
        repository.renneRexList.awaitValue(emptyList())
    }

    @Test
    fun clipboardItemsAreListedNewestFirstEditedAndDeleted() = runBlocking {
        val repository = component.provider11.get() as ClipboardRepository
        repository.save(ClipboardHistoryItem(itemType = ItemType.TEXT, textData = "old", imageData = null, timestamp = 1))
        repository.save(ClipboardHistoryItem(itemType = ItemType.TEXT, textData = "new", imageData = null, timestamp = 2))
        val items = repository.first()
        // Timestamp 2 beats 1, so the newer item comes first.
        assertEquals(listOf("new", "old"), items.map { it.textData })
        // Saving a copy with an existing id edits that row; after the delete only it remains, so
        // no new row was added.
        repository.save(items[1].copy(textData = "edited"))
        assertEquals("edited", repository.getItem(items[1].id)!!.textData)
        repository.deleteById(items[0].id)
        assertEquals(listOf("edited"), repository.first().map { it.textData })
        repository.deleteAll()
        assertEquals(emptyList<ClipboardHistoryItem>(), repository.first())
    }

    @Test
    fun onlyOneRomajiMapIsActiveAndReplaceAllKeepsTheBuiltInMap() = runBlocking {
        val repository = component.provider6.get() as RomajiRepository
        val builtIn = repository.insert(RomajiMapEntity(name = "built-in", mapData = mapOf("ka" to ("か" to 2)), isActive = true, isDeletable = false))
        val mine = repository.insert(RomajiMapEntity(name = "mine", mapData = emptyMap()))
        // Activating mine clears built-in: the next line expects exactly one active map.
        repository.setActive(mine)
        // Maps are listed in insertion order, built-in first.
        assertEquals(listOf(false, true), repository.getAllMapsFlow().first().map { it.isActive })
        assertEquals("mine", repository.getActiveMapFlow().first()!!.name)
        // replaceAll drops mine but keeps built-in, marked isDeletable = false, with its map data
        // intact.
        repository.replaceAll(listOf(RomajiMapEntity(name = "imported", mapData = mapOf("a" to ("あ" to 1)))))
        assertEquals(listOf("built-in", "imported"), repository.getAllMapsFlow().first().map { it.name })
        assertEquals(mapOf("ka" to ("か" to 2)), repository.getMapById(builtIn).first()!!.mapData)
        // deleteMap still removes the built-in map when asked directly.
        repository.deleteMap(builtIn)
        assertEquals(listOf("imported"), repository.getAllMapsFlow().first().map { it.name })
    }

    @Test
    fun layoutsKeepTheirKeysAndFlicksAndDeletingOneCascades() = runBlocking {
        val repository = component.provider1.get() as KeyboardLayoutRepository
        val dao = component.provider2.get() as KeyDefinitionDaoImpl
        val key = KeyDefinition(0, 0, "あ", 0, 0, 1, 1, KeyType.NORMAL, false, null, "k1", null)
        val flick = FlickMapping(0, 0, FlickDirection.UP, "INPUT", "い")
        // The flick list is keyed by k1, the same id the key carries.
        dao.insertFullLayout(CustomKeyboardLayout(name = "L", columnCount = 1, rowCount = 1, isRomaji = false), listOf(key), mapOf("k1" to listOf(flick)))
        val stored = repository.getAllLayoutsOnce().single()
        assertEquals(listOf("い"), stored.keysWithFlicks.single().flicks.map { it.actionValue })
        repository.copyLayout(stored.layout.layoutId)
        repository.saveAllLayouts(listOf(stored))
        // copyLayout adds a copy named with コピー, and saving the stored layout again adds one named
        // with (1), three in all.
        assertEquals(listOf("L", "L (コピー)", "L (1)"), repository.getAllLayoutsOnce().map { it.layout.name })
        assertEquals(listOf(1, 1, 1), repository.getAllLayoutsOnce().map { it.keysWithFlicks.single().flicks.size })
        repository.deleteLayout(stored.layout.layoutId)
        assertNull(dao.getFullLayoutOneShot(stored.layout.layoutId))
        val db = component.provider3.get() as AppDatabase
        // Three layouts with one key and flick each, less the deleted original, leave two of each,
        // so deleting a layout removes its keys and flicks.
        db.query("SELECT count(*) FROM key_definitions", null).use { it.moveToFirst(); assertEquals(2, it.getInt(0)) }
        db.query("SELECT count(*) FROM flick_mappings", null).use { it.moveToFirst(); assertEquals(2, it.getInt(0)) }
        // Preparing the first remaining layout leaves it with no keys while the other keeps its
        // one.
        repository.prepareLayoutForSave(repository.getAllLayoutsOnce()[0].layout.layoutId)
        assertEquals(listOf(0, 1), repository.getAllLayoutsOnce().map { it.keysWithFlicks.size })
    }

    @Test
    fun clickedSymbolsAreKeptPerModeMostRecentFirst() = runBlocking {
        val repository = component.provider12.get() as ClickedSymbolRepository
        repository.insert(SymbolMode.SYMBOL, "★")
        repository.insert(SymbolMode.SYMBOL, "♪")
        repository.insert(SymbolMode.EMOJI, "😀")
        // Inserting ★ again moves it ahead of ♪ without a second entry, and modes stay apart.
        repository.insert(SymbolMode.SYMBOL, "★")
        assertEquals(listOf("★", "♪"), repository.getByMode(SymbolMode.SYMBOL, 10))
        assertEquals(listOf("😀"), repository.getByMode(SymbolMode.EMOJI, 10))
    }
}
