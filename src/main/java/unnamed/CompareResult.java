/*
 * Comparison chain link that compares each pair of values and maps the sign of the outcome to
 * LESS, GREATER or ACTIVE; its own result is 0.
 */
package unnamed;

import java.util.Comparator;

public final class CompareResult extends ComparisonChain {
   /** Turns the sign of a comparison result into the matching chain. */
   public static final ComparisonChain fromSign(int result) {
      // Only the sign counts: -7 and -1 both give LESS, and 0 gives ACTIVE.
      if (result < 0) {
         return ComparisonChain.LESS;
      }
      if (result > 0) {
         return ComparisonChain.GREATER;
      }
      return ComparisonChain.ACTIVE;
   }

   @Override
   public final int result() {
      return 0;
   }

   @Override
   public final ComparisonChain compare(int left, int right) {
      return fromSign(Integer.compare(left, right));
   }

   /** Compares two objects using the specified comparator. */
   @Override
   public final ComparisonChain compare(Object left, Object right, Comparator comparator) {
      return fromSign(comparator.compare(left, right));
   }

   @Override
   public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
      return fromSign(Boolean.compare(left, right));
   }

   @Override
   public final ComparisonChain compareTrueFirst(boolean left, boolean right) {
      // The arguments are swapped so true ranks first: (true, false) gives Boolean.compare(false,
      // true) = -1, hence LESS.
      return fromSign(Boolean.compare(right, left));
   }
}
