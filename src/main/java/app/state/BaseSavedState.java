/*
 * Parcelable base for saved state that wraps an optional parent state, which is written to and
 * read from the parcel as a nested parcelable.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SavedStateCreator;

public abstract class BaseSavedState implements Parcelable {
   // Marker that stands for "no super state" when a state is read back from a parcel
   public static final EmptyState EMPTY_STATE = new EmptyState();
   public static final Parcelable.Creator<BaseSavedState> CREATOR = new SavedStateCreator(6);
   public final Parcelable superState;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.superState, flags);
   }

   public BaseSavedState() {
      this.superState = null;
   }

   public BaseSavedState(Parcelable superState) {
      // Null is rejected here; EMPTY_STATE is how a caller says there is no parent, and it is
      // stored as null.
      if (superState == null) {
         throw new IllegalArgumentException("superState must not be null");
      }
      this.superState = superState != EMPTY_STATE ? superState : null;
   }

   public BaseSavedState(Parcel source, ClassLoader loader) {
      Parcelable parcelable = source.readParcelable(loader);
      Parcelable state;
      // A missing parent in the parcel becomes EMPTY_STATE rather than null, so it can be handed
      // back to the one-argument constructor without throwing.
      if (parcelable == null) {
         state = EMPTY_STATE;
      } else {
         state = parcelable;
      }

      this.superState = state;
   }
}
