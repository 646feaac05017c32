/*
 * Applies window insets to a bottom sheet view and also offers a first-strong-character text
 * direction check. b reads two inset sets from the incoming insets and records the top inset on
 * the BottomSheetBehavior held in target. It then rebuilds the view's side and bottom padding and
 * its margins as that behavior's boolean fields select, and calls the behavior's I(). detectRtl
 * uses target only for a null test and falls back to persistInsets when the text settles nothing.
 * Which constructor built the object decides which method can run.
 */
package app.text;

import M.e;
import M.g_2;

import G.c_2;
import O.r0_2;
import O.v0_2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import t1.r_2;
import t1.s_2;

public final class BottomSheetInsetsListener implements r_2 {
    /**
     * Holds whichever constructor argument was given; b casts it to BottomSheetBehavior and
     * detectRtl to e, so each method needs a target of the matching kind (detectRtl also accepts
     * null).
     */
    public final Object target;
    /**
     * Decides whether b copies the bottom of the second inset set into the behavior's m, and is
     * detectRtl's answer when the direction stays undecided.
     */
    public final boolean persistInsets;

    public BottomSheetInsetsListener(e target, boolean persistInsets) {
        this.target = target;
        this.persistInsets = persistInsets;
    }

    public boolean getPersistInsets() {
        return this.persistInsets;
    }

    /**
     * Returns the same insets object it received; the work is the side effects on view and
     * behavior. Touched sides are recomputed from relativePadding plus insets, not added to the
     * current padding, so repeated dispatches do not pile up.
     */
    @Override
    public v0_2 b(View view, v0_2 windowInsets, s_2 relativePadding) {
        r0_2 insetsImpl = windowInsets.a;
        c_2 insets = insetsImpl.f(519);
        c_2 insets2 = insetsImpl.f(32);
        int topInset = insets.b;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
        bottomSheetBehavior.w = topInset;
        // 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = windowInsets.a();
            paddingBottom = bottomSheetBehavior.v + relativePadding.d;
        }
        // In RTL the start and end values of relativePadding swap sides: with a=16, c=8 and
        // insets.a=24, left padding becomes 16+24=40 in LTR and 8+24=32 in RTL.
        if (bottomSheetBehavior.p) {
            if (isRtl) {
                paddingLeft = relativePadding.c;
            } else {
                paddingLeft = relativePadding.a;
            }
            paddingLeft += insets.a;
        }
        if (bottomSheetBehavior.q) {
            if (isRtl) {
                paddingRight = relativePadding.a;
            } else {
                paddingRight = relativePadding.c;
            }
            paddingRight += insets.c;
        }
        // Margins are written only when they differ, and setLayoutParams, which requests a new
        // layout, runs only if at least one changed.
        boolean layoutChanged = false;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (bottomSheetBehavior.s) {
            if (marginLayoutParams.leftMargin != insets.a) {
                marginLayoutParams.leftMargin = insets.a;
                layoutChanged = true;
            }
        }
        if (bottomSheetBehavior.t) {
            if (marginLayoutParams.rightMargin != insets.c) {
                marginLayoutParams.rightMargin = insets.c;
                layoutChanged = true;
            }
        }
        if (bottomSheetBehavior.u) {
            if (marginLayoutParams.topMargin != insets.b) {
                marginLayoutParams.topMargin = insets.b;
                layoutChanged = true;
            }
        }
        if (layoutChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding keeps the view's current value; only left, right and bottom come from the
        // steps above.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.persistInsets) {
            bottomSheetBehavior.m = insets2.d;
        }
        // I() runs only when o or persistInsets is set, the cases in which v or m has just been
        // written.
        if (bottomSheetBehavior.o || this.persistInsets) {
            bottomSheetBehavior.I();
        }
        return windowInsets;
    }

    /**
     * Returns true when the first strongly directional char among the first count chars is
     * right-to-left and false when it is left-to-right. Null text, a negative count or a count
     * past the length throws IllegalArgumentException; count 0, a null target or only weak chars
     * return persistInsets. Example: "12a" passes two digits (directionality 3, default branch)
     * then hits 'a' (0), so it returns false.
     */
    public boolean detectRtl(CharSequence charSequence, int count) {
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            throw new IllegalArgumentException();
        } else if (((e) this.target) == null) {
            return getPersistInsets();
        } else {
            // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet; stops at the first strong character
            int state = 2;
            for (int index = 0; index < count && state == 2; index++) {
                byte directionality = Character.getDirectionality(charSequence.charAt(index));
                BottomSheetInsetsListener heuristic = g_2.a;
                // Cases use Character's directionality codes: 0, 14 and 15 are left-to-right and
                // its embedding and override; 1, 2, 16 and 17 are right-to-left, Arabic
                // right-to-left and their embedding and override.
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
                    // Weak and neutral chars keep the state undecided, so the loop scans on.
                    default:
                        state = 2;
                        break;
                }
            }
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

    public BottomSheetInsetsListener(BottomSheetBehavior target, boolean persistInsets) {
        this.target = target;
        this.persistInsets = persistInsets;
    }
}
