package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library part of WeatherQueryFunction (Compose foundation lazy-list nested prefetch), moved here
 * as it stood: its constructor and its mode 11 case. Nothing in the build reaches it.
 */
final class WeatherQueryFunctionLib {
    public final int mode;
    public final int key;

    /**
     * Builds the mode 11 function, where key is the first id passed to ForecastBatch.process. The
     * state argument only selects this overload and is not stored.
     */
    public WeatherQueryFunctionLib(ListPrefetchState state, int key) {
        mode = 11;
        this.key = key;
    }

    public final Object invoke(Object input) {
        int key = this.key;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
                // Mode 11 takes a ForecastBatch, not a SqlConnection. Passing a connection here
                // throws ClassCastException, which the catch below rethrows.
                case 11:
                    ForecastBatch batch = (ForecastBatch) input;
                    // The snapshot may be null, and then the read observer passed on is null as
                    // well.
                    StateSnapshot snapshot = FactoryHelper.currentSnapshot();
                    Function1 callback = snapshot != null ? snapshot.readObserver() : null;
                    // Java evaluates arguments left to right, so enterSnapshot runs before
                    // restoreSnapshot, and both finish before the first process call.
                    FactoryHelper.restoreSnapshot(snapshot, FactoryHelper.enterSnapshot(snapshot), callback);
                    int count = batch.count;
                    // -1 means no explicit count was given; fall back to two entries
                    if (count == -1) {
                        count = 2;
                    }

                    // Processes count consecutive ids starting at key: key 5 with count 3 calls
                    // process(5), process(6) and process(7). A count of 0, or any negative value
                    // other than -1, processes nothing.
                    for (int index = 0; index < count; index++) {
                        // int addition wraps: key Integer.MAX_VALUE with index 1 gives
                        // Integer.MIN_VALUE.
                        int placeId = key + index;
                        batch.process(placeId);
                    }

                    return unit;
        }
        return unit;
    }
}
