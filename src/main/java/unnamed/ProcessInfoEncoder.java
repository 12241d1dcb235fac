/*
 * Encoder that writes a process record's name, pid, importance and default-process flag as four
 * named fields into the given DataEncoder.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements ObjectEncoder {
   public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
   public static final FieldDescriptor PROCESS_NAME_KEY = FieldDescriptor.of("processName");
   public static final FieldDescriptor PID_KEY = FieldDescriptor.of("pid");
   public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
   public static final FieldDescriptor DEFAULT_PROCESS_KEY = FieldDescriptor.of("defaultProcess");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      ProcessInfo info = (ProcessInfo) value;
      DataEncoder encoder = (DataEncoder) context;
      // Each value goes under the descriptor created from the matching name above, so changing a
      // descriptor string changes the encoded key.
      encoder.add(PROCESS_NAME_KEY, info.processName);
      encoder.add(PID_KEY, info.pid);
      encoder.add(IMPORTANCE_KEY, info.importance);
      encoder.add(DEFAULT_PROCESS_KEY, info.defaultProcess);
   }
}
