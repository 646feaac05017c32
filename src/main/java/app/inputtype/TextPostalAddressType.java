/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextPostalAddress"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextPostalAddressType extends CloseableUtils {
    public static final TextPostalAddressType INSTANCE = new TextPostalAddressType();

    public TextPostalAddressType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextPostalAddressType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextPostalAddressType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1865241165;
    }

    @Override
    public final String toString() {
        return "TextPostalAddress";
    }
}
