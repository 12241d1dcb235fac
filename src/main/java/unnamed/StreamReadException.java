/*
 * Final exception type that passes its message, IOException cause, error code and type to
 * BaseStreamException.
 */
package unnamed;

import java.io.IOException;

public final class StreamReadException extends BaseStreamException {
    public StreamReadException(String message, IOException cause, int errorCode, int type) {
        super(message, cause, errorCode, type);
    }
}
