/*
 * Saved state holding three ints, read after the superclass state in the same order that
 * writeToParcel writes them. Changing one order without the other corrupts the restored values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThreePartParcelable extends SavedStateBase {
   public static final Parcelable.Creator<ThreePartParcelable> CREATOR = new OneCallResponseCreator(20);
   public int valueOne;
   public int valueTwo;
   public int valueThree;

   public ThreePartParcelable(Parcel source) {
      super(source, 0);
      this.valueOne = source.readInt();
      this.valueTwo = source.readInt();
      this.valueThree = source.readInt();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.valueOne);
      dest.writeInt(this.valueTwo);
      dest.writeInt(this.valueThree);
   }

   /**
    * The no-argument constructor leaves all three values at 0.
    */
   public ThreePartParcelable() {
   }
}
