/*
 * Parcelable anchor snapshot that holds position and offset as two ints; its CREATOR comes from
 * ParcelCreator with index 5.
 */
package app.flexbox;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState
        implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(5);
    public int anchorPosition;
    public int anchorOffset;

    /**
     * Both fields start at 0 until assigned.
     */
    public SavedState() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                        .append("SavedState{mAnchorPosition=")
                        .append(this.anchorPosition)
                        .append(", mAnchorOffset=")
                        .append(this.anchorOffset)
                        .append("}")
                        .toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // Order matters: position is written before offset, and a reader must follow the same
        // sequence or the two values swap.
        parcel.writeInt(this.anchorPosition);
        parcel.writeInt(this.anchorOffset);
    }
}
