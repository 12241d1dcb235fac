/*
 * Immutable pair of horizontal and vertical floats whose equality and hash are both derived from
 * the horizontal value alone.
 */
package unnamed;

public final class FloatPair {
   public final float horizontal;
   public final float vertical;

   public FloatPair(float horizontal, float vertical) {
      this.horizontal = horizontal;
      this.vertical = vertical;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean result;
      if(this != obj) {
         matched: {
            if(obj != null && obj instanceof FloatPair) {
               FloatPair other = (FloatPair)obj;
               float own = this.horizontal;
               float theirs = other.horizontal;
               // Only own and theirs vary here; the other checks compare zero with zero. Two pairs
               // therefore match when FloatCompare.areEqual accepts their horizontal values.
               if(FloatCompare.areEqual(0.0F, 0.0F) && FloatCompare.areEqual(0.0F, 0.0F) && FloatCompare.areEqual(0.0F, 0.0F) && FloatCompare.areEqual(own, theirs) && FloatCompare.areEqual(0.0F, 0.0F)) {
                  break matched;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      int base = Float.hashCode(0.0F);
      // The hash mixes constant zero terms with horizontal, so pairs that are equal by horizontal
      // get the same hash.
      int combined = ParcelWriter.mixHash(0.0F, ParcelWriter.mixHash(0.0F, base * 31, 31), 31);
      int withHorizontal = ParcelWriter.mixHash(this.horizontal, combined, 31);
      int tail = Float.hashCode(0.0F);
      return withHorizontal + tail;
   }
}
