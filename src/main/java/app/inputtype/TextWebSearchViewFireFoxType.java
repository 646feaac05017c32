/*
 * Marker value: every instance equals every other, hashes to one fixed constant and prints as
 * "TextWebSearchViewFireFox"; INSTANCE is a shared copy.
 */
package app.inputtype;

import util.CloseableUtils;

public final class TextWebSearchViewFireFoxType extends CloseableUtils {
    public static final TextWebSearchViewFireFoxType INSTANCE = new TextWebSearchViewFireFoxType();

    public TextWebSearchViewFireFoxType() {
        super(0);
    }

    /**
     * Type alone decides equality, so a separately constructed TextWebSearchViewFireFoxType still
     * equals INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextWebSearchViewFireFoxType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 938665038;
    }

    @Override
    public final String toString() {
        return "TextWebSearchViewFireFox";
    }
}
