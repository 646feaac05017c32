/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextAutoCorrect"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextAutoCorrectType extends CloseableUtils {
    public static final TextAutoCorrectType INSTANCE = new TextAutoCorrectType();

    public TextAutoCorrectType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextAutoCorrectType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAutoCorrectType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 865438533;
    }

    @Override
    public final String toString() {
        return "TextAutoCorrect";
    }
}
