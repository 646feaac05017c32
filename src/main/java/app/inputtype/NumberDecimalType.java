/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "NumberDecimal"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class NumberDecimalType extends CloseableUtils {
    public static final NumberDecimalType INSTANCE = new NumberDecimalType();

    public NumberDecimalType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed NumberDecimalType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumberDecimalType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1554361217;
    }

    @Override
    public final String toString() {
        return "NumberDecimal";
    }
}
