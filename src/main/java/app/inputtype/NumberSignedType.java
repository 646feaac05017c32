/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "NumberSigned"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class NumberSignedType extends CloseableUtils {
    public static final NumberSignedType INSTANCE = new NumberSignedType();

    public NumberSignedType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed NumberSignedType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumberSignedType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1352945710;
    }

    @Override
    public final String toString() {
        return "NumberSigned";
    }
}
