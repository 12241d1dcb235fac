/*
 * Encoder that writes a frame event as three named fields, name, importance and frames, into the
 * given DataEncoder.
 */
package unnamed;

import java.io.IOException;

public final class FrameEventEncoder implements ObjectEncoder {
   public static final FrameEventEncoder INSTANCE = new FrameEventEncoder();
   public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
   public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
   public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.of("frames");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      FrameEvent event = (FrameEvent) value;
      DataEncoder encoder = (DataEncoder) context;
      // The event is read through FrameData, so any FrameEvent that is not a FrameData fails with
      // ClassCastException.
      String name = ((FrameData) event).name;
      encoder.add(NAME_KEY, name);
      FrameData data = (FrameData) event;
      int importance = data.importance;
      encoder.add(IMPORTANCE_KEY, importance);
      encoder.add(FRAMES_KEY, data.frames);
   }
}
