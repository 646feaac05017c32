package com.obvino.markdownhelperkeyboard.clipboard_history.ui

import app.ui.binding.ClipboardRepository
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screens.ScreenHost

@RunWith(RobolectricTestRunner::class)
class ClipboardHistoryScreenTest {
    private val repository = (RuntimeEnvironment.getApplication() as App).component.provider11.get() as ClipboardRepository

    @Test
    fun deleteAllEmptiesTheHistory() {
        runBlocking {
            repository.save(ClipboardHistoryItem(itemType = ItemType.TEXT, textData = "一", imageData = null, timestamp = 1))
            repository.save(ClipboardHistoryItem(itemType = ItemType.TEXT, textData = "二", imageData = null, timestamp = 2))
        }
        val screen = ScreenHost(R.id.clipboardHistoryFragment)
        screen.clickMenu(R.id.clipboard_menu_delete_all)
        screen.confirm()
        screen.waitUntil("an empty history") { runBlocking { repository.first().isEmpty() } }
    }
}
