/*
 * Opens an HTTP connection for a request URL and follows 3xx redirects by hand, up to 20 hops,
 * applying a flag-configured connect and read timeout to each hop. openFollowingRedirects stores
 * the final non-redirect connection in the connection field and returns it. It returns null on too
 * many redirects, a missing Location header, a target that is not http or https, or a connection
 * that is not HTTP. close disconnects that stored connection.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

public final class RedirectFollowingConnector implements Closeable {
	public HttpURLConnection connection;
	public ValueSource timer;
	public AdRequestInfo request;

	@Override
	public final void close() {
		HttpURLConnection httpURLConnection = this.connection;
		if (httpURLConnection != null) {
			httpURLConnection.disconnect();
		}

	}

	public final HttpURLConnection openFollowingRedirects(AdRequestInfo request) throws IOException {
		this.timer = new ConstantSource(8, (byte) 0);
		this.request = request;
		this.timer.value();
		AdRequestInfo current = this.request;
		Set sensitiveHeaders = RequestHeaders.SENSITIVE;
		ClockSource clock = AdsServices.INSTANCE.clock;
		FlagKey timeoutKey = AdFlagKeys.CONNECTION_TIMEOUT;
		// The timeout is read from the flag store in milliseconds and applied to both connect and
		// read on every hop.
		int timeoutMsecs = (Integer)FlagStore.INSTANCE.reader.read(timeoutKey);
		URL url = new URL(current.url);

		int pos = 0;
		while (true) {
			++pos;
			// pos counts connections opened, so at most 20 requests are made and the 21st attempt
			// gives up.
			if (pos > 20) {
				WarningLog.warn("Too many redirects (20)");
				return null;
			}

			URLConnection localHttpUrlConnection = url.openConnection();
			localHttpUrlConnection.setConnectTimeout(timeoutMsecs);
			localHttpUrlConnection.setReadTimeout(timeoutMsecs);
			if (!(localHttpUrlConnection instanceof HttpURLConnection)) {
				// A connection that is not HTTP, such as one for a file URL, leaves the loop for
				// the invalid-protocol path.
				break;
			}

			HttpURLConnection connection = (HttpURLConnection)localHttpUrlConnection;
			AdDebugLogger logger = new AdDebugLogger();
			logger.logRequest(connection, null);
			// Automatic redirects are off so each hop's Location can have its scheme checked here.
			connection.setInstanceFollowRedirects(false);
			int code = connection.getResponseCode();
			logger.logResponse(connection, code);
			// Any code outside the 3xx range, including 4xx and 5xx errors, ends the loop and is
			// handed to the caller.
			if (code / 100 != 3) {
				this.connection = connection;
				return connection;
			}

			String header = connection.getHeaderField("Location");
			if (header != null) {
				// Location is resolved against the current URL, so relative redirects work.
				url = new URL(url, header);
				String protocol = url.getProtocol();
				if (protocol != null) {
					if (!protocol.equals("http") && !protocol.equals("https")) {
						WarningLog.warn("Unsupported scheme: " + protocol);
						connection.disconnect();
						return null;
					}

					LogUtils.debug("Redirecting to " + header);
					// The intermediate connection is disconnected before the next hop opens.
					connection.disconnect();
				} else {
					WarningLog.warn("Protocol is null");
					connection.disconnect();
					return null;
				}
			} else {
				WarningLog.warn("Missing Location header in redirect");
				connection.disconnect();
				return null;
			}
		}

		WarningLog.warn("Invalid protocol.");
		return null;
	}
}
