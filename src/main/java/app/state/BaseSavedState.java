package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
   // Marker that stands for "no super state" when a state is read back from a parcel
   public static final EmptyState EMPTY_STATE = new EmptyState();
   // Reads back only a state written with no super state, as EMPTY_STATE
   public static final Parcelable.Creator<BaseSavedState> CREATOR = new Parcelable.ClassLoaderCreator<BaseSavedState>() {
      @Override
      public BaseSavedState createFromParcel(Parcel source, ClassLoader loader) {
         if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
         }
         return EMPTY_STATE;
      }

      @Override
      public BaseSavedState createFromParcel(Parcel source) {
         return createFromParcel(source, null);
      }

      @Override
      public BaseSavedState[] newArray(int size) {
         return new BaseSavedState[size];
      }
   };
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

   /**
    * A null super state is rejected; pass EMPTY_STATE to mean none, which is then stored as null.
    */
   public BaseSavedState(Parcelable superState) {
      if (superState == null) {
         throw new IllegalArgumentException("superState must not be null");
      }
      this.superState = superState != EMPTY_STATE ? superState : null;
   }

   public BaseSavedState(Parcel source, ClassLoader loader) {
      Parcelable parcelable = source.readParcelable(loader);
      Parcelable state;
      // A parcel written with a null super state reads back as EMPTY_STATE, so it can go on to the
      // checking constructor.
      if (parcelable == null) {
         state = EMPTY_STATE;
      } else {
         state = parcelable;
      }

      this.superState = state;
   }
}
