/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextShortMessage"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextShortMessageType extends CloseableUtils {
    public static final TextShortMessageType INSTANCE = new TextShortMessageType();

    public TextShortMessageType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextShortMessageType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextShortMessageType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -154819167;
    }

    @Override
    public final String toString() {
        return "TextShortMessage";
    }
}
