/*
 * Runs a named block as a suspend call, with the caller's continuation passed explicitly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

interface RequestRunner { fun run(name: String, block: Function1<*, *>, continuation: ContinuationImpl): Any? }
