/*
 * Access to media codecs by index, plus checks of codec capabilities against a feature or MIME
 * type.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecSupport {
   boolean hasCodecs();

   int codecCount();

   MediaCodecInfo codecInfoAt(int index);

   boolean supportsFormat(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

   boolean supportsType(String mimeType, MediaCodecInfo.CodecCapabilities capabilities);
}
