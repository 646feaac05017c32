/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "Phone"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class PhoneType extends CloseableUtils {
    public static final PhoneType INSTANCE = new PhoneType();

    public PhoneType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a new PhoneType() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1519582501;
    }

    @Override
    public final String toString() {
        return "Phone";
    }
}
