package unnamed

/** The scope a launched suspend block receives (ContextSuspendLambda, ResumeOwnerCoroutine, ...). */
typealias CoroutineScopeData = kotlinx.coroutines.CoroutineScope
