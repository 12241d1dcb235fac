/*
 * A service task that, when run, wraps the code 11 in a new clear action and passes it to the
 * action handler given at construction. The other constructor arguments go only to the superclass,
 * which also receives the same handler.
 */
package unnamed;

public final class ConfigFetchTask extends ServiceTask {
    public final ActionHandler handler;

    public ConfigFetchTask(ServiceContext serviceContext, RemoteServiceDelegate trafficStatsTagger, Communicator communicator, UiListener uiListener, PermissionHelper permissionHelper, ConnectionManager connectionManager, HandlerRegistry handlers, PingHandler pingHandler, AsyncActionStore asyncActionStore, DeferredUnlockListener deferredUnlockListener, ActionHandler actionHandler) {
        super(serviceContext, trafficStatsTagger, communicator, uiListener, permissionHelper, connectionManager, handlers, pingHandler, asyncActionStore, deferredUnlockListener, actionHandler);
        // Kept in its own field because executeTask dispatches through it directly.
        this.handler = actionHandler;
    }

    @Override
    public final void executeTask() {
        ClearAction clearAction = new ClearAction(11);
        this.handler.handle(clearAction);
    }
}
