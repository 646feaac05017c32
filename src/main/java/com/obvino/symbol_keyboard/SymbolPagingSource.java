package com.obvino.symbol_keyboard;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.paging.PagingSource.LoadResult.Error;
import androidx.paging.PagingSource.LoadParams;
import androidx.paging.PagingSource.LoadResult.Page;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

/**
 * Serves the symbol list in pages whose keys are start indexes into that list.
 */
public final class SymbolPagingSource extends PagingSource {

    private final List<String> symbols;

    public SymbolPagingSource(List<String> symbols) {
        Intrinsics.checkNotNullParameter(symbols, "symbols");
        this.symbols = symbols;
    }

    @Override
    public Object load(LoadParams params, Continuation continuation) {
        try {
            Integer startKey = (Integer) params.getKey();
            // A null key, as on the first load, starts at index 0.
            int pageIndex = startKey != null ? startKey.intValue() : 0;
            int pageSize = params.getLoadSize();
            // A prepend's key is the start of the page below it, where the page it loads must end:
            // that page then never starts below 0, however many items the page below holds.
            if (params instanceof LoadParams.Prepend) {
                pageSize = Math.min(pageSize, pageIndex);
                pageIndex -= pageSize;
            }

            // Clamped so the last page may be short: with 100 symbols, key 80 and page size 30,
            // this yields items 80 to 99.
            int endExclusive = Math.min(pageIndex + pageSize, symbols.size());
            List<String> pageData = symbols.subList(pageIndex, endExclusive);

            // A null next key stops further appends once the end is reached.
            Integer nextKey = (endExclusive == symbols.size()) ? null : endExclusive;
            // A null previous key at index 0 stops further prepends.
            Integer prevKey = (pageIndex == 0) ? null : pageIndex;

            return new Page(pageData, prevKey, nextKey);

        } catch (Exception e) {
            // Any failure, such as a key past the list end making subList throw, comes back as an
            // error page.
            return new Error(e);
        }
    }

    @Override
    public Integer getRefreshKey(PagingState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition != null) {
            Page anchorPage = state.closestPageToPosition(anchorPosition.intValue());
            int pageSize = state.getConfig().pageSize;

            if (anchorPage != null) {
                Integer prevKey = (Integer) anchorPage.getPrevKey();
                if (prevKey != null) {
                    // A previous key is the anchor page's own start; a first page (no previous key)
                    // gives a key up to one page before its end, never below 0.
                    return prevKey;
                }
            }

            if (anchorPage != null) {
                Integer nextKey = (Integer) anchorPage.getNextKey();
                if (nextKey != null) {
                    return Math.max(0, nextKey - pageSize);
                }
            }
        }
        return null;
    }
}
