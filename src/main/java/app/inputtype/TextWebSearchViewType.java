/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextWebSearchView"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextWebSearchViewType extends CloseableUtils {
    public static final TextWebSearchViewType INSTANCE = new TextWebSearchViewType();

    public TextWebSearchViewType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextWebSearchViewType still equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextWebSearchViewType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1639772139;
    }

    @Override
    public final String toString() {
        return "TextWebSearchView";
    }
}
