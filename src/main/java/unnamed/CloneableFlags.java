/*
 * Holds two mutable flags and makes shallow copies through Object.clone.
 */
package unnamed;

public final class CloneableFlags implements Cloneable {
   public boolean enabled;
   public boolean visible;

   @Override
   public final CloneableFlags clone() {
      try {
         return (CloneableFlags)super.clone();
      } catch (CloneNotSupportedException e) {
         // The class implements Cloneable, so this branch is not reached.
         throw new AssertionError();
      }
   }
}
