/*
 * Collects application-state parts and builds an ApplicationState only when execution is set and
 * initBits equals exactly 1; otherwise it reports the missing names through Failures.raise.
 */
package unnamed;

import java.util.List;

public final class ExecutionBuilder {
    public ExecutionInfo execution;
    public byte initBits;
    public Boolean isCritical;
    public List events;
    public List interactions;
    public LayoutInfo layout;
    public List extras;
    public int uiOrientation;

    public final ApplicationState build() {
        if (this.initBits == 1) {
            ExecutionInfo execution = this.execution;
            if (execution != null) {
                return new ApplicationState(execution, this.events, this.interactions, this.isCritical, this.layout, this.extras, this.uiOrientation);
            }
        }
        // For example, initBits 0 with no execution collects " execution uiOrientation"; bit 0 of
        // initBits is the one reported as uiOrientation.
        StringBuilder sb = new StringBuilder();
        if (this.execution == null) {
            sb.append(" execution");
        }
        if ((this.initBits & 1) == 0) {
            sb.append(" uiOrientation");
        }
        Failures.raise(CanvasRestore.concat("Missing required properties:", sb));
        return null;
    }
}
