/*
 * Runnable that delivers a stored name and Bundle to its owner's callback when run. Kind 0 calls
 * onEvent, and every other kind calls onCommand.
 */
package unnamed;

import android.os.Bundle;

public final class BundleDispatchTask implements Runnable {
    public final int kind;
    public final BundleOwner owner;
    public final String name;
    public final Bundle extras;

    public BundleDispatchTask(BundleOwner bundleOwner, String name, Bundle bundle, int kind) {
        this.kind = kind;
        this.owner = bundleOwner;
        this.name = name;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // owner.callback is read when run executes, not when the task is built, so a callback
        // replaced in between receives the call.
        switch (this.kind) {
            case 0:
                this.owner.callback.onEvent(this.name, this.extras);
                return;
            default:
                this.owner.callback.onCommand(this.name, this.extras);
                return;
        }
    }
}
