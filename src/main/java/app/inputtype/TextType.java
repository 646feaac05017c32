/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "Text"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextType extends CloseableUtils {
    public static final TextType INSTANCE = new TextType();

    public TextType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a new TextType() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1018966678;
    }

    @Override
    public final String toString() {
        return "Text";
    }
}
