/*
 * Binder proxy that sends an app event's name and data strings to a remote listener as transaction
 * 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppEventListenerProxy extends Softs implements AppEventListener {
   public AppEventListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener", 5);
   }

   @Override
   public final void onAppEvent(String name, String data) {
      Parcel parcel = this.obtainParcel();
      // The receiver reads the strings in write order: name, then data.
      parcel.writeString(name);
      parcel.writeString(data);
      this.transact(1, parcel);
   }
}
