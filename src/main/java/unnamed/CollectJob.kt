package unnamed

/**
 * Builds the suspend block that runs [action] through a [TaskScope]: when the scope is not
 * ready it first waits for the pending task of [appScope], and when it is still not ready
 * after running, it notifies that task's listener. The block returns the scope's result.
 */
fun immediateTaskBlock(
    appScope: AppScope,
    action: Function1<Any?, Any?>,
    mode: Int
): suspend (TaskScope) -> Any? = { scope ->
    if (!scope.isReady()) {
        // Waits first so the action never starts while the scope is not ready.
        appScope.pendingTask().await()
    }
    val result = scope.execute(ExecutionMode.IMMEDIATE, FrameBlock(null, action, if (mode == 0) 0 else 1))
    if (!scope.isReady()) {
        // Notified only when the scope is still not ready after execution.
        val task = appScope.pendingTask()
        task.listener.onChanged(task.key, task.value)
    }
    result
}
