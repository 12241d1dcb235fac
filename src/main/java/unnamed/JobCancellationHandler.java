/*
 * Callback that takes a Throwable cause and runs onCancel only if the job is not yet done, then
 * returns Unit; the index picks a switch branch, and each branch runs the same check.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JobCancellationHandler implements Function1 {
    public final JobHandle job;
    public final Function0 onCancel;
    public final int index;

    public JobCancellationHandler(JobHandle job, Function0 onCancel, int index) {
        this.index = index;
        this.job = job;
        this.onCancel = onCancel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        JobHandle job = this.job;
        Function0 onCancel = this.onCancel;
        // The cause itself is ignored; an argument that is neither a Throwable nor null throws
        // ClassCastException here.
        Throwable cause = (Throwable) obj;
        switch (i) {
            case 0:
                if (!job.isDone()) {
                    onCancel.invoke();
                }
                return unit;
            case 1:
                if (!job.isDone()) {
                    onCancel.invoke();
                }
                return unit;
            default:
                if (!job.isDone()) {
                    onCancel.invoke();
                }
                return unit;
        }
    }

}
