/*
 * Rejects a frame type, naming it in the message and keeping it in a field.
 */
package unnamed;

public final class UnsupportedFrameException extends IllegalArgumentException implements Copyable{
    public final FrameType frame;

    public UnsupportedFrameException(final FrameType frame){
        super("Unsupported frame type: " + frame);
        this.frame = frame;
    }

    @Override
    public final Throwable wrapAsThrowable(){
        // Builds a fresh exception for the same frame with this one as its cause, giving the copy
        // its own stack trace.
        Throwable th = new UnsupportedFrameException(frame);
        th.initCause(this);
        return th;
    }
}
