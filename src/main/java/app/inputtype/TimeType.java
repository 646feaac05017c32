/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "Time"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TimeType extends CloseableUtils {
    public static final TimeType INSTANCE = new TimeType();

    public TimeType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a new TimeType() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1018970166;
    }

    @Override
    public final String toString() {
        return "Time";
    }
}
