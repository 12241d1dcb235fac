/*
 * Implements ViewModelProvider.Factory over an untyped delegate whose expected class depends on
 * type, so create casts delegate per branch and a mismatched delegate fails with
 * ClassCastException. Branch 0 wraps a retained component from an activity entry point. Branch 1
 * builds a per-request component, resolves a provider by class name or an assisted factory with a
 * creation callback, and attaches a closeable for clearing. Any other type searches an array of
 * initializer entries by KClass.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import java.io.Closeable

// type selects how view models are created: 0 retained component, 1 component bindings, else initializers
class ViewModelFactory(
    val delegate: Any,
    val type: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (type) {
            0 -> {
                // The extras must be a MutableExtras; other CreationExtras implementations fail
                // this cast.
                val savedStateHandle = LinkedQueue(extras as MutableExtras)
                val provider =
                    (ActivityEntryPoints.get((delegate as ActivityContext), RetainedEntryPoint::class.java) as AppComponent).component
                val applicationContext = RetainedComponent(provider)
                @Suppress("UNCHECKED_CAST")
                return RetainedComponentViewModel(applicationContext, savedStateHandle) as T
            }

            1 -> {
                // A fresh instance per created view model, notified only through the closeable
                // added before returning.
                val s = ClearedCallbacks()
                val source = delegate as ViewModelComponentSource
                val component = ViewModelComponent(
                    source.appComponent,
                    source.retainedComponent,
                    SavedStateSupport.createHandle(extras)
                )
                val factories =
                    ComponentEntryPoints.get(component, ViewModelMapEntryPoint::class.java) as ViewModelComponent
                // Keys and providers alternate in this array, giving the three pairs that
                // CompactMap.create is told to expect.
                val entries = arrayOf<Any?>(
                    "vm3", factories.firstProvider,
                    "gs6", factories.secondProvider,
                    "d57", factories.thirdProvider,
                )
                // Each key and provider pair is checked before the map is built from them.
                MapChecks.checkEntry("vm3", factories.firstProvider)
                MapChecks.checkEntry("gs6", factories.secondProvider)
                MapChecks.checkEntry("d57", factories.thirdProvider)
                // Lookup uses the class's name string, so a class named vm3 gets firstProvider and
                // any name outside the three keys yields null.
                val provider = CompactMap.create(3, entries, null)[modelClass.name] as InstanceProvider?
                @Suppress("UNCHECKED_CAST")
                val creationCallback =
                    (extras as MutableExtras).map[CreationKeys.CREATION_CALLBACK] as Function1<Any?, Any?>?
                ComponentEntryPoints.get(component, ViewModelMapEntryPoint::class.java)
                // the assisted view model map is empty
                val assistedFactory = CompactMap.EMPTY[modelClass]
                val viewModel: ViewModel
                // Without an assisted factory, the view model must come from the provider map and
                // no creation callback may be present.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    viewModel = provider.get() as ViewModel
                } else {
                    if (provider != null) {
                        // This conflict raises AssertionError, unlike the IllegalStateException
                        // used by the other three checks.
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // The closeable runs when the view model is cleared, calling notifyCleared on s.
                viewModel.addCloseable(Closeable { s.notifyCleared() })
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }

            else -> {
                val kClass = modelClass.kotlin
                @Suppress("UNCHECKED_CAST")
                val initializer =
                    (delegate as Array<InitializerEntry>).firstOrNull { it.kClass == kClass }
                // A missing entry and a null factory both end in the same
                // IllegalArgumentException; a non-ViewModel result fails the cast instead.
                val viewModel = initializer?.factory?.invoke(extras) as ViewModel?
                    ?: throw IllegalArgumentException("No initializer set for given class " + kClass.qualifiedName)

                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
    }
}
