/*
 * Builds an HttpUriFetcher for http or https URIs, passing along both client providers; any other
 * scheme yields null.
 */
package unnamed

import android.net.Uri

class HttpUriLoaderFactory(
        private val httpClient: ClientProvider,
        private val cacheClient: ClientProvider
) : UriLoaderFactory {

    override fun createFetcher(data: Any, options: FetchOptions): UriFetcher? {
        // The cast throws ClassCastException when data is not a Uri.
        val uri = data as Uri
        if (uri.scheme != "http" && uri.scheme != "https") return null

        return HttpUriFetcher(
                url = uri.toString(),
                options = options,
                httpClient = httpClient,
                cacheClient = cacheClient
        )
    }

}
