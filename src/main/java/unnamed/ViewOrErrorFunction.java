/*
 * One Function1 with two behaviors, chosen by the constructor used. Built from a ChartDataBinder,
 * it turns a Context into a FrameLayout holding a bar chart and a line chart bound together. Built
 * from an HttpRequestSender, it takes a Throwable and sets the sender's load state to ERROR when
 * one is given.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewOrErrorFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ViewOrErrorFunction(ChartDataBinder binder) {
        this.kind = 0;
        this.target = binder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                BarChartView barChart = new BarChartView(context);
                LineChartView lineChart = new LineChartView(context);
                ((ChartDataBinder) this.target).bind(barChart, lineChart);
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.addView(barChart);
                frameLayout.addView(lineChart);
                return frameLayout;
            default:
                // A null Throwable leaves the load state unchanged, and both behaviors that take a
                // Throwable return Unit.
                if (((Throwable) obj) != null) {
                    ((HttpRequestSender) this.target).loadState.update(WeatherNotificationHelper.ERROR);
                }
                return Unit.INSTANCE;
        }
    }

    public ViewOrErrorFunction(HttpRequestSender httpRequestSender, JobHandle job) {
        this.kind = 1;
        this.target = httpRequestSender;
    }
}
