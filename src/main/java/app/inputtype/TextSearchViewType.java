/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextSearchView"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextSearchViewType extends CloseableUtils {
    public static final TextSearchViewType INSTANCE = new TextSearchViewType();

    public TextSearchViewType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextSearchViewType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSearchViewType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1222620253;
    }

    @Override
    public final String toString() {
        return "TextSearchView";
    }
}
