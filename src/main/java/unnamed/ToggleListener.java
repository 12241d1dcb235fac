/*
 * Event handler whose index picks its action on the owner's controller: index 0 enables and
 * refreshes it, and every other index disables it without a refresh. Both paths cast eventData to
 * Event first, so other data throws ClassCastException before the controller changes.
 */
package unnamed;

import java.util.Map;

public final class ToggleListener implements EventHandler {
    public final int index;
    public final ToggleHost owner;

    public ToggleListener(ToggleHost owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object eventData, Map sessionId) {
        int opcode = this.index;
        ToggleHost dispatcher = this.owner;
        switch (opcode) {
            case 0: {
                Event helper = (Event)eventData;
                dispatcher.controller.enabled = true;
                dispatcher.controller.refresh();
                return;
            }
        }
        Event event = (Event)eventData;
        dispatcher.controller.enabled = false;
    }
}
