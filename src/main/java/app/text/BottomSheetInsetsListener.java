package app.text;

/**
 * target holds whatever object the constructor received: the schema mismatch message of a
 * validation result, or the direction algorithm that detectRtl only tests for null.
 */
public final class BottomSheetInsetsListener {
    public final Object target;
    public final boolean persistInsets;

    public BottomSheetInsetsListener(Object target, boolean persistInsets) {
        this.target = target;
        this.persistInsets = persistInsets;
    }

    public boolean getPersistInsets() {
        return this.persistInsets;
    }

    /**
     * Throws when the text is null, count is negative or count exceeds the length. Returns
     * persistInsets when the target is null or when no strong character appears in the first count
     * chars, which includes count 0.
     */
    public boolean detectRtl(CharSequence charSequence, int count) {
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            throw new IllegalArgumentException();
        } else if (this.target == null) {
            return getPersistInsets();
        } else {
            // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet; stops at the first strong character
            int state = 2;
            for (int index = 0; index < count && state == 2; index++) {
                // Codes 0, 14 and 15 are left-to-right, LRE and LRO; 1, 2, 16 and 17 are
                // right-to-left, Arabic, RLE and RLO. Any other code keeps the scan going.
                byte directionality = Character.getDirectionality(charSequence.charAt(index));
                switch (directionality) {
                    case 0:
                    case 14:
                    case 15:
                        state = 1;
                        break;
                    case 1:
                    case 2:
                    case 16:
                    case 17:
                        state = 0;
                        break;
                    default:
                        state = 2;
                        break;
                }
            }
            // true means right-to-left.
            if (state == 0) {
                return true;
            }
            if (state == 1) {
                return false;
            }
            return getPersistInsets();
        }
    }

    public BottomSheetInsetsListener(String target, boolean persistInsets) {
        this.persistInsets = persistInsets;
        this.target = target;
    }
}
