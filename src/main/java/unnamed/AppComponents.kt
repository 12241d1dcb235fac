package unnamed

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/*
 * The app's Hilt graph below the app component (MainComponent): the activity-retained component,
 * the activity component and the view model component, with the entry points the Hilt runtime
 * and MainActivity read from them.
 */

/** The injector of WeatherApp. */
interface AppComponent

/** The app component as Hilt's runtime sees it. */
interface WeatherComponent : AppComponent, GeneratedComponent

/** The app component's entry point to the activity-retained components. */
interface LifecycleComponent : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint

// Entry points of the app component whose members R8 removed.
interface ScreenComponent
interface SettingsComponent
interface NavigationComponent

/** The injector of MainActivity (it has no injected fields). */
interface MainActivityInjector

/** Marks the activity component's entry point to the view model factories. */
interface ViewModelFactoryEntryPoint

class RetainedComponentBuilder(val app: MainComponent) : ActivityRetainedComponentBuilder {
    var holder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = apply { this.holder = holder }

    override fun build(): ActivityRetainedComponent = RetainedComponentImpl(app, holder!!)
}

/** One per activity that survives configuration changes. */
class RetainedComponentImpl(val app: MainComponent, val holder: SavedStateHandleHolder) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

        override fun build(): ActivityComponent = ListenerSource(this@RetainedComponentImpl, activity!!)
    }
}

/** The activity component. */
class ListenerSource(val retained: RetainedComponentImpl, val activity: Activity) : ActivityComponent, GeneratedComponent,
    ViewModelFactoryEntryPoint, MainActivityInjector {
    /**
     * The classes of the @HiltViewModel view models and the builder of their component. The app's
     * view models take the application and the saved state only, so the default factory makes
     * them all and the set is empty.
     */
    fun viewModelFactories(): Pair<ViewModelKeySet, ViewModelComponentBuilder> =
        Pair(emptyMap(), ViewModelComponentImpl.Builder())
}

class ViewModelComponentImpl : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = emptyMap()

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    class Builder : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent = ViewModelComponentImpl()
    }
}
