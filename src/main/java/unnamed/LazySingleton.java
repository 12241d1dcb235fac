/*
 * Supplies the value of a ValueHolder built around a new SharedComponent. SHARED is one instance
 * created when the class loads.
 */
package unnamed;

public final class LazySingleton implements ValueSupplier{

    public final ValueHolder lazyValue;
    public static final LazySingleton SHARED = new LazySingleton();
    public LazySingleton(){ 
        this.lazyValue = new ValueHolder(new SharedComponent());
    }


    @Override
    public final Object get(){
        return this.lazyValue.value;
    }


}
