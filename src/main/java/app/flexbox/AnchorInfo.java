/*
 * Mutable anchor state for the flexbox layout manager. reset() sets position, line and coordinate
 * back to their unset values and derives layoutFromEnd from the manager. assignCoordinate() then
 * fills the coordinate from B according to that flag, and toString() prints every field.
 */
package app.flexbox;

import com.obvino.android.flexbox.FlexboxLayoutManager;

public final class AnchorInfo {
    /**
     * Starts at 0 and is not cleared by reset().
     */
    public int perpendicularCoordinate;
    public final FlexboxLayoutManager layoutManager;
    public int position;
    public int coordinate;
    public int flexLinePosition;
    public boolean valid;
    public boolean assignedFromSavedState;
    public boolean layoutFromEnd;

    public AnchorInfo(FlexboxLayoutManager flexboxLayoutManager) {
        this.layoutManager = flexboxLayoutManager;
        this.perpendicularCoordinate = 0;
    }

    /**
     * Reads layoutFromEnd, so reset() or another setter of that flag must run first.
     */
    public static void assignCoordinate(AnchorInfo anchorInfo) {
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        // When d1() is true or t is false, the coordinate is B.g() if laying out from the end, and
        // B.k() otherwise.
        if (flexboxLayoutManager.d1() || !flexboxLayoutManager.t) {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd
                            ? flexboxLayoutManager.B.g()
                            : flexboxLayoutManager.B.k();
        } else {
            // Otherwise the start case measures back from n: n = 1080 and B.k() = 40 give 1040.
            // The end case still uses B.g().
            anchorInfo.coordinate = anchorInfo.layoutFromEnd
                            ? flexboxLayoutManager.B.g()
                            : flexboxLayoutManager.n
                                            - flexboxLayoutManager.B.k();
        }
    }

    public static void reset(AnchorInfo anchorInfo) {
        int n;
        anchorInfo.position = -1;
        anchorInfo.flexLinePosition = -1;
        // Integer.MIN_VALUE stands for no coordinate yet.
        anchorInfo.coordinate = Integer.MIN_VALUE;
        anchorInfo.valid = false;
        anchorInfo.assignedFromSavedState = false;
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        // A nonzero q makes layoutFromEnd true only when q is 2, on both paths. With q at 0 the
        // result depends on p, which must be 1 when d1() is true and 3 when it is false. For
        // example, d1() false, q 0 and p 3 give true.
        if (flexboxLayoutManager.d1()) {
            n = flexboxLayoutManager.q;
            if (n == 0) {
                anchorInfo.layoutFromEnd = flexboxLayoutManager.p == 1;
            } else {
                anchorInfo.layoutFromEnd = 2 == n;
            }
        } else {
            n = flexboxLayoutManager.q;
            if (n == 0) {
                anchorInfo.layoutFromEnd = flexboxLayoutManager.p == 3;
            } else {
                anchorInfo.layoutFromEnd = 2 == n;
            }
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                        .append("AnchorInfo{mPosition=")
                        .append(this.position)
                        .append(", mFlexLinePosition=")
                        .append(this.flexLinePosition)
                        .append(", mCoordinate=")
                        .append(this.coordinate)
                        .append(", mPerpendicularCoordinate=")
                        .append(this.perpendicularCoordinate)
                        .append(", mLayoutFromEnd=")
                        .append(this.layoutFromEnd)
                        .append(", mValid=")
                        .append(this.valid)
                        .append(", mAssignedFromSavedState=")
                        .append(this.assignedFromSavedState)
                        .append("}")
                        .toString();
    }
}
