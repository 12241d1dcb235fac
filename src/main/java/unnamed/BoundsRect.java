/*
 * Immutable rectangle built from origin and size, storing right as left+width and bottom as
 * top+height; e.g. 10, 20, 5, 5 gives 15, 25.
 */
package unnamed;

public final class BoundsRect {
   public final int index;
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public BoundsRect(float left, float top, float width, float height, int index) {
      this.left = left;
      this.top = top;
      this.right = left + width;
      this.bottom = top + height;
      this.index = index;
   }
}
