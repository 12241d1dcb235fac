/*
 * Static helpers with no shared state. One group emits a composer node with a remembered state
 * object. Another group holds small argument and null checks, a plain-text probe, XOR masking of
 * buffer segments and a 16-byte block doubling. The last group parses SEI messages: consume walks
 * each message in a reader and hands caption payloads to consumeCcData, which writes the same
 * caption bytes to every track output.
 */
package unnamed;

import android.os.SystemClock;

import java.io.EOFException;

public abstract class ByteStreamUtils {
   /**
    * Emits or reuses one node inside a restart group. The ContentState comes from the composer's
    * remembered slot, or is created and stored on the first run. The spec, modifier, flags, value
    * and 2.0F are then each passed to NodeUpdater.set with their own setter. The start and end
    * calls must stay paired in the same nesting order.
    */
   public static final void renderContent(LayoutModifier modifier, float value, UiComposer composer, int changed) {
      Boolean flag = true;
      UiComposerImpl impl = (UiComposerImpl) composer;
      impl.startRestartGroup(-378552693);
      BaseApplier applier = impl.applier;
      impl.startReplaceGroup(1570127269);
      impl.startReplaceGroup(-533281595);
      // the state object is created once and then remembered across recompositions
      Object remembered = impl.rememberedValue();
      if (remembered == ComposerSentinels.EMPTY) {
         remembered = new ContentState();
         impl.updateRememberedValue(remembered);
      }
      ContentState state = (ContentState) remembered;
      impl.end(false);
      impl.end(false);
      NodeSpec spec = new NodeSpec(17);
      UiNodeApplier nodeApplier = (UiNodeApplier) applier;
      ContentNodeFactory factory = new ContentNodeFactory(nodeApplier, state, spec, modifier, value);
      impl.startReplaceGroup(1886828752);
      if (!(applier instanceof UiNodeApplier)) {
         ComposeErrors.invalidApplier();
         throw null;
      }
      impl.startGroup(null, 125, 1, null);
      impl.nodeExpected = true;
      // While inserting there is no node yet, so one is built through the factory; otherwise the
      // node already at this position is reused.
      if (impl.inserting) {
         impl.createNode(new FactoryAdapter(factory, 24));
      } else {
         impl.useNode();
      }
      NodeUpdater.set(impl, spec, new NodePropertySetter(1));
      NodeUpdater.set(impl, modifier, new ModifierSetter(nodeApplier, modifier, value));
      NodeUpdater.set(impl, flag, new NodePropertySetter(2));
      NodeUpdater.set(impl, value, new NodePropertySetter(3));
      NodeUpdater.set(impl, flag, new NodePropertySetter(4));
      NodeUpdater.set(impl, 2.0F, new NodePropertySetter(5));
      impl.end(true);
      impl.end(false);
      RestartScope scope = impl.endRestartGroup();
      // A restart block is attached only when a scope is returned, and it captures the same
      // modifier, state, value, spec and changed flags.
      if (scope != null) {
         scope.block = new ContentRestartBlock(modifier, state, value, spec, changed);
      }
   }

   /**
    * Returns quietly for any non-null value; a null value is reported through ErrorReporter with a
    * fixed message.
    */
   public static void createFailure(Object value) {
      if (value != null) {
         return;
      }
      ErrorReporter.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
   }

