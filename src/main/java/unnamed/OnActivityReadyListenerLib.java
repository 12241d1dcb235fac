package unnamed;

import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.WidgetConfigurationActivity;

/*
 * Out of the build: AppCompatActivity's own context-available listener, which R8 merged into
 * OnActivityReadyListener as its case 0 (the real AppCompatActivity registers it itself); and the
 * Hilt injection of uiCompose.fragments.widgetConfig.WidgetConfigurationActivity, its default case,
 * kept here as it stands until that activity has a file (widget configuration).
 */
final class OnActivityReadyListenerLib {
    final void onReady(CompatActivity compatActivity) {
        switch (0) {
            case 0:
                ActivityDelegate delegate = compatActivity.getDelegate();
                delegate.prepare();
                compatActivity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.restore();
                return;
        }
    }

    final void onReadyDefault(CompatActivity compatActivity) {
        switch (2) {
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
