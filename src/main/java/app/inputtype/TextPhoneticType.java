/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextPhonetic"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextPhoneticType extends CloseableUtils {
    public static final TextPhoneticType INSTANCE = new TextPhoneticType();

    public TextPhoneticType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextPhoneticType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextPhoneticType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1240398570;
    }

    @Override
    public final String toString() {
        return "TextPhonetic";
    }
}
