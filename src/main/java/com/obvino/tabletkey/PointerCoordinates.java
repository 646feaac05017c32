/*
 * Static helpers that read the screen-relative raw X and Y of the pointers at indices 0 and 1 of a
 * MotionEvent.
 */
package com.obvino.tabletkey;

import android.view.MotionEvent;

public abstract class PointerCoordinates {
    public static float getFirstRawX(MotionEvent motionEvent) {
        return motionEvent.getRawX(0);
    }

    /**
     * Index 1 is a pointer index, so the event must hold at least two pointers.
     */
    public static float getSecondRawX(MotionEvent motionEvent) {
        return motionEvent.getRawX(1);
    }

    public static float getFirstRawY(MotionEvent motionEvent) {
        return motionEvent.getRawY(0);
    }

    public static float getSecondRawY(MotionEvent motionEvent) {
        return motionEvent.getRawY(1);
    }
}
