/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "Date"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class DateType extends CloseableUtils {
    public static final DateType INSTANCE = new DateType();

    public DateType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a new DateType() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1018486039;
    }

    @Override
    public final String toString() {
        return "Date";
    }
}
