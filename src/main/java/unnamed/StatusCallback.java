/*
 * Binder interface that reports a status change carrying an AdErrorParcel.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
   void onStatusChanged(AdErrorParcel error);
}
