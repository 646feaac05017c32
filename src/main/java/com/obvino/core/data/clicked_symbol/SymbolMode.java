package com.obvino.core.data.clicked_symbol;

import J3.EnumEntries;

import a.a_2;

/**
 * Reordering these constants changes values() order and every ordinal.
 */
public enum SymbolMode {
    EMOJI,
    EMOTICON,
    SYMBOL,
    CLIPBOARD;

    private static final EnumEntries ENTRIES = a_2.y(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
