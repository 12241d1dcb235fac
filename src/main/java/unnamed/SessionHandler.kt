/*
 * Pointer input node that keeps at most one active session and reports its start and end through
 * engine. On the main pass, event type 4 or 5 launches a SessionTransitionLambda of variant 0 or 1
 * in the node's scope. Cancelling pointer input or resetting the node ends the session without
 * suspending.
 */
package unnamed

class SessionHandler : ClickableNode(), PointerInputHandler {
    var activeSession: SessionStart? = null
    lateinit var engine: SuspendAction
    fun cancelSession() {
        val key: SessionStart? = this.activeSession
        if (key != null) {
            // tryEmit does not suspend, so this can run from non-suspending callbacks. Its result
            // is not checked, and the session is cleared either way.
            this.engine.tryEmit(SessionEnd(key))
            this.activeSession = null
        }
    }

    public override fun onCancelPointerInput() {
        cancelSession()
    }

    override fun onPointerEvent(pointerEvent: PointerInputEvent, pass: PointerPass, bounds: Long) {
        if (pass == PointerPass.Main) {
            val eventType: Int = pointerEvent.type
            if (eventType == 4) {
                CoroutineLauncher.launch(
                    coroutineScope(), null, null,
                    SessionTransitionLambda(this, null, 0),
                    3
                )
            } else if (eventType == 5) {
                CoroutineLauncher.launch(
                    coroutineScope(), null, null,
                    SessionTransitionLambda(this, null, 1),
                    3
                )
            }
        }
    }

    suspend fun releaseSession(): Any? {
        val result: SessionStart? = this.activeSession
        if (result != null) {
            this.engine.emit(SessionEnd(result))

            this.activeSession = null

            return Unit
        }
        return Unit
    }

    override fun onReset() {
        this.cancelSession()
    }

    suspend fun initSession(): Any? {
        if (this.activeSession == null) {
            val key: SessionStart = SessionStart()

            // The key is stored only after emit returns, so a cancelled or failing emit leaves no
            // active session.
            this.engine.emit(key)
            this.activeSession = key

            return Unit
        }
        return Unit
    }
}
