/*
 * Builds two lookup tables that turn FlickDirection and KeyType constants, indexed by ordinal,
 * into fixed case numbers (1 to 7 for directions, 1 to 8 for key types) for switch statements to
 * branch on. Each array is sized to its enum's current value count, so a constant not listed here
 * reads as 0. Each store sits in its own try block, so a listed constant that no longer exists at
 * run time raises NoSuchFieldError only for that entry and the rest are still filled.
 */
package app.layout.dao;

import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyType;

public abstract class KeyTypeSwitchMaps {
    /**
     * Looked up as table[direction.ordinal()]; UP always yields 4 wherever UP sits in the enum, so
     * reordering the enum does not change which case runs.
     */
    public static final int[] $SwitchMap$com$obvino$custom_keyboard$data$FlickDirection = new int[FlickDirection.values().length];
    public static final int[] $SwitchMap$com$obvino$custom_keyboard$data$KeyType;

    static {
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$FlickDirection[FlickDirection.TAP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$FlickDirection[FlickDirection.UP_LEFT_FAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$FlickDirection[FlickDirection.UP_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$FlickDirection[FlickDirection.UP.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$FlickDirection[FlickDirection.UP_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$FlickDirection[FlickDirection.UP_RIGHT_FAR.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$FlickDirection[FlickDirection.DOWN.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        // The KeyType table is allocated inside the static block, after all direction entries are
        // stored, and filled the same way.
        $SwitchMap$com$obvino$custom_keyboard$data$KeyType = new int[KeyType.values().length];
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$KeyType[KeyType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$KeyType[KeyType.CIRCULAR_FLICK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$KeyType[KeyType.CROSS_FLICK.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$KeyType[KeyType.STANDARD_FLICK.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$KeyType[KeyType.PETAL_FLICK.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$KeyType[KeyType.TWO_STEP_FLICK.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$KeyType[KeyType.STICKY_TWO_STEP_FLICK.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$obvino$custom_keyboard$data$KeyType[KeyType.HIERARCHICAL_FLICK.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
    }
}
