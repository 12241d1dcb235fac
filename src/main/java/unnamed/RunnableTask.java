/*
 * Adapts a plain Runnable into a scheduler task that carries a submission time and a blocking
 * flag, and runs it by calling the runnable.
 */
package unnamed;

public final class RunnableTask extends SchedulerTask {
   public final Runnable runnable;

   public RunnableTask(Runnable runnable, long submissionTime, boolean blocking) {
      super(blocking, submissionTime);
      this.runnable = runnable;
   }

   @Override
   public final void run() {
      this.runnable.run();
   }

   @Override
   public final String toString() {
      // Produces text like Task[Name@id, 1000, Blocking], using the runnable's simple class name
      // and its hex identity.
      return StringBuilderUtils.appendAndBuild((new StringBuilder("Task[")).append(this.runnable.getClass().getSimpleName()).append('@').append(GanttKt.hexIdentity(this.runnable)).append(", ").append(this.submissionTime).append(", "), this.isBlocking ? "Blocking" : "Non-blocking", ']');
   }
}
