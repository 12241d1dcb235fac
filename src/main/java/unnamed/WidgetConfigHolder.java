/*
 * Keeps a final reference to one WidgetConfigFragment, fixed at construction.
 */
package unnamed;

import com.beltalia.michael.weather.ui.views.widgetConfig.WidgetConfigFragment;

public final class WidgetConfigHolder {
    public final WidgetConfigFragment fragment;

    public WidgetConfigHolder(WidgetConfigFragment fragment) {
        this.fragment = fragment;
    }
}
