/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextVisiblePassword"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextVisiblePasswordType extends CloseableUtils {
    public static final TextVisiblePasswordType INSTANCE = new TextVisiblePasswordType();

    public TextVisiblePasswordType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextVisiblePasswordType still
     * equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextVisiblePasswordType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -689716297;
    }

    @Override
    public final String toString() {
        return "TextVisiblePassword";
    }
}
