package unnamed

// Moved as it stands from LocationProvider.kt (LocationPermissionHelper): the dependency-injection
// provider R8 merged into the location helper; nothing in the build reaches it.
    override fun get(): Any? = ContextComponents.resolve(context)
