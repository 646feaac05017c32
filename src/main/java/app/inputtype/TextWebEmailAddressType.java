/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextWebEmailAddress"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextWebEmailAddressType extends CloseableUtils {
    public static final TextWebEmailAddressType INSTANCE = new TextWebEmailAddressType();

    public TextWebEmailAddressType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextWebEmailAddressType still
     * equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextWebEmailAddressType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1698568010;
    }

    @Override
    public final String toString() {
        return "TextWebEmailAddress";
    }
}
