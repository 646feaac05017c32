/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "Number"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class NumberType extends CloseableUtils {
    public static final NumberType INSTANCE = new NumberType();

    public NumberType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a new NumberType() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumberType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -182906254;
    }

    @Override
    public final String toString() {
        return "Number";
    }
}
