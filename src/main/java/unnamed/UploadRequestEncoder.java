/*
 * Encodes an upload request as two named fields, files and then orgId. It uses a shared INSTANCE
 * with no state of its own.
 */
package unnamed;

import java.io.IOException;

public final class UploadRequestEncoder implements ValueEncoder {
  public static final UploadRequestEncoder INSTANCE = new UploadRequestEncoder();
  public static final EncodedField FILES_DESCRIPTOR = EncodedField.of("files");
  public static final EncodedField ORG_ID_DESCRIPTOR = EncodedField.of("orgId");

  @Override
  public void encode(Object uploadRequest, Object objectEncoderContext) throws IOException {
    // Both casts throw ClassCastException on other types. The request must also be an
    // UploadRequestData for its fields to be read.
    UploadRequest uploadRequest_ = (UploadRequest) uploadRequest;
    EncoderContext objectEncoderContext_ = (EncoderContext) objectEncoderContext;
    objectEncoderContext_.add(FILES_DESCRIPTOR, ((UploadRequestData) uploadRequest_).files);
    objectEncoderContext_.add(ORG_ID_DESCRIPTOR, ((UploadRequestData) uploadRequest_).orgId);
  }
}