   // Looks at up to 64 bytes / 16 code points and rejects the buffer if it holds control characters.
   public static final boolean isPlainText(Buffer2 buffer) {
      // Copying into a separate buffer leaves the caller's bytes unread. An empty buffer passes,
      // and tab and newline pass because they count as whitespace. An EOFException while decoding
      // the prefix yields false.
      try {
         Buffer2 prefix = new Buffer2();
         long size = buffer.size;
         // Copies min(size, 64) bytes from offset 0, so a 10-byte buffer copies 10 and a 200-byte
         // buffer copies 64.
         buffer.copyTo(prefix, 0L, size <= 64L ? size : 64L);
         for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
            int codePoint = prefix.readUtf8CodePoint();
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
               return false;
            }
         }
         return true;
      } catch (EOFException e) {
      }
      return false;
   }

   /**
    * A null event is ignored; otherwise the event is stamped with SystemClock.elapsedRealtime,
    * milliseconds since boot including deep sleep.
    */
   public static void recordEvent(EventRecorder recorder, TimedEvent event, String... labels) {
      if (event == null) {
         return;
      }
      recorder.record(event, SystemClock.elapsedRealtime(), labels);
   }

   /**
    * The message is formatted only on failure, so a passing check never builds the string.
    */
   public static void checkArgument(boolean condition, String format, Object... args) {
      if (!condition) {
         throw new IllegalArgumentException(String.format(format, args));
      }
   }

   /**
    * The same reference, including two nulls, is equal; otherwise a non-null first value decides
    * through equals, so get(null, "a") is false.
    */
   public static boolean get(Object first, Object second) {
      if (first != second) {
         return first != null && first.equals(second);
      }
      return true;
   }

   // XORs every byte reachable through the cursor with the key, repeating the key as needed.
   public static void xorWithKey(BufferCursor cursor, byte[] key) {
      // The key position carries over between segments. With a 3-byte key and a 5-byte first
      // segment, indices 0,1,2,0,1 are used and the next segment starts at key[2]. An empty key
      // makes the modulo throw ArithmeticException once a segment has data.
      int keyLength = key.length;
      int keyIndex = 0;
      long offset;
      do {
         byte[] data = cursor.data;
         int pos = cursor.start;
         int end = cursor.end;
         if (data != null) {
            while (pos < end) {
               int index = keyIndex % keyLength;
               data[pos] ^= key[index];
               pos++;
               keyIndex = index + 1;
            }
         }
         long current = cursor.offset;
         Buffer2 buffer = cursor.buffer;
         // A cursor whose offset already equals the buffer size reports an illegal-state error
         // instead of seeking.
         if (current == buffer.size) {
            ErrorReporter.throwIllegalState("no more bytes");
            return;
         }
         // The next seek goes to 0 for an unpositioned cursor (offset -1), or else to the offset
         // plus this segment's length; the loop ends when seek returns -1.
         offset = cursor.offset;
      } while (cursor.seek(offset == -1L ? 0L : offset + (cursor.end - cursor.start)) != -1);
   }

   /**
    * Loops until at most one byte remains. Type and size are summed byte by byte until a byte
    * below 255, so 0xFF 0x05 gives 260; running out gives -1. A size of -1, or one larger than
    * what remains, logs a warning and jumps to the limit, which ends the loop.
    */
   public static void consume(long presentationTimeUs, ByteReader reader, TrackOutputSink[] outputs) {
      while (true) {
         int bytesLeft = reader.bytesLeft();
         int identifierMatches = 1;
         if (bytesLeft <= 1) {
            return;
         }
         // payload type and size are each coded as a run of 255 bytes plus a final byte
         int payloadType = 0;
         int typePart;
         do {
            if (reader.bytesLeft() == 0) {
               payloadType = -1;
               break;
            }
            typePart = reader.readUnsignedByte();
            payloadType += typePart;
         } while (typePart == 255);
         int payloadSize = 0;
         int sizePart;
         do {
            if (reader.bytesLeft() == 0) {
               payloadSize = -1;
               break;
            }
            sizePart = reader.readUnsignedByte();
            payloadSize += sizePart;
         } while (sizePart == 255);
         // The end of the payload is fixed before any field is read, so the next message starts
         // there however many bytes the parsing consumed.
         int nextPosition = reader.position + payloadSize;
         if (payloadSize != -1 && payloadSize <= reader.bytesLeft()) {
            // Reads a country code, a provider code, a 4-byte identifier for provider 49, a data
            // type code, and skips a byte for provider 47. The payload counts as captions only for
            // country 181, provider 49 or 47 and data type 3, plus an identifier of 1195456820 for
            // provider 49.
            if (payloadType == 4 && payloadSize >= 8) {
               int countryCode = reader.readUnsignedByte();
               int providerCode = reader.readUnsignedShort();
               int userIdentifier;
               if (providerCode == 49) {
                  userIdentifier = reader.readInt();
                  providerCode = 49;
               } else {
                  userIdentifier = 0;
               }
               int userDataTypeCode = reader.readUnsignedByte();
               if (providerCode == 47) {
                  reader.skipBytes(1);
                  providerCode = 47;
               }
               int isCaptionPayload;
               if (countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3) {
                  isCaptionPayload = 1;
               } else {
                  isCaptionPayload = 0;
               }
               if (providerCode == 49) {
                  if (userIdentifier != 1195456820) {
                     identifierMatches = 0;
                  }
                  isCaptionPayload &= identifierMatches;
               }
               if (isCaptionPayload != 0) {
                  consumeCcData(presentationTimeUs, reader, outputs);
               }
            }
         } else {
            LogUtil.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
            nextPosition = reader.limit;
         }
         reader.setPosition(nextPosition);
      }
   }

   // Doubles a 16-byte block: shifts it left by one bit and folds the carry back in with 0x87.
   public static byte[] doubleBlock(byte[] block) {
      // Byte i becomes block[i] shifted left, carrying the top bit of block[i+1] into its low bit.
      // block[0] >> 7 sign-extends to -1 or 0, so the mask gives 0x87 or 0. Thus 0x80 followed by
      // fifteen zeros doubles to fifteen zeros and then 0x87.
      if (block.length == 16) {
         byte[] result = new byte[16];
         int next;
         for (int index = 0; index < 16; index = next) {
            next = index + 1;
            byte current = block[index];
            byte shifted = result[index] = (byte) (current + current & 0xfe);
            if (index < 15) {
               result[index] = (byte) (block[next] >> 7 & 1 | shifted);
            }
         }
         byte last = result[15];
         result[15] = (byte) ((byte) (block[0] >> 7 & 0x87) ^ last);
         return result;
      }
      ErrorReporter.throwIllegalArgument("value must be a block.");
      return null;
   }

   /**
    * Bit 0x40 of the first byte must be set, otherwise nothing more is read. Its low five bits
    * count three-byte entries, so 0x43 gives 9 bytes. The reader is rewound to the same start for
    * each output, so all outputs get identical data. The time must not be Long.MIN_VALUE + 1.
    */
   public static void consumeCcData(long presentationTimeUs, ByteReader reader, TrackOutputSink[] outputs) {
      int flags = reader.readUnsignedByte();
      if ((flags & 0x40) != 0) {
         int ccCount = flags & 0x1f;
         reader.skipBytes(1);
         int start = reader.position;
         int length = outputs.length;
         for (int index = 0; index < length; index++) {
            // each caption entry takes three bytes
            int sampleSize = ccCount * 3;
            TrackOutputSink output = outputs[index];
            reader.setPosition(start);
            output.sampleData(sampleSize, reader);
            StateChecks.checkState(presentationTimeUs != -9223372036854775807L);
            output.sampleMetadata(presentationTimeUs, 1, sampleSize, 0, null);
         }
      }
   }
}
