/*
 * Answers package and instant-app questions through the stored Context's PackageManager, and hands
 * the same Context to DeviceState.of for the device state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public final class PackageQuery implements DeviceStateProvider {
    public final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    /**
     * Arguments arrive as flags then package name and are passed to PackageManager in the opposite
     * order. An unknown package throws NameNotFoundException, as it does in getPackageInfo2.
     */
    public ApplicationInfo getApplicationInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public PackageInfo getPackageInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    @Override
    public Object getDeviceState() {
        return DeviceState.of(this.context);
    }

    public boolean isCallerInstantApp() {
        // A call from this app's own UID is answered by WeatherWidgetUtils.isInstantApp2. Any
        // other caller is looked up by the name for its UID, and a UID with no name yields false.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return WeatherWidgetUtils.isInstantApp2(this.context);
        }
        String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
