/*
 * Collects queued events into one batch. It keeps the events in items, their timestamps in a
 * parallel list, and the sum of their sizes in totalDuration. tryAddEntry rejects an event that
 * falls in a different hour from the first event, or that would bring the summed size to or past
 * the byte limit. After adding an event, it reports whether the entry-count limit still leaves
 * room. The owner supplies the config, and the session's name is the key for the entry-count
 * lookup.
 */
package unnamed;

import java.util.ArrayList;

public final class ForecastBatch {
    /**
     * Created lazily as an ArrayList of QueuedEvent on the first tryAddEntry call, as is
     * timestamps.
     */
    public Object items;
    public final Object owner;
    public Object session;
    /**
     * Holds the summed entry sizes, not a time, and is compared against the byte limit.
     */
    public long totalDuration;
    public ArrayList timestamps;

    public ForecastBatch(ApiClient session, ArrayList timestamps, long totalDuration, BatchItemList items, BatchOwner owner) {
        this.session = session;
        this.timestamps = timestamps;
        this.totalDuration = totalDuration;
        this.items = items;
        this.owner = owner;
    }

    public ForecastBatch(AnalyticsHost owner) {
        this.owner = owner;
    }

    /**
     * False means the entry was rejected, or it was added and the batch has now reached its entry
     * limit. Only true means another entry may still fit.
     */
    public boolean tryAddEntry(long timestamp, QueuedEvent entry) {

        if (items == null) {
            items = new ArrayList();
        }
        if (timestamps == null) {
        timestamps = new ArrayList();
        }
        // Hours come from integer division of epoch milliseconds: 3,600,000 and 7,199,999 both
        // give hour 1, while 7,200,000 gives hour 2 and is refused.
        if (!((ArrayList) items).isEmpty() &&

                ((QueuedEvent) ((ArrayList) items).get(0)).getTimestampMillis()/1000/60/60 != entry.getTimestampMillis()/1000/60/60
        ) {
            // All entries of a batch fall into the same hour.
            return false;
        }
        long newRemainingEntrySpace = totalDuration + entry.getSize();
        // With this flag on, the byte limit is skipped while the batch is empty, so a first entry
        // of any size is accepted.
        if (((AnalyticsHost) owner).getConfig().isFlagEnabled(null, FlagNameList.LIMIT_AFTER_FIRST_ENTRY)) {
            if (!((ArrayList) items).isEmpty()) {
                ((AnalyticsHost) owner).getConfig();
                // The limit is clamped at 0. With a summed size of 900, an entry of 200 and a
                // limit of 1000, 1100 >= 1000 rejects the entry.
                if (newRemainingEntrySpace
                        >= Math.max(
                        0,
                        ((Integer)
                                FlagNameList.MAX_BATCH_BYTES.get(null))
                                .intValue())) {
                    return false;
                }
            }
        } else {
            ((AnalyticsHost) owner).getConfig();
            if (newRemainingEntrySpace
                    >= Math.max(
                    0,
                    ((Integer)
                            FlagNameList.MAX_BATCH_BYTES.get(null)))) {
                return false;
            }
        }
        // State changes only after every check passes, so a rejected entry leaves the batch
        // untouched.
        totalDuration = newRemainingEntrySpace;
        ((ArrayList) items).add(entry);
        timestamps.add(timestamp);

        String s = null;
        // Without a session the config lookup uses a null name.
        if (((BundleSource) session) != null) {
            s = ((BundleSource) session).getName();

        }
        // The entry limit is at least 1. With a limit of 3, adding the third entry stores it and
        // returns false.
        if (
                ((ArrayList) items).size()
                < Math.max(
                        1,
                        ((AnalyticsHost) owner).getConfig().getIntValue(
                                s, FlagNameList.MAX_BATCH_ENTRIES
                        ))) {
            return true;
        }
        return false;
    }
}
