/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextWebPassword"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextWebPasswordType extends CloseableUtils {
    public static final TextWebPasswordType INSTANCE = new TextWebPasswordType();

    public TextWebPasswordType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextWebPasswordType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextWebPasswordType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -210734695;
    }

    @Override
    public final String toString() {
        return "TextWebPassword";
    }
}
