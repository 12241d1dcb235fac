package unnamed;

import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.WidgetConfigFragment;

public final class WidgetConfigHolder {
    public final WidgetConfigFragment fragment;

    public WidgetConfigHolder(WidgetConfigFragment fragment) {
        this.fragment = fragment;
    }
}
