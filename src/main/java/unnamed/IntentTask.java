/*
 * Pending task that keeps only the given Intent. The callback passed to the constructor is not
 * stored.
 */
package unnamed;

import android.content.Intent;

public final class IntentTask extends PendingTask {
    public final Intent intent;

    public IntentTask(Intent intent, TaskCallback callback) {
        this.intent = intent;
    }

    @Override
    public final void execute() {
        if (this.intent != null) {
            throw null;
        }
    }
}
