/*
 * Value type for window width classes, compared only by their int value, so a new instance with
 * value 1 equals MEDIUM and hashes to 1. toString names the matching constant, or prints UNKNOWN
 * for any value other than 0, 1 or 2.
 */
package unnamed;

public final class WindowWidthSizeClass {
   public static final WindowWidthSizeClass COMPACT = new WindowWidthSizeClass(0);
   public static final WindowWidthSizeClass MEDIUM = new WindowWidthSizeClass(1);
   public static final WindowWidthSizeClass EXPANDED = new WindowWidthSizeClass(2);
   public final int value;

   public WindowWidthSizeClass(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      return this == other || other != null && WindowWidthSizeClass.class == other.getClass() && this.value == ((WindowWidthSizeClass)other).value;
   }

   @Override
   public final int hashCode() {
      return this.value;
   }

   @Override
   public final String toString() {
      return "WindowWidthSizeClass: ".concat(this.equals(COMPACT) ? "COMPACT" : (this.equals(MEDIUM) ? "MEDIUM" : (this.equals(EXPANDED) ? "EXPANDED" : "UNKNOWN")));
   }
}
