package unnamed;

import android.content.Context;

/** The app's premium state as the screens ask for it. */
public final class AppConfigurations {
    private final Context context;

    public AppConfigurations(Context context) {
        this.context = context;
    }

    public boolean isPremium() {
        return !FlagValueProvider.isNotPremium(context);
    }
}
