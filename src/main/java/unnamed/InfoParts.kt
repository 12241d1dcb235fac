package unnamed

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Transition
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.views.landingPages.LandingPageNoInternetFragment
import com.beltalia.michael.weather.ui.views.landingPages.LandingPageNoPlaceFragment
import com.google.android.material.transition.MaterialFadeThrough

/** The screens' plain enter transition (no axis given): Material's fade through. */
fun FadeEnterTransition(): Transition = MaterialFadeThrough()

/** The views of fragment_landing_page_no_internet that the offline landing page keeps. */
class NoInternetBinding {
    var connectButton: View? = null
    var mainMenuButtonOnLanding: View? = null
    var nestedScrollView: View? = null
    var retryButton: View? = null
}

/** The views of fragment_landing_page_no_place. */
class NoPlaceBinding(val root: View) {
    val buttonFirstFragment: View = root.requireViewById(R.id.button_first_fragment)
    val buttonSecondFragment: View = root.requireViewById(R.id.button_second_fragment)

    companion object {
        @JvmStatic
        fun bind(root: View) = NoPlaceBinding(root)
    }
}

/** The offline landing page's retry: loads home again. */
class LandingRetryClickListener(private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigate(R.id.homeFragment)
    }
}

/**
 * The info screens' buttons; action selects the button. The offline landing page: 0 the main menu,
 * 1 the connectivity panel (as the offline snackbar's Connect does).
 */
class FragmentClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (fragment) {
            is LandingPageNoInternetFragment -> when (action) {
                0 -> NavHostFragment.findNavController(fragment).navigate(R.id.action_global_mainMenuFragment)
                else -> fragment.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
            }
        }
    }
}

/** The "no place" landing page: 0 adds a place through the search, 1 opens the main menu. */
class NoPlaceClickListener(private val fragment: LandingPageNoPlaceFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val navController = NavHostFragment.findNavController(fragment)
        when (action) {
            0 -> navController.navigate(R.id.action_global_searchPlaceFragment)
            else -> navController.navigate(R.id.action_global_mainMenuFragment)
        }
    }
}
