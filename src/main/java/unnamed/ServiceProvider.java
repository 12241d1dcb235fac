/*
 * Provider whose get builds one of two services, chosen by the constructor that created it and
 * recorded in kind. Kind 0 takes a Context from a ContextHolder plus a CoroutineContext and a
 * SessionStore from providers, and assembles its result through AlignmentConstants.create. Kind 1
 * fetches a CoroutineContext, a SettingsRepo and a SuspendDataSource and constructs a ServiceImpl.
 * Each get call asks the providers again, and nothing is cached here.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

public final class ServiceProvider implements DependencyProvider {
    /**
     * The constructors set only 0 or 1, and get takes the kind 1 branch for every value other than
     * 0.
     */
    public final int kind;
    public final DependencyProvider coroutineContextProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;

    public ServiceProvider(ContextHolder contextHolder, DependencyProvider coroutineContextProvider, DependencyProvider secondProvider) {
        this.kind = 0;
        // The holder shares the third-provider field, and get casts it back to ContextHolder for
        // kind 0.
        this.thirdProvider = contextHolder;
        this.coroutineContextProvider = coroutineContextProvider;
        this.secondProvider = secondProvider;
    }

    public ServiceProvider(DependencyProvider coroutineContextProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider) {
        this.kind = 1;
        this.coroutineContextProvider = coroutineContextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        DependencySource thirdSource = this.thirdProvider;
        DependencySource secondSource = this.secondProvider;
        DependencySource contextSource = this.coroutineContextProvider;
        switch (i) {
            case 0:
                // Kind 0 reads the holder's instance field directly instead of calling get on it.
                Context context = (Context) ((ContextHolder) thirdSource).instance;
                CoroutineContext coroutineContext = (CoroutineContext) contextSource.get();
                SessionStore sessionStore = (SessionStore) secondSource.get();
                // Each getClass call throws NullPointerException before anything is built if that
                // dependency is null.
                context.getClass();
                coroutineContext.getClass();
                sessionStore.getClass();
                return AlignmentConstants.create(sessionStore, new LambdaAdapter(new DispatchFunction(sessionStore, 24)), CoroutineScopes.fromContext(coroutineContext), new ContextCallback(context, 2));
            default:
                // The three providers are queried in field order: coroutine context, then
                // settings, then data source.
                CoroutineContext coroutineContext2 = (CoroutineContext) contextSource.get();
                SettingsRepo settingsRepo = (SettingsRepo) secondSource.get();
                SuspendDataSource suspendDataSource = (SuspendDataSource) thirdSource.get();
                return new ServiceImpl(coroutineContext2, settingsRepo, suspendDataSource);
        }
    }
}
