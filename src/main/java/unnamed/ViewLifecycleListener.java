/*
 * Receives a view to attach, plus start and stop notifications.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleListener {

    void attachView(View view);

    void onStart();

    void onStop();
}
