package unnamed;

import com.beltalia.michael.weather.uiCompose.MainActivity;
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.WidgetConfigurationActivity;

public final class OnActivityReadyListener implements ReadyListener {
    public final int type;
    public final CompatActivity activity;

    public OnActivityReadyListener(CompatActivity compatActivity, int i) {
        this.type = i;
        this.activity = compatActivity;
    }

    @Override
    public final void onReady(ReadySource readySource) {
        int i = this.type;
        CompatActivity compatActivity = this.activity;
        switch (i) {
            case 0:
                ActivityDelegate delegate = compatActivity.getDelegate();
                delegate.prepare();
                compatActivity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.restore();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) compatActivity;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    ((MainActivityInjector) mainActivity.getActivityComponent()).getClass();
                    return;
                }
                return;
            default:
                WidgetConfigurationActivity widgetConfigurationActivity = (WidgetConfigurationActivity) compatActivity;
                if (!widgetConfigurationActivity.injected) {
                    widgetConfigurationActivity.injected = true;
                    ((WidgetConfigurationActivityInjector) widgetConfigurationActivity.getComponentManager()).getClass();
                    return;
                }
                return;
        }
    }
}
