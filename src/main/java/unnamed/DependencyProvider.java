/*
 * Builds dependencies on demand. Each instance holds an id and a ProviderFactory, and get()
 * switches on the id to decide what to build from the object the factory returns. Most ids wrap
 * that object together with the BACKGROUND pool. A few use DEFAULT, some wrap the object alone,
 * and one uses it as the thread factory of a scheduled executor. Every call builds a new object,
 * and nothing is cached here.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class DependencyProvider implements Provider {
  /** Provider index */
  public final int id;

  /**
   * Supplies the single input object each branch casts. Its runtime type must match what the id's
   * branch expects, or get() throws ClassCastException.
   */
  public final ProviderFactory provider;

  public DependencyProvider(ProviderFactory provider, int id) {
    this.id = id;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    var id = this.id;
    var provider = this.provider;

    // Ids 0 to 16 have their own cases. Id 17 and any other value, negatives included, fall to the
    // default branch.
    switch (id) {
      case 0: {
        Repository repository = (Repository) provider.get();
        PoolExecutor background = DispatcherPools.BACKGROUND;
        // BACKGROUND is checked for null before use, so a missing pool fails here rather than
        // inside the binding.
        ViewCompatUtils.checkProvidesNotNull(background);
        return new ExecutorBinding(repository, background);
      }
      case 1: {
        LocalDataSource dataSource = (LocalDataSource) provider.get();
        PoolExecutor background = DispatcherPools.BACKGROUND;
        ViewCompatUtils.checkProvidesNotNull(background);
        return new ExecutorBinding(dataSource, background);
      }
      case 2: {
        LocalDataSource dataSource = (LocalDataSource) provider.get();
        PoolExecutor background = DispatcherPools.BACKGROUND;
        ViewCompatUtils.checkProvidesNotNull(background);
        return new ExecutorBinding(dataSource, background);
      }
      case 3: {
        RemoteDataSource dataSource = (RemoteDataSource) provider.get();
        PoolExecutor background = DispatcherPools.BACKGROUND;
        ViewCompatUtils.checkProvidesNotNull(background);
        return new ExecutorBinding(dataSource, background);
      }
      case 4: {
        Database database = (Database) provider.get();
        PoolExecutor background = DispatcherPools.BACKGROUND;
        ViewCompatUtils.checkProvidesNotNull(background);
        return new Worker(database, background);
      }
      case 5: {
        Object client = provider.get();
        return new Interceptor((HttpClient) client);
      }
      case 6: {
        Cache cache = (Cache) provider.get();
        PoolExecutor background = DispatcherPools.BACKGROUND;
        ViewCompatUtils.checkProvidesNotNull(background);
        return new ExecutorBinding(cache, background);
      }
      // Ids 7, 8 and 12 bind to DEFAULT instead and skip the null check.
      case 7:
        return new ExecutorBinding((Mapper) provider.get(), DispatcherPools.DEFAULT);
      case 8:
        return new ExecutorBinding((Mapper) provider.get(), DispatcherPools.DEFAULT);
      case 9: {
        Object context = provider.get();
        PoolExecutor background = DispatcherPools.BACKGROUND;
        ViewCompatUtils.checkProvidesNotNull(background);
        return new ContextBinding((Context) context, background, 0);
      }
      case 10: {
        Parser parser = (Parser) provider.get();
        PoolExecutor background = DispatcherPools.BACKGROUND;
        ViewCompatUtils.checkProvidesNotNull(background);
        return new ExecutorBinding(parser, background);
      }
      case 11: {
        Object logger = provider.get();
        return new Reporter((EventLogger) logger);
      }
      case 12: {
        Object clock = provider.get();
        return new ExecutorBinding((Clock) clock, DispatcherPools.DEFAULT);
      }
      case 13: {
        // Creates a one-thread scheduled pool whose threads come from the provided ThreadFactory.
        // The unconfigurable wrapper stops callers from casting back to change the pool's
        // settings.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, (ThreadFactory) provider.get());
        service = Executors.unconfigurableScheduledExecutorService(service);
        ViewCompatUtils.checkProvidesNotNull(service);
        return service;
      }
      case 14:
        return new Broadcaster((Handler) provider.get());
      case 15: {
        Object settings = provider.get();
        return new ConfigObserver((ConfigListener) settings);
      }
      case 16: {
        Worker worker = (Worker) provider.get();
        return new Throttle(worker, 18);
      }
      default: {
        return new Adapter((Database) provider.get());
      }
    }
  }
}
