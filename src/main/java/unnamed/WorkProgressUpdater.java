/*
 * Holds the WorkDatabase and WeatherDataSource passed at construction. The logging tag is built
 * once by WorkLogger.tagWithPrefix when the class loads.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    public static final String TAG;
    public final WorkDatabase database;
    public final WeatherDataSource tracker;

    public WorkProgressUpdater(final WorkDatabase database, final WeatherDataSource weatherDataSource1) {
        this.tracker = weatherDataSource1;
        this.database = database;
    }

    static {
        TAG = WorkLogger.tagWithPrefix("WorkProgressUpdater");
    }
}
