package com.obvino.symbol_keyboard;

import G3.Continuation;

import Q3.Intrinsics;

import java.util.List;

import n0.Error;
import n0.LoadParams;
import n0.Page;
import n0.PagingSource;
import n0.PagingState;

/**
 * Serves the symbol list in pages whose keys are start indexes into that list.
 */
public final class SymbolPagingSource extends PagingSource {

    private final List<String> symbols;

    public SymbolPagingSource(List<String> symbols) {
        Intrinsics.f(symbols, "symbols");
        this.symbols = symbols;
    }

    @Override
    public Object load(LoadParams params, Continuation continuation) {
        try {
            Integer startKey = (Integer) params.a();
            // A null key, as on the first load, starts at index 0.
            int pageIndex = startKey != null ? startKey.intValue() : 0;
            int pageSize = params.a;

            // Clamped so the last page may be short: with 100 symbols, key 80 and page size 30,
            // this yields items 80 to 99.
            int endExclusive = Math.min(pageIndex + pageSize, symbols.size());
            List<String> pageData = symbols.subList(pageIndex, endExclusive);

            // A null next key stops further appends once the end is reached.
            Integer nextKey = (endExclusive == symbols.size()) ? null : endExclusive;
            // A null previous key at index 0 stops further prepends.
            Integer prevKey = (pageIndex == 0) ? null : pageIndex - pageSize;

            return new Page(pageData, prevKey, nextKey);

        } catch (Exception e) {
            // Any failure, such as a key past the list end making subList throw, comes back as an
            // error page.
            return new Error(e);
        }
    }

    @Override
    public Integer getRefreshKey(PagingState state) {
        Intrinsics.f(state, "state");
        Number anchorPosition = state.b;
        if (anchorPosition != null) {
            Page anchorPage = state.a(anchorPosition.intValue());
            int pageSize = state.c.a;

            if (anchorPage != null) {
                Integer prevKey = anchorPage.d;
                if (prevKey != null) {
                    // Both branches recover the anchor page's own start key, from its previous key
                    // plus the page size or its next key minus it.
                    return prevKey + pageSize;
                }
            }

            if (anchorPage != null) {
                Integer nextKey = anchorPage.e;
                if (nextKey != null) {
                    return nextKey - pageSize;
                }
            }
        }
        return null;
    }
}
