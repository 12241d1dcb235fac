/*
 * Extends RequestRunner with a suspend readiness check and value collection taking a transaction
 * type and callback.
 */
package unnamed

interface ValueProducer: RequestRunner {

    suspend fun isReady(): Boolean

    suspend fun collectValues(s: TransactionType, source: Function2<Any?, Any?, Any?>): Any?

}
