/*
 * Wraps a byte array as a request payload whose reported length and written amount both come from
 * byteCount rather than from the array's own length.
 */
package unnamed;

public final class ByteArrayRequestBody extends RequestPayload {
   public final byte[] content;
   public final ErrorConverter mediaType;
   public final int byteCount;

   public ByteArrayRequestBody(byte[] content, ErrorConverter mediaType, int byteCount) {
      this.content = content;
      this.mediaType = mediaType;
      this.byteCount = byteCount;
   }

   @Override
   public final long contentLength() {
      return (long)this.byteCount;
   }

   @Override
   public final ErrorConverter contentType() {
      return this.mediaType;
   }

   @Override
   public final void writeTo(ByteSink sink) {
      // byteCount goes to the sink with the array, so the amount written matches contentLength.
      sink.writeBytes(this.byteCount, this.content);
   }
}
