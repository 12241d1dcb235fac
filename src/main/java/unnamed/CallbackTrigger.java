/*
 * Bridges enter and exit events from this node to a click handler. Entering passes the handler a
 * runnable built around this trigger, and exiting passes null.
 */
package unnamed;

public final class CallbackTrigger extends ClickableNode {
    public ClickHandler clickHandler;
    public final TriggerRunnable runnable;

    public CallbackTrigger(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        // Built once per trigger, so every enter event gives the handler the same runnable
        // instance.
        this.runnable = new TriggerRunnable(this, 6);
    }

    @Override // unnamed.ClickableNode
    public final void invokeOnEnter() {
        this.clickHandler.invoke(this.runnable);
    }

    @Override // unnamed.ClickableNode
    public final void invokeOnExit() {
        this.clickHandler.invoke(null);
    }
}
