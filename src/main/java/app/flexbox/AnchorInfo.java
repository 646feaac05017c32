package app.flexbox;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Anchor state for one layout pass. Call reset before use so the fields hold their unset markers.
 */
public final class AnchorInfo {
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

    public static void reset(AnchorInfo anchorInfo) {
        int n;
        // -1 for position and line and Integer.MIN_VALUE for coordinate mark them as not yet
        // assigned.
        anchorInfo.position = -1;
        anchorInfo.flexLinePosition = -1;
        anchorInfo.coordinate = Integer.MIN_VALUE;
        anchorInfo.valid = false;
        anchorInfo.assignedFromSavedState = false;
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        // When the flex wrap is 0, the flex direction alone decides: 1 counts as from-end on a
        // horizontal main axis, 3 on a vertical one. For any other wrap, only 2 means from end.
        if (flexboxLayoutManager.isMainAxisDirectionHorizontal()) {
            n = flexboxLayoutManager.getFlexWrap();
            if (n == 0) {
                anchorInfo.layoutFromEnd = flexboxLayoutManager.getFlexDirection() == 1;
            } else {
                anchorInfo.layoutFromEnd = 2 == n;
            }
        } else {
            n = flexboxLayoutManager.getFlexWrap();
            if (n == 0) {
                anchorInfo.layoutFromEnd = flexboxLayoutManager.getFlexDirection() == 3;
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
