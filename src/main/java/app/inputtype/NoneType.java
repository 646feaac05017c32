/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "None"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class NoneType extends CloseableUtils {
    public static final NoneType INSTANCE = new NoneType();

    public NoneType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a new NoneType() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoneType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1018797217;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
