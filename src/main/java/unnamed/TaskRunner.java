/*
 * Enqueues helpers on its own TaskQueue; getClass() makes a null helper throw NullPointerException
 * before anything is enqueued.
 */
package unnamed;

public final class TaskRunner {
    public final TaskQueue delegate = new TaskQueue();

    public final void dispatch(FactoryHelper factoryHelper) {
        factoryHelper.getClass();
        CanvasRestore.consumeResult(this.delegate.enqueue(factoryHelper));
    }

}
