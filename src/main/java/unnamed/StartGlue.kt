package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager

/*
 * The names MainActivity and its Hilt glue use for library classes.
 */

/** The activity's generated base class: an AppCompatActivity. */
typealias ActivityContext = AppCompatActivity

/** An Android entry point that hands out its generated component. */
interface ComponentManagerHolder : GeneratedComponentManager<Any>

typealias ViewModelLazyHolder<VM> = ViewModelLazy<VM>

typealias ViewModelProviderFactory = ViewModelProvider.Factory

/** Hilt's factory: the keyed view models from the view model component, the others from the delegate. */
typealias ViewModelFactoryWrapper = HiltViewModelFactory

/** The classes of the @HiltViewModel view models. */
typealias ViewModelKeySet = Map<Class<*>, Boolean>

typealias HostNavController = NavController

/** The no-internet snackbar. */
typealias BannerController = Snackbar

/** The review info the review flow hands back. */
typealias PendingAdState = ReviewInfo

typealias ReviewClient = ReviewManager
