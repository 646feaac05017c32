/*
 * Checks that after a refresh keyed by getRefreshKey for a scrolled position, SymbolPagingSource
 * still reaches every earlier symbol by prepending pages. The loop prepends pages of 10 until
 * prevKey is null. The collected items must then equal the opening symbols in order, with no gap
 * or repeat.
 */
package com.obvino.markdownhelperkeyboard.ime_service

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult.Page
import androidx.paging.PagingState
import com.obvino.symbol_keyboard.SymbolPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SymbolPagingSourceTest {
    @Test
    fun aRefreshWhileScrolledLeavesEverySymbolReachableByPrepending() = runBlocking {
        val symbols = (0 until 100).map { "s$it" }
        @Suppress("UNCHECKED_CAST")
        val source = SymbolPagingSource(symbols) as PagingSource<Int, String>
        val first = source.load(LoadParams.Refresh(null, 30, false)) as Page
        // The state holds the first 30-item page with anchor position 25, as if the list were
        // scrolled within that page.
        val key = source.getRefreshKey(PagingState(listOf(first), 25, PagingConfig(pageSize = 10), 0))
        val refreshed = source.load(LoadParams.Refresh(key, 30, false)) as Page
        val items = refreshed.data.toMutableList()
        var prevKey = refreshed.prevKey
        while (prevKey != null) {
            val page = source.load(LoadParams.Prepend(prevKey, 10, false)) as Page
            items.addAll(0, page.data)
            prevKey = page.prevKey
        }
        // Comparing against the prefix from s0 shows that the prepends reach the first symbol.
        assertEquals(symbols.subList(0, items.size), items)
    }
}
