/*
 * Resolves the retained component from a view model in the activity's store once per manager and
 * caches it for later calls.
 */
package unnamed

/**
 * Lazily obtains the retained component from a view model kept in the activity's view model store.
 */
class RetainedComponentManager(activity: ActivityContext) : ComponentHolder {
    /**
     * Volatile so the unlocked null check sees a value published inside the lock by another
     * thread.
     */
    @Volatile
    var retainedComponent: RetainedComponent? = null
    val lock = Any()
    val storeOwner: ActivityContext = activity
    val factoryOwner: ActivityContext = activity

    override fun getComponent(): Any? {
        if (retainedComponent == null) {
            synchronized(lock) {
                // Rechecked under the lock so two threads that pass the first check build the
                // lookup only once.
                if (retainedComponent == null) {
                    val factory = ViewModelFactory(factoryOwner, 0)
                    val viewModelStore = storeOwner.viewModelStore
                    val extras = ViewModelDefaults.defaultCreationExtras(storeOwner)
                    val provider = ViewModelLookup(viewModelStore, factory, extras)
                    val modelClass = RetainedComponentViewModel::class
                    val className = modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    // The key joins the default-key prefix with the qualified class name, so
                    // lookups for this class share one stored instance.
                    retainedComponent = (provider.get(
                        modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
                    ) as RetainedComponentViewModel).component
                }
            }
        }
        return retainedComponent
    }
}
