/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "NumberPassword"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class NumberPasswordType extends CloseableUtils {
    public static final NumberPasswordType INSTANCE = new NumberPasswordType();

    public NumberPasswordType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed NumberPasswordType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumberPasswordType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -289104083;
    }

    @Override
    public final String toString() {
        return "NumberPassword";
    }
}
