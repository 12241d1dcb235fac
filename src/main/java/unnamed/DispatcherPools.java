/*
 * Builds the app's shared executors once, when the class is first loaded, and exposes each through
 * a wrapper. The background pool's shape comes from the configuration store; the loader,
 * active-view, scheduled and I/O executors use fixed sizes, and the default dispatcher wraps
 * InlineExecutor.INSTANCE. Every field is static and final, so all callers share the same threads.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class DispatcherPools {
    public static final ExecutorWrapper backgroundExecutor;
    public static final ExecutorWrapper defaultDispatcher;
    public static final ExecutorWrapper ioExecutor;
    public static final ExecutorWrapper loaderExecutor;
    public static final ExecutorWrapper activeViewExecutor;
    public static final ScheduledPool scheduleExecutor;
    public static final SchedulerWrapper scheduler;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        NamedThreadFactory threadFactory = new NamedThreadFactory("Default", 1);
        ConfigKey configKey = ConfigRegistry.DEFAULT_POOL_CONFIGURABLE;
        ConfigStore configStore = ConfigStore.instance;
        ConfigValues globalConfig = configStore.values;
        ConfigValues expConfig = configStore.values;
        Object configurable = globalConfig.get(configKey);
        ThreadPoolExecutor threadPoolExecutor;
        // A fixed-size pool is used only when enabled and both of its settings are present
        configured:
        {
            // Both config handles point at the same store values, so the non-null check on the
            // first guards the Boolean unboxing of the second.
            if (configurable != null && (Boolean) expConfig.get(configKey)) {
                ConfigKey configKey2 = ConfigRegistry.DEFAULT_POOL_SIZE;
                if (expConfig.get(configKey2) != null) {
                    ConfigKey configKey3 = ConfigRegistry.DEFAULT_POOL_CORE_TIMEOUT;
                    if (expConfig.get(configKey3) != null) {
                        // Core and maximum are both the configured size with an unbounded queue,
                        // so at most that many threads run and further tasks wait; whether idle
                        // core threads end after 10 seconds follows the timeout setting.
                        threadPoolExecutor = new ThreadPoolExecutor(((Integer) expConfig.get(configKey2)).intValue(), ((Integer) expConfig.get(configKey2)).intValue(), 10L, timeUnit, new LinkedBlockingQueue(), threadFactory);
                        threadPoolExecutor.allowCoreThreadTimeOut((Boolean) expConfig.get(configKey3));
                        break configured;
                    }
                }
            }
            // With a SynchronousQueue nothing waits: a task that finds no idle thread starts a new
            // one, with no upper bound, and threads beyond the first 2 end after 10 idle seconds.
            threadPoolExecutor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, timeUnit, new SynchronousQueue(), threadFactory);
        }
        backgroundExecutor = new ExecutorWrapper((Executor) threadPoolExecutor);

        ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(5, 5, 10L, timeUnit, new LinkedBlockingQueue(), new NamedThreadFactory("Loader", 1));
        // Lets all five loader threads exit after 10 idle seconds instead of staying alive.
        threadPoolExecutor2.allowCoreThreadTimeOut(true);
        loaderExecutor = new ExecutorWrapper((Executor) threadPoolExecutor2);

        // One thread runs active-view tasks strictly in submission order.
        ThreadPoolExecutor threadPoolExecutor3 = new ThreadPoolExecutor(1, 1, 10L, timeUnit, new LinkedBlockingQueue(), new NamedThreadFactory("Activeview", 1));
        threadPoolExecutor3.allowCoreThreadTimeOut(true);
        activeViewExecutor = new ExecutorWrapper((Executor) threadPoolExecutor3);

        scheduleExecutor = new ScheduledPool(3, new NamedThreadFactory("Schedule", 1));
        scheduler = new SchedulerWrapper(scheduleExecutor);

        SimpleExecutor simpleExecutor = new SimpleExecutor(3);
        ioExecutor = new ExecutorWrapper(simpleExecutor);
        defaultDispatcher = new ExecutorWrapper(InlineExecutor.INSTANCE);
    }
}
