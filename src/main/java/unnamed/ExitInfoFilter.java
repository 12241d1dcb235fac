/*
 * Predicate over ApplicationExitInfo records, configured by mode: mode 0 matches ANR exits, and
 * any other mode matches memory-related kills.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ExitInfoFilter implements Predicate {
    public final int mode;

    public ExitInfoFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        ApplicationExitInfo info = (ApplicationExitInfo) obj;
        switch (mode) {
            case 0:
                // exit reason 6: ANR
                return info.getReason() == 6;
            default:
                {
                    // low-memory exit described as OOM, or a SIGKILL signal
                    boolean lowMemory = info.getReason() == 3 && info.getDescription() != null
                            && info.getDescription().contains("OOM");
                    // Reason 2 is a signal exit, for which getStatus holds the signal number;
                    // reason 3 above is the low-memory reason.
                    boolean killed = info.getReason() == 2 && info.getStatus() == OsConstants.SIGKILL;
                    return lowMemory || killed;
                }
        }
    }
}
