package unnamed;

import com.beltalia.michael.weather.uiCompose.MainActivity;

public final class WeatherActivityTaskListener implements CompleteListener {
    public final MainActivity activity;

    public WeatherActivityTaskListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(TaskHandle task) {
        int i = MainActivity.NO_FLAGS;
        task.getClass();
        // A failed task leaves pendingAdState unchanged. Only a successful result is stored, and
        // it is cast to TaskOutcome.
        if (task.isSuccessful()) {
            this.activity.pendingAdState = (TaskOutcome) task.getResult();
        }
    }
}
