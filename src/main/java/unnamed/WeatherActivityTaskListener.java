/*
 * Receives the completion of a task that yields a ReviewInfo and passes a successful result to the
 * activity the listener was built with.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import com.beltalia.michael.weather.uiCompose.MainActivity;

public final class WeatherActivityTaskListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public WeatherActivityTaskListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // A null task throws NullPointerException here, before anything is read.
        task.getClass();
        // A failed task leaves pendingAdState unchanged. Only a successful result is stored.
        if (task.isSuccessful()) {
            this.activity.pendingAdState = task.getResult();
        }
    }
}
