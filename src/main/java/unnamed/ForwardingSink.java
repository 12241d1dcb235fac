/*
 * Wraps another byte sink and passes every call straight through to it. timeout and toString are
 * final, while close, flush and write may be overridden by subclasses that still reach the
 * delegate through super.
 */
package unnamed;

public abstract class ForwardingSink implements ByteSink {
    public final ByteSink delegate;

    public ForwardingSink(ByteSink byteSink) {
        byteSink.getClass();
        this.delegate = byteSink;
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '(' + String.valueOf(this.delegate) + ')';
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        source.getClass();
        this.delegate.write(source, byteCount);
    }
}
