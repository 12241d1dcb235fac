package unnamed

/** The update waiting for one place in BackgroundUpdatesWorker.pendingUpdates. */
class PendingUpdate
