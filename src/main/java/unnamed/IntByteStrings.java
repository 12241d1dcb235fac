/*
 * Builds five-byte strings from one marker byte, 0 or 1, followed by the int in ByteBuffer's
 * default big-endian order, e.g. 1 gives 00 00 00 00 01.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class IntByteStrings {
    public static final ByteStringLite EMPTY = ByteStringLite.copyFrom(new byte[0]);

    public static final ByteStringLite zeroPrefixed(int value) {
        return ByteStringLite.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(value).array());
    }

    public static final ByteStringLite onePrefixed(int value) {
        return ByteStringLite.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(value).array());
    }
}
