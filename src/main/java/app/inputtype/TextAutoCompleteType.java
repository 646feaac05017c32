/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextAutoComplete"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextAutoCompleteType extends CloseableUtils {
    public static final TextAutoCompleteType INSTANCE = new TextAutoCompleteType();

    public TextAutoCompleteType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextAutoCompleteType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAutoCompleteType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 914008510;
    }

    @Override
    public final String toString() {
        return "TextAutoComplete";
    }
}
