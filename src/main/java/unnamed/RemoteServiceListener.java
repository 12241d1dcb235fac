/*
 * Forwards pause and resume to the current delegate, and does nothing while delegate is null. Both
 * methods are synchronized on this listener, so a pause and a resume are never forwarded at the
 * same time.
 */
package unnamed;

public final class RemoteServiceListener extends RemoteServiceBase implements RemoteServiceListenerInterface {
    public RemoteServiceDelegate delegate;

    @Override
    public final synchronized void dispatchPause() {
        RemoteServiceDelegate current = this.delegate;
        if (current != null) {
            current.dispatchPause();
            return;
        }
    }

    @Override
    public final synchronized void dispatchResume() {
        RemoteServiceDelegate current = this.delegate;
        if (current != null) {
            current.dispatchResume();
            return;
        }
    }
}
