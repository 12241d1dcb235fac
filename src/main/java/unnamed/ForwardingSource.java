/*
 * Base source that hands each read, timeout query and close straight to a wrapped source. read and
 * close are not final, so subclasses can override them to add behavior around the delegate.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements Source {
   public final Source delegate;

   public ForwardingSource(Source delegate) {
      this.delegate = delegate;
   }

   @Override
   public long read(Buffer2 sink, long byteCount) {
      return this.delegate.read(sink, byteCount);
   }

   @Override
   public final TimeoutPolicy timeout() {
      return this.delegate.timeout();
   }

   @Override
   public void close() throws IOException {
      this.delegate.close();
   }

   @Override
   public final String toString() {
      // Prints as the runtime subclass's simple name with the delegate's own text in parentheses.
      return this.getClass().getSimpleName() + '(' + this.delegate + ')';
   }
}
