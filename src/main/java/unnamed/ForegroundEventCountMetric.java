/*
 * Names the metric that counts trace events while the app is in the foreground. The static
 * instance starts null.
 */
package unnamed;

public final class ForegroundEventCountMetric extends ContextCompatHelper {
  public static ForegroundEventCountMetric instance = null;

  @Override
  public String getMetricName() {
    return "com.google.firebase.perf.TraceEventCountForeground";
  }
}
