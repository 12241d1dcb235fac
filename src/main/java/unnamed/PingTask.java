/*
 * Periodic task that sends pings on a connection and fails the connection when the previous ping
 * got no pong. runOnce decides under the connection's lock, then writes the ping or reports the
 * timeout outside it, and returns pingIntervalNanos on every path.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class PingTask extends TimedTask {
    public final long pingIntervalNanos;
    public final Connection connection;

    public PingTask(String str, long j2, Connection connection) {
        super(str, true);
        this.pingIntervalNanos = j2;
        this.connection = connection;
    }

    @Override
    public final long runOnce() {
        Connection connection = this.connection;
        pingCheck:
        {
            FrameWriter writer;
            int i2;
            synchronized (connection) {
                // A failed connection, or one without a writer, skips the ping but still returns
                // the interval.
                if (connection.failed) {
                    break pingCheck;
                }
                writer = connection.writer;
                if (writer == null) {
                    break pingCheck;
                }
                // a still-missing pong from the previous ping is reported below
                if (connection.awaitingPong) {
                    i2 = connection.sentPingCount;
                } else {
                    i2 = -1;
                }
                // The counter and awaitingPong change even when a timeout is reported. Example:
                // sentPingCount 3 with awaitingPong set gives i2 = 3, and the message says after 2
                // successful ping/pongs.
                connection.sentPingCount++;
                connection.awaitingPong = true;
            }
            if (i2 != -1) {
                StringBuilder sb = new StringBuilder("sent ping but didn't receive pong within ");
                sb.append(connection.pingIntervalMillis);
                sb.append("ms (after ");
                connection.failWebSocket(new SocketTimeoutException(ParcelWriter.appendAndToString(i2 - 1, " successful ping/pongs)", sb)), null);
            } else {
                try {
                    writer.writeControlFrame(9, EmptyMessage.EMPTY);
                } catch (IOException e) {
                    connection.failWebSocket(e, null);
                }
            }
        }
        return this.pingIntervalNanos;
    }
}
