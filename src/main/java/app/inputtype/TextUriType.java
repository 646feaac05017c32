/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextUri"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextUriType extends CloseableUtils {
    public static final TextUriType INSTANCE = new TextUriType();

    public TextUriType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a new TextUriType() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextUriType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -792458506;
    }

    @Override
    public final String toString() {
        return "TextUri";
    }
}
