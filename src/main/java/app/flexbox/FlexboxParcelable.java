/*
 * Marker type that adds no members to Parcelable.
 */
package app.flexbox;

import android.os.Parcelable;

public interface FlexboxParcelable extends Parcelable {
}
