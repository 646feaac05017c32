/*
 * Converts single characters between printable ASCII and a range shifted up by 65248, with the
 * space handled separately.
 */
package com.obvino.core.domain.extensions;

public final class CharKt {
    public static final char toZenkaku(char c) {
        if (c == ' ') {
            return (char) 12288;
        }
        // Codes 33 to 126 shift up, so '!' (33) becomes 65281 and '~' (126) becomes 65374, which
        // is the exact range toHankaku shifts back.
        if (33 <= c && c < '\u007f') {
            return (char) (c + 65248);
        }
        return c;
    }

    public static final char toHankaku(char c) {
        if (c == 12288) {
            return ' ';
        }
        if (65281 <= c && c < 65375) {
            return (char) (c - 65248);
        }
        return c;
    }

    public static final char asFullWidth(char c) {
        return 33 <= c && c < '\u007f' ? (char) (c + 65248) : c;
    }
}
