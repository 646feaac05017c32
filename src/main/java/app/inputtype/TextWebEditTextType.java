/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextWebEditText"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextWebEditTextType extends CloseableUtils {
    public static final TextWebEditTextType INSTANCE = new TextWebEditTextType();

    public TextWebEditTextType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextWebEditTextType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextWebEditTextType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 174311765;
    }

    @Override
    public final String toString() {
        return "TextWebEditText";
    }
}
