/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextPersonName"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextPersonNameType extends CloseableUtils {
    public static final TextPersonNameType INSTANCE = new TextPersonNameType();

    public TextPersonNameType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextPersonNameType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextPersonNameType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 166273718;
    }

    @Override
    public final String toString() {
        return "TextPersonName";
    }
}
