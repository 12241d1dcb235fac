/*
 * Names the three phases of a drag, declared in the order START, DRAG, END.
 */
package unnamed;

public enum DragState {
    START,
    DRAG,
    END;

    DragState() {
    }
}
