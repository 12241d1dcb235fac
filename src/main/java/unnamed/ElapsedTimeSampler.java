/*
 * Places a popup at the anchor's top-left, moved by a position read from a source and then by the
 * alignment of the content size.
 */
package unnamed;

public final class ElapsedTimeSampler implements PopupPlacer {
   public final AlignmentRule source;
   public final PositionSource clock;
   public long lastTimestamp;

   public ElapsedTimeSampler(AlignmentRule source, PositionSource clock) {
      this.source = source;
      this.clock = clock;
      this.lastTimestamp = 0L;
   }

   @Override
   public final long calculatePosition(IntBounds anchorBounds, long windowSize, UiDirection direction, long contentSize) {
      long position = this.clock.currentPosition();
      // an unspecified position (both halves NaN, sign ignored) falls back to the last known one
      if((0x7fffffff7fffffffL & position) == 9205357640488583168L) {
         position = this.lastTimestamp;
      }

      // The reading is stored so that a later unspecified reading reuses it; before any reading
      // the fallback is 0.
      this.lastTimestamp = position;
      long alignment = this.source.align(contentSize, 0L, direction);
      return IntOffsetOps.plus(IntOffsetOps.plus(anchorBounds.topLeft(), GeometryUtils.roundToIntOffset(position)), alignment);
   }
}
