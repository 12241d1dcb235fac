/*
 * Process-wide entry point that owns two clocks, a configuration and an event store, and creates
 * destinations for sending payloads. initialize builds the object graph once through
 * double-checked locking on the volatile instance field, and getInstance reads the built transport
 * from that graph's store, so initialize must run first. Constructing a transport also hands a
 * startup task to the data source's trigger, run through it as an Executor.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class DataTransport {
    public static volatile CloseableSession instance;
    public final EventStore eventStore;
    public final TransportConfig configuration;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public DataTransport(Clock wallClock, Clock monotonicClock, TransportConfig configuration, EventStore eventStore, WeatherDataSource dataSource) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.configuration = configuration;
        this.eventStore = eventStore;
        ((Executor) dataSource.trigger).execute(new StartupTask(dataSource, 0));
    }

    public static DataTransport getInstance() {
        CloseableSession obj = instance;
        if (obj != null) {
            return (DataTransport) obj.store.get();
        }
        // Without initialize this reaches Assertions.fail; null is returned only if that call
        // returns normally.
        Assertions.fail("Not initialized!");
        return null;
    }

    public static void initialize(Context applicationContext) {
        if (instance == null) {
            synchronized (DataTransport.class) {
                if (instance == null) {
                    WeatherSetup builder = new WeatherSetup();
                    applicationContext.getClass();
                    builder.context = applicationContext;
                    instance = builder.buildGraph();
                }
            }
        }
    }

    public final Destination newDestination(final TransportExtension extension) {
        Set<Encoding> set;
        // The shared encodings are wrapped read-only, so a destination cannot change the static
        // set.
        if (extension instanceof TransportExtension) {
            Set<Encoding> internalPriorities = TransportExtension.encodings;
            set = Collections.unmodifiableSet(internalPriorities);
        } else {
            set = Collections.singleton(new Encoding("proto"));
        }
        PayloadBuilder paylaodBuilder = TransportPayload.builder();
        extension.getClass();
        paylaodBuilder.name = "";
        String header = extension.header;
        String transport = extension.transport;
        byte[] extras;
        // Extras stay null only when both header and transport are null; otherwise the parts "1$",
        // header, a backslash and transport (empty if null) are joined and encoded as UTF-8.
        if (transport == null && header == null) {
            extras = null;
        } else {
            extras = ExceptionUtil.concat("1$", header, "\\", transport == null ? "" : transport).getBytes(Charset.forName("UTF-8"));
        }
        paylaodBuilder.extras = extras;
        TransportPayload payload = paylaodBuilder.build();
        return new Destination(set, payload, this);
    }
}
