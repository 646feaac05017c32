/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "Datetime"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class DatetimeType extends CloseableUtils {
    public static final DatetimeType INSTANCE = new DatetimeType();

    public DatetimeType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a new DatetimeType() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DatetimeType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -294073244;
    }

    @Override
    public final String toString() {
        return "Datetime";
    }
}
