/*
 * Its three fields serve different roles depending on the constructor. updateDigests maps a
 * read-only window of the FileChannel held in state, starting at offset plus j for i bytes, and
 * feeds those bytes to every digest; getLength returns length. recordFailure instead treats offset
 * and length as elapsed-realtime deadlines in milliseconds and state as the first exception,
 * collecting failures during a grace window and throwing them once it expires. Long.MIN_VALUE + 1
 * marks a deadline as unset.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

public final class MappedFileDigester implements DigestSource {
    public long offset;
    public long length;
    public Object state;

    public MappedFileDigester(int i) {
        switch (i) {
            case 4:
                this.offset = -9223372036854775807L;
                this.length = -9223372036854775807L;
                return;
            default:
                this.offset = 0;
                this.length = -1;
                this.state = new ComposeContextHolder(2);
                return;
        }
    }

    public MappedFileDigester(long j, long j2, TimeUnit timeUnit) {
        this.offset = j;
        this.length = j2;
        this.state = timeUnit;
    }

    public MappedFileDigester(FileChannel fileChannel, long j, long j2) {
        this.state = fileChannel;
        this.offset = j;
        this.length = j2;
    }

    public MappedFileDigester() {}

    public final void recordFailure(Exception exc) {
        boolean z;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The cast assumes state holds an exception or null; only the first recorded exception is
        // kept.
        if (((Exception) this.state) == null) {
            this.state = exc;
        }
        // An unset deadline starts only when no ActiveTasks are counted: at now 1000 offset
        // becomes 1200, a failure at 1100 returns, one at 1250 throws.
        if (this.offset == -9223372036854775807L) {
            synchronized (ActiveTasks.lock) {
                z = ActiveTasks.count > 0;
            }
            if (!z) {
                this.offset = elapsedRealtime + 200;
            }
        }
        long j = this.offset;
        if (j == -9223372036854775807L || elapsedRealtime < j) {
            // Inside the window the failure is only recorded; length is pushed to 50 ms after now.
            this.length = elapsedRealtime + 50;
            return;
        }
        Exception exc2 = (Exception) this.state;
        // Later exceptions are attached as suppressed to the first; the identity check avoids
        // self-suppression, which addSuppressed rejects.
        if (exc2 != exc) {
            exc2.addSuppressed(exc);
        }
        Exception exc3 = (Exception) this.state;
        // State is reset before throwing, so the next failure opens a new window.
        this.state = null;
        this.offset = -9223372036854775807L;
        this.length = -9223372036854775807L;
        throw sneakyThrow(exc3);
    }

    @Override
    public final void updateDigests(MessageDigest[] messageDigestArr, long j, int i) throws IOException {
        MappedByteBuffer map = ((FileChannel) this.state).map(FileChannel.MapMode.READ_ONLY, this.offset + j, (long) i);
        map.load();
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) map).position(0);
            messageDigest.update(map);
        }
    }

    @Override
    public final long getLength() {
        return this.length;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
