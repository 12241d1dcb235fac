/*
 * Builds a client-info message holding the app's package name and a nested session-info message
 * holding the given session id, then hands it to a new connection helper and starts connecting.
 * Before each setter or defaults call on a builder, copyOnWrite is invoked on that builder.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ConnectionRequester {
    public final Context context;
    public final Looper looper;

    public ConnectionRequester(final Context context, final Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void startSession(final String sessionId) {
        final MessageBuilderBase builder = ClientInfo.newBuilder();
        final String packageName = context.getPackageName();
        // Each mutation of builder.instance is preceded by copyOnWrite on the same builder.
        builder.copyOnWrite();
        ClientInfo.setPackageName((ClientInfo) builder.instance, packageName);
        builder.copyOnWrite();
        ClientInfo.applyDefaults((ClientInfo) builder.instance);

        final MessageBuilderBase sessionInfoBuilder = SessionInfo.newBuilder();
        sessionInfoBuilder.copyOnWrite();
        SessionInfo.setSessionId((SessionInfo) sessionInfoBuilder.instance, sessionId);
        sessionInfoBuilder.copyOnWrite();
        SessionInfo.applyDefaults((SessionInfo) sessionInfoBuilder.instance);
        builder.copyOnWrite();
        // The session message is built before it is attached, so the client message receives the
        // finished session value.
        ClientInfo.setSession((ClientInfo) builder.instance, (SessionInfo) sessionInfoBuilder.build());

        final ClientInfo clientInfo = (ClientInfo) builder.build();
        // A new helper is created on every call, so each call starts its own connection attempt.
        ConnectionHelper connectionHelper = new ConnectionHelper(context, looper, clientInfo);
        // The flag is checked and set under the helper's lock, so checkAvailabilityAndConnect runs
        // at most once for this helper.
        synchronized (connectionHelper.lock) {
            if (!connectionHelper.connecting) {
                connectionHelper.connecting = true;
                ((RemoteServiceClient) connectionHelper.client).checkAvailabilityAndConnect();
            }
        }
    }
}
