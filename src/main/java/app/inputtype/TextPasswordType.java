/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextPassword"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextPasswordType extends CloseableUtils {
    public static final TextPasswordType INSTANCE = new TextPasswordType();

    public TextPasswordType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextPasswordType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextPasswordType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1256676177;
    }

    @Override
    public final String toString() {
        return "TextPassword";
    }
}
