/*
 * Immutable value holding two PerformanceStatus values and a session sampling rate, with
 * value-based equals, hashCode and toString.
 */
package unnamed;

public final class DataCollectionStatus {
    public final PerformanceStatus performance;
    public final PerformanceStatus crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(PerformanceStatus performanceStatus, PerformanceStatus performanceStatus2, double d) {
        this.performance = performanceStatus;
        this.crashlytics = performanceStatus2;
        this.sessionSamplingRate = d;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DataCollectionStatus) {
                DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) obj;
                // The statuses are compared by reference with ==. Double.compare treats two NaN
                // rates as equal and 0.0 and -0.0 as different, unlike a plain == on doubles.
                if (this.performance == dataCollectionStatus.performance && this.crashlytics == dataCollectionStatus.crashlytics && Double.compare(this.sessionSamplingRate, dataCollectionStatus.sessionSamplingRate) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.performance.hashCode();
        // Combines the fields as (p*31 + c)*31 + r, in the same order equals checks them; p=1,
        // c=2, r=3 gives 1026. A null status field makes this throw.
        return Double.hashCode(this.sessionSamplingRate) + ((this.crashlytics.hashCode() + ((hashCode + 0) * 31)) * 31);
    }

    public final String toString() {
        return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics
                + ", sessionSamplingRate=" + this.sessionSamplingRate + ")";
    }
}
