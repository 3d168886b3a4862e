/*
 * Parcel factory for ExtendableSavedState. It passes itself to the constructor along with the
 * parcel, and passes a null loader when the loader-less method is called.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an ExtendableSavedState from a parcel, with the class loader when one is given.
 */
public class SavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {

   @Override
   public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
      return new ExtendableSavedState(in, loader, this);
   }

   @Override
   public ExtendableSavedState createFromParcel(Parcel in) {
      return new ExtendableSavedState(in, null, this);
   }

   @Override
   public ExtendableSavedState[] newArray(int size) {
      // Only allocates the array; every slot starts out null.
      return new ExtendableSavedState[size];
   }
}
