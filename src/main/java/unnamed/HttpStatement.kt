package unnamed

import java.util.concurrent.CancellationException

public class HttpStatement(
    public val builder: HttpRequestBuilder,
    public val client: HttpClient
) {
    /**
     * A CancellationException is passed through a70.g0 before it is rethrown. Every other
     * exception propagates unchanged.
     */
    public suspend fun execute(): HttpResponse = try {
        this.executeUnsafe()
    } catch (e: CancellationException) {
        throw a70.g0(e)
    }

    // Sends a copy of the request that is marked so the response body is not saved
    private suspend inline fun executeUnsafe(): HttpResponse {
        val request = HttpRequestBuilder()
        request.c(builder)
        request.f.e(sl1.a, Unit)
        return client.h(request).d()
    }

    // Sends a copy of the request, saves the call and releases the original response
    public suspend fun executeAndSave(): HttpResponse = try {
        val request = HttpRequestBuilder()
        request.c(builder)
        val call = client.h(request)
        // The saved copy is taken before the original response is consumed on the next line. The
        // returned response is the saved one, not call.d().
        val savedResponse = p01.G(call).d()
        consumeResponse(call.d())
        savedResponse
    } catch (e: CancellationException) {
        throw a70.g0(e)
    }

    public suspend fun <T> executeWith(block: suspend (response: HttpResponse) -> T): T {
        try {
            val response = this.execute()
            try {
                return block(response)
            } finally {
                // This runs even when block throws, so block must not keep using the response
                // after it returns.
                consumeResponse(response)
            }
        } catch (e: CancellationException) {
            throw a70.g0(e)
        }
    }

    public suspend fun consumeResponse(response: HttpResponse) {
        val job = response.g()[h23.C]!! as k23
        job.B0()
        try {
            val input = response.c()
            yr8.x(input)
        } catch (e: Throwable) {
            // failures while cancelling the body are ignored
        }
        job.I()
    }

    override fun toString(): String = "HttpStatement[${builder.a}]"
}
