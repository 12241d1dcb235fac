/*
 * One class serves four callback interfaces, holding two untyped objects and a long whose meaning
 * depends on which method is invoked. Each method casts first and second to the types it expects,
 * so an instance only works in the role its creator filled it for; a mismatched call fails with
 * ClassCastException. The two constructors differ only in argument order. The apply path keeps a
 * running total of dropped events in SQLite, one row per source and reason.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public final class DroppedEventRecorder implements TaskContinuation, ProviderCallback, DbFunction, DbWork {
    public final Object first;
    public final Object second;
    public final long value;

    public DroppedEventRecorder(Object obj, long j, Object obj2) {
        this.first = obj;
        this.value = j;
        this.second = obj2;
    }

    @Override
    public void flush(LazyProvider provider) {
        String str = (String) this.first;
        DropReason dropReason = (DropReason) this.second;
        ((EventStore) provider.get()).recordDropped(str, this.value, dropReason);
    }

    @Override
    public Object call() {
        JobScheduler scheduler = (JobScheduler) this.first;
        PendingJob job = (PendingJob) this.second;
        TaskQueue queue = (TaskQueue) scheduler.queue;
        // The due time is the clock's current reading plus value. For example, a reading of 1000
        // and a value of 500 give 1500.
        long time = ((Clock) scheduler.clock).getTime() + this.value;
        queue.enqueue(new ScheduledJob(time, job));
        return null;
    }

    @Override
    public Object then(Task task) {
        ConsentManager manager = (ConsentManager) this.first;
        HashMap map = (HashMap) this.second;
        return manager.fetchWithThrottle(task, this.value, map);
    }

    public DroppedEventRecorder(Object obj, Object obj2, long j) {
        this.first = obj;
        this.second = obj2;
        this.value = j;
    }

    // Adds the dropped count to the row for this source and reason, creating the row if missing
    @Override
    public Object apply(Object obj) {
        String str = (String) this.first;
        ReasonCode reasonCode = (ReasonCode) this.second;
        long j = this.value;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String[] strArr = {str, Integer.toString(reasonCode.number)};
        Cursor rawQuery = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", strArr);
        boolean z;
        // The cursor only answers whether the row exists, and it is closed in finally even if
        // getCount throws.
        try {
            z = rawQuery.getCount() > 0;
        } finally {
            rawQuery.close();
        }
        if (!z) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", str);
            contentValues.put("reason", Integer.valueOf(reasonCode.number));
            contentValues.put("events_dropped_count", Long.valueOf(j));
            database.insert("log_event_dropped", null, contentValues);
            return null;
        }
        // When the row exists, its count is raised by j in place: 5 stored with j of 3 gives 8.
        // Source and reason are bound as arguments rather than written into the SQL text.
        database.execSQL(StringBuilderUtils.concat("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ", " WHERE log_source = ? AND reason = ?", j), new String[]{str, Integer.toString(reasonCode.number)});
        return null;
    }
}
