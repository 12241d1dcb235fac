/*
 * Takes a timestamp from a ViewWatcher at construction and later writes a value derived from it
 * into a SignalMessage through a reflectively invoked static method. The constructor first marks a
 * watcher as -3 when its timestamp is -2 or lower and its view is gone, then snapshots the
 * timestamp into lastTime. execute does nothing without a watcher. Otherwise it passes the
 * snapshot to the method and stores the Long result after ensureMutable.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;

public final class ExpiryTask extends ReflectedTask {
    public final ViewWatcher host;
    public long lastTime;

    public ExpiryTask(TaskEnvironment environment, SignalBuilder signalBuilder, int index, ViewWatcher host) {
        super(environment, "IhZL/A+AP3q6BJHYZzhe50ZZY+joh9QA4Yw9iPAZ5epuj4PBIlbCfCRKNYc+Lpx6", "aH+LkkSrrb3t9z/9chsxYBmeH34qaSymsmB0IYlZ8kA=", signalBuilder, index, 53);
        this.host = host;
        if (host != null) {
            // Only timestamps of -2 or lower are examined: -2 or -5 with a null viewRef or a
            // cleared view become -3, while the same values with a live view are left unchanged.
            if (host.timestamp <= -2l) {
                Reference viewRef = host.viewRef;
                View view;
                if (viewRef != null) {
                    view = (View) viewRef.get();
                }
                else {
                    view = null;
                }

                if (view == null) {
                    host.timestamp = -3l;
                }
            }

            this.lastTime = host.timestamp;
        }
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        if (this.host != null) {
            // The method is static, hence the null receiver, and its result is unboxed from Long.
            long value = (Long) method.invoke(null, this.lastTime);
            MessageBuilderBase builder = this.builder;
            builder.ensureMutable();
            SignalMessage.setValue((SignalMessage) builder.instance, value);
        }
    }
}
