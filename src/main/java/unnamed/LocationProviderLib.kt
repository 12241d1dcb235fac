package unnamed

import android.content.Context

// Moved as it stands from LocationProvider.kt (LocationPermissionHelper): the dependency-injection
// provider R8 merged into the location helper; nothing in the build reaches it.
class LocationProviderLib(val context: Context) : javax.inject.Provider<Any?> {
    override fun get(): Any? = ContextComponents.resolve(context)
}
