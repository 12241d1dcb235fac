/*
 * For kind 27, builds a display-only bar chart on the given Context: touch, highlighting and zoom
 * are off, and only the left axis and the x axis are drawn, in theme colours. A rounded-corner
 * renderer replaces the chart's own. Any other kind gives null.
 */
package unnamed;

import android.content.Context;

/**
 * Kind 27 of ConfigBlock (the app's display-only bar chart), moved here as it stood: it needs the
 * MPAndroidChart stand-in and the app's chart classes (WeatherBarChart, RoundedBarRenderer), not
 * yet in the build. Nothing in the build passes kind 27.
 */
final class ConfigBlockChart {
    public final int kind = 27;

    public final Object invoke(Object obj) {
        int i = this.kind;
        // kind is final and set to 27, so this branch is the one that runs.
        switch (i) {
            case 27: {
                Context context = (Context) obj;
                // A null context fails here with a NullPointerException.
                context.getClass();
                WeatherBarChart chart = new WeatherBarChart(context);
                ChartComponent description = chart.getDescription();
                // With the description and legend hidden and every kind of tap, drag, scale, pinch
                // and touch input off, the chart cannot be interacted with.
                description.enabled = false;
                chart.getLegend().enabled = false;
                chart.setHighlightPerTapEnabled(false);
                chart.setHighlightPerDragEnabled(false);
                chart.setScaleEnabled(false);
                chart.setPinchZoom(false);
                chart.setTouchEnabled(false);
                chart.getAxisRight().enabled = false;
                chart.getAxisLeft().enabled = true;
                chart.getAxisLeft().drawAxisLine = false;
                chart.getAxisLeft().drawGridLines = true;
                ChartComponent axisLeft = chart.getAxisLeft();
                Integer textColor = ColorBlendUtils.resolveColorAttr(context, com.beltalia.michael.weather.R.attr.secondaryTextColor);
                // If the theme colour comes back null, 0 is used, which is a fully transparent
                // colour.
                axisLeft.textColor = textColor != null ? textColor.intValue() : 0;
                ChartAxis axisLeft2 = chart.getAxisLeft();
                Integer outlineColor = ColorBlendUtils.resolveColorAttr(context, com.beltalia.michael.weather.R.attr.colorOutline);
                axisLeft2.gridColor = outlineColor != null ? outlineColor.intValue() : 0;
                chart.getAxisLeft().drawLabels = true;
                // 10 dp is converted to pixels here, so the gap scales with screen density.
                chart.getAxisLeft().xOffset = DensityUtil.dpToPx(10.0f);
                // The left axis starts at zero, so every bar is drawn up from zero.
                chart.getAxisLeft().setAxisMinimum(0.0f);
                chart.getXAxis().drawAxisLine = false;
                chart.getXAxis().drawGridLines = false;
                chart.getXAxis().labelPosition = 2;
                ChartComponent xAxis = chart.getXAxis();
                Integer xAxisTextColor = ColorBlendUtils.resolveColorAttr(context, com.beltalia.michael.weather.R.attr.secondaryTextColor);
                xAxis.textColor = xAxisTextColor != null ? xAxisTextColor.intValue() : 0;
                chart.getXAxis().setTextSize(10.0f);
                chart.getXAxis().yOffset = DensityUtil.dpToPx(10.0f);
                chart.setExtraBottomOffset(10.0f);
                // The radius is read in pixels from a dimension resource and set on a renderer
                // built from the chart's animator and viewport handler.
                int dimensionPixelSize = context.getResources().getDimensionPixelSize(com.beltalia.michael.weather.R.dimen.bar_corner_radius_mini);
                RoundedBarRenderer renderer = new RoundedBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
                renderer.cornerRadius = dimensionPixelSize;
                // The renderer has to be set on the chart, or it would draw bars without rounded
                // corners.
                chart.setRenderer(renderer);
                return chart;
            }
        }
        // Any kind other than 27 gives null.
        return null;
    }
}
