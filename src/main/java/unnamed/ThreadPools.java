/*
 * Builds at class load an EMPTY registry from an IndexedLambda and wraps it in a ThreadSourceImpl
 * stored in handler. It also builds an EMPTY_THREAD placeholder with both ids -1, tied to that
 * source.
 */
package unnamed;

public final class ThreadPools extends ThreadRegistry{
    public static final ThreadInfo EMPTY_THREAD;

    public static ThreadSource handler;
    public static final ThreadPools EMPTY;

    static {
        ThreadCategory category = ThreadCategory.DEFAULT;
        EMPTY = new ThreadPools(new IndexedLambda(15));
        ThreadSourceImpl source = (ThreadSourceImpl) (handler = new ThreadSourceImpl(EMPTY));
        EMPTY_THREAD = new ThreadInfo(-1L, -1L, "Empty Thread", source);
        // Runs once per class initialization, adding one to the shared instance counter.
        Counters.instanceCount.incrementAndGet();
    }
   
    public ThreadPools(IndexedLambda factory){
        super(factory);
    }
}
