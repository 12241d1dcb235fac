/*
 * Binder interface exposing a title and a subtitle, each as a String.
 */
package unnamed;

import android.os.IInterface;

public interface ResultMetadata extends IInterface {
    String getTitle();

    String getSubtitle();
}
