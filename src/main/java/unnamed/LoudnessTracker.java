/*
 * Holds two untyped fields that each method reads as a different type: release treats them as a
 * codec set and a loudness controller, while dispatch reads them as a codec holder and a tracker
 * config.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;

public final class LoudnessTracker implements EventSink {
   public Object codecs;
   public Object controller;

   public LoudnessTracker(CodecHolder holder, TrackerConfig config) {
      this.codecs = holder;
      this.controller = config;
   }

   /** Stops tracking the codec and detaches it from the loudness controller, if there is one. */
   public void release(MediaCodec codec) {
      // Only a codec that was in the set is detached, and a null controller skips the detach.
      if (((HashSet) this.codecs).remove(codec)) {
         LoudnessCodecController loudnessController = (LoudnessCodecController) this.controller;
         if (loudnessController != null) {
            loudnessController.removeMediaCodec(codec);
         }
      }
   }

   @Override
   public void dispatch(Object writer) {
      CodecConfig config = (CodecConfig) ((CodecHolder) this.codecs).controller;
      TrackerConfig trackerConfig = (TrackerConfig) this.controller;
      ((EventWriter) writer).write(0, config, trackerConfig);
   }

   public LoudnessTracker() {
   }
}
