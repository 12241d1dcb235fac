/*
 * Feeds the widget configuration's place picker. A binding wraps its layout. A view model's flow
 * reads the saved places from the database in list order. An adapter lists them, and a tap hands
 * the place back through an activity-scoped view model before navigating up. Places flow from the
 * view model into the adapter's list, and taps flow from the adapter to the shared view model.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import androidx.transition.TransitionSet
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialFadeThrough
import kotlinx.coroutines.flow.flow

/*
 * The parts the widget configuration's place picker (PlacesPickerFragment) calls, written from
 * that caller.
 */

/** The views of fragment_places_picker the picker uses. */
class PlacesPickerBinding(val root: View) {
    /**
     * Every lookup uses requireViewById, so a layout missing any of these ids fails when the
     * binding is built rather than later.
     */
    val appbar = AppBarBinding.bind(root.requireViewById(R.id.appbar_layout))
    val noPlacesNote: TextView = root.requireViewById(R.id.no_places_note)
    val nestedScrollView: NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val recyclerView: RecyclerView = root.requireViewById(R.id.recycler_view)

    companion object {
        // Inflates the layout and wraps its root; attach is passed straight to the inflater.
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
            PlacesPickerBinding(inflater.inflate(R.layout.fragment_places_picker, container, attach))
    }
}

/** The saved places, in list order. */
class AddPlaceGroupViewModel(application: Application) : AndroidViewModel(application) {
    val repository = AppDatabase.getInstance(application).getPlaceDao()

    /**
     * A cold flow: each collector reruns the query once and gets one list, and later database
     * changes are not emitted.
     */
    val cities = flow {
        emit(performBlocking(repository.database, true, false) { connection ->
            val ids = connection.prepare("SELECT id FROM place ORDER BY list_position, id").use { st ->
                buildList { while (st.step()) add(st.getLong(0).toInt()) }
            }
            // Each id is loaded on the same connection; a null result fails the cast to Place.
            ids.map { id -> WeatherQueryFunction(id, 19).invoke(connection) as Place }
        })
    }
}

/** The picker's rows: a tap hands the place to the configuration screen and goes back to it. */
class PlacesAdapter(val context: Context, val fragment: Fragment) :
    ListAdapter<Place, PlacesAdapter.PlaceHolder>(object : DiffUtil.ItemCallback<Place>() {
        override fun areItemsTheSame(oldItem: Place, newItem: Place) = oldItem.id == newItem.id
        /**
         * Rows keep their identity by id and redraw only when the places differ by equals.
         */
        override fun areContentsTheSame(oldItem: Place, newItem: Place) = oldItem == newItem
    }) {
    class PlaceHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlaceHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: PlaceHolder, position: Int) {
        val place = getItem(position)
        holder.text.text = place.name
        /**
         * Sets the choice on the view model scoped to the activity, which outlives this fragment,
         * before leaving, so the earlier screen can read it.
         */
        holder.text.setOnClickListener {
            ViewModelProvider(fragment.requireActivity())[PlaceOriginViewModel::class.java].selectedPlace.value = place
            fragment.findNavController().navigateUp()
        }
    }
}

/** The theme colours by level: the surface colours. */
fun ThemeColorResolver.getColor(context: Context, level: Int) = getSurfaceColor(context, level)

object ViewModelBuilder {
    /** The configuration of the themed context (the caller reads its ui mode). */
    @JvmStatic
    fun resolveAttributeConfiguration(kind: Int, context: Context, themed: Context, attr: Int, default: Int): Configuration =
        themed.resources.configuration
}

typealias FadeThroughTransition = MaterialFadeThrough

/** The picker's return transition: a container transform with a fade through. */
class ContainerTransition : TransitionSet() {
    /**
     * The setter casts the first child, which init adds as the container transform, so that
     * transition must stay first in the set.
     */
    var fadeMode = DEFAULT_FADE_MODE
        set(value) { field = value; (getTransitionAt(0) as MaterialContainerTransform).fadeMode = value }
    /**
     * Each assignment adds another transition to the set; null fails at the non-null assertion.
     */
    var fadeThrough: MaterialFadeThrough? = null
        set(value) { field = value; addTransition(value!!) }

    init {
        addTransition(MaterialContainerTransform())
    }

    companion object {
        const val DEFAULT_FADE_MODE = MaterialContainerTransform.FADE_MODE_IN
    }
}
