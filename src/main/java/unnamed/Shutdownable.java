/*
 * Contract for objects that shut down and report whether they are closed.
 */
package unnamed;

public interface Shutdownable {
    boolean isClosed();

    void shutdown();
}
