/*
 * Runs once the activity's context is available; only type 1 acts, and only for a MainActivity,
 * while other types do nothing.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.beltalia.michael.weather.uiCompose.MainActivity;

public final class OnActivityReadyListener implements OnContextAvailableListener {
    public final int type;
    public final AppCompatActivity activity;

    public OnActivityReadyListener(AppCompatActivity compatActivity, int i) {
        this.type = i;
        this.activity = compatActivity;
    }

    @Override
    public final void onContextAvailable(Context readySource) {
        int i = this.type;
        AppCompatActivity compatActivity = this.activity;
        switch (i) {
            case 1:
                MainActivity mainActivity = (MainActivity) compatActivity;
                // The injected flag makes repeat callbacks no-ops; the first one sets it before
                // fetching the generated component, whose getClass call throws if the component is
                // null.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    ((MainActivityInjector) mainActivity.generatedComponent()).getClass();
                    return;
                }
                return;
        }
    }
}
