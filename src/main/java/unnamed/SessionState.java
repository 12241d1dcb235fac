/*
 * Holds a session along with its start time and an active flag.
 */
package unnamed;

public final class SessionState extends BaseState {
    public Session session;
    public long startTime;
    public boolean active;
}
