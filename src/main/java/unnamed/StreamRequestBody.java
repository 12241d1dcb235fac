/*
 * Request body that streams content, produced by a supplier, into a sink. contentLength reports
 * the length it was given, or -1 when none was given, and contentType returns null. writeTo calls
 * the supplier on every write and wraps the ForecastLoader it returns in a buffered source. It
 * then copies all of the source into the sink and closes the source.
 */
package unnamed;

import java.io.IOException;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function0;

public final class StreamRequestBody extends BodyBase {
   public final Long length;
   public final Function0 bodySupplier;

   public StreamRequestBody(Long length, Function0 bodySupplier) {
      this.length = length;
      this.bodySupplier = bodySupplier;
   }

   @Override
   public final long contentLength() {
      Long length = this.length;
      if (length != null) {
         return length;
      }
      else {
         return -1l;
      }
   }

   @Override
   public final ErrorConverter contentType() {
      return null;
   }

   @Override
   public final void writeTo(DataSink sink) {
      try {
         try {
            // The supplier runs inside the try, so its own failures are classified and wrapped
            // like write failures.
            ForecastLoader bodyProvider = (ForecastLoader) this.bodySupplier.invoke();
            DataSource source = Buffers.buffer(new StreamSourceAdapter(bodyProvider, 0));
            // The source is closed even when writeAll failed. A close error becomes the failure
            // only if there was none; otherwise it is added as suppressed so the first failure is
            // kept.
            Throwable failure = null;
            try {
               sink.writeAll(source);
            } catch (Throwable e) {
               failure = e;
            }
            try {
               source.close();
            } catch (Throwable e) {
               if (failure == null) {
                  failure = e;
               }
               else {
                  ExceptionsKt.addSuppressed(failure, e);
               }
            }
            if (failure != null) {
               throw failure;
            }
         } catch (IOException e) {
            throw e;
         } catch (Throwable e) {
            throw new BodyWriteException(e);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
