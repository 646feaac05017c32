/*
 * Four symbol modes in declaration order, plus one cached entries list that every caller shares.
 */
package com.obvino.core.data.clicked_symbol;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SymbolMode {
    EMOJI,
    EMOTICON,
    SYMBOL,
    CLIPBOARD;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
