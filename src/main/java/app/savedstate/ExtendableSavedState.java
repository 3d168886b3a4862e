/*
 * A view saved state that carries a map of named Bundles alongside the parent's state.
 * writeToParcel writes the super state, then a count, the keys and the bundles. The Parcel
 * constructor reads them back in that same order and rebuilds the map, so both sides must change
 * together.
 */
package app.savedstate;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import util.AppUtils;
import androidx.collection.ArrayMap;

public class ExtendableSavedState extends AbsSavedState {
   public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator();
   /**
    * The map is keyed by string, and writing walks it by index, so the parcel order follows the
    * ArrayMap's own order.
    */
   public final ArrayMap<String, Bundle> bundles;

   public ExtendableSavedState(Parcelable superState) {
      super(superState);
      this.bundles = new ArrayMap<>();
   }

   public ExtendableSavedState(Parcel source, ClassLoader loader, SavedStateCreator creator) {
      super(source, loader);
      int size = source.readInt();
      // readStringArray fills a preallocated array, so its length must equal the count read just
      // before it.
      String[] keys = new String[size];
      source.readStringArray(keys);
      Bundle[] bundles = new Bundle[size];
      source.readTypedArray(bundles, Bundle.CREATOR);
      this.bundles = new ArrayMap<>(size);

      for(int index = 0; index < size; ++index) {
         this.bundles.put(keys[index], bundles[index]);
      }

   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.getSuperState(), flags);
      int size = this.bundles.size();
      dest.writeInt(size);
      String[] keys = new String[size];
      Bundle[] values = new Bundle[size];

      for(int i = 0; i < size; ++i) {
         keys[i] = this.bundles.keyAt(i);
         values[i] = this.bundles.valueAt(i);
      }

      // Keys and bundles are written as two parallel arrays of the same length
      dest.writeStringArray(keys);
      dest.writeTypedArray(values, 0);
   }

   @Override
   public String toString() {
      // The output takes the form ExtendableSavedState{<identity hash in hex> states=<map>}.
      StringBuilder sb = AppUtils.builder("ExtendableSavedState{").append(Integer.toHexString(System.identityHashCode(this))).append(" states=").append(this.bundles).append('}');
      return sb.toString();
   }
}
