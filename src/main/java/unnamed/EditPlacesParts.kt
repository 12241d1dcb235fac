package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.ui.bottomsheets.AddPlaceSectionBottomSheet
import com.beltalia.michael.weather.ui.views.EditPlacesFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.transition.MaterialFadeThrough
import java.util.WeakHashMap
import java.util.concurrent.Callable

/*
 * The parts the place editing screen (EditPlacesFragment) and the new-group sheet
 * (AddPlaceSectionBottomSheet) call, written from those callers. Deleting a place runs the place
 * queries the tree holds (WeatherQueryFunction): its weather rows go, and the place leaves the saved
 * places (no longer a favourite, in no group, without a list position).
 */

/** The collapsing app bar of the editing screen. */
class AppbarLayoutBinding(val root: View) {
    val expandedToolbarTitle: TextView = root.requireViewById(R.id.expanded_toolbar_title)
    val collapsingToolbarToolbar: Toolbar = root.requireViewById(R.id.collapsing_toolbar_toolbar)

    companion object {
        @JvmStatic
        fun bind(root: View) = AppbarLayoutBinding(root)
    }
}

class EditPlacesBinding(
    val root: CoordinatorLayout,
    val addToPlaceGroupNote: TextView,
    val appbarLayout: AppbarLayoutBinding,
    val applyPlaceEditsButton: ExtendedFloatingActionButton,
    val buttonDeleteAll: MaterialButton,
    val deletePlaceGroupButton: ImageButton,
    val expandedToolbarTitle: TextView,
    val inputLayoutPlaceGroup: TextInputLayout,
    val nestedScrollView: NestedScrollView,
    val noPlacesStored: TextView,
    val noPlacesStoredContainer: ConstraintLayout,
    val placeGroupInput: TextInputEditText,
    val placesRecyclerView: RecyclerView,
)

class AddPlaceSectionBinding(
    val root: LinearLayout,
    val createPlaceGroupButton: MaterialButton,
    val inputLayoutPlaceGroup: TextInputLayout,
    val placeGroupInput: TextInputEditText,
    val beenThereChip: Chip,
    val businessChip: Chip,
    val f1Chip: Chip,
    val familyChip: Chip,
    val friendsChip: Chip,
    val interestingPlacesChip: Chip,
    val vacationChip: Chip,
    val workChip: Chip,
)

/** The views whose window insets the screens listen to. */
object ViewTagStore {
    val viewMap = WeakHashMap<View, Any?>()
}

object BundleCompat {
    fun readPlaceGroup(args: Bundle): PlaceGroup? =
        androidx.core.os.BundleCompat.getSerializable(args, "place_group", PlaceGroup::class.java)
}

/** The return transition's second animator: a fade through. */
var ContainerTransition.secondaryAnimatorProvider: MaterialFadeThrough?
    get() = fadeThrough
    set(value) { fadeThrough = value }

/** Mode 15: the editing screen's list keeps clear of the system bars. */
class PollenTypeChipListener(val fragment: Any, val mode: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        return insets
    }
}

/** The saved places the editing screen observes: kind 1 those in no group, kind 2 those of one group. */
class FavoritePlaceQuery(val dao: FavoritePlaceDao, val query: DatabaseQuery, val kind: Int) : Callable<List<FavoritePlaceView>?> {
    override fun call(): List<FavoritePlaceView>? = performBlocking(dao.database, true, false) { connection ->
        connection.prepare(query.sql).use { statement ->
            query.args.forEachIndexed { i, value -> statement.bindLong(i + 1, value) }
            buildList { while (statement.step()) add(favoritePlaceView(statement)) }
        }
    }

    private fun favoritePlaceView(s: SQLiteStatement): FavoritePlaceView {
        val names = List(s.getColumnCount()) { s.getColumnName(it) }
        fun col(name: String) = names.indexOf(name)
        fun int(name: String) = if (s.isNull(col(name))) null else s.getLong(col(name)).toInt()
        fun double(name: String) = if (s.isNull(col(name))) null else s.getDouble(col(name))
        fun text(name: String) = if (s.isNull(col(name))) null else s.getText(col(name))
        return FavoritePlaceView(int("id")!!, text("name")!!, text("country"), int("place_group_id"), text("place_group_name"),
            text("country_code"), text("address_title")!!, int("is_selected") != 0, int("is_favorite") != 0, int("list_position"),
            double("main_temperature"), double("wind_speed"), double("wind_gust"), int("weather_id"), double("probability_of_precipitation"))
    }
}

/** A query's SQL with its bound values. */
class DatabaseQuery(val sql: String, argCount: Int) {
    val args = LongArray(argCount)

    fun bindLong(index: Int, value: Long) {
        args[index - 1] = value
    }

    companion object {
        fun acquire(argCount: Int, sql: String) = DatabaseQuery(sql, argCount)
    }
}

/** The places the editing screen observes go to its list (kinds 1 and 2). */
class PlacesChangeListener(val fragment: EditPlacesFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.places = value as List<*>
        fragment.placeEdits = value.toMutableList()
        fragment.showPlaces(value)
    }
}

val PlaceDao.favoritePlaceDao: FavoritePlaceDao get() = (database as AppDatabase).getFavoritePlaceDao()

/** Runs [block] on the places' database in a transaction. */
fun <T> Context.writePlaces(block: (SQLiteConnection) -> T): T =
    performBlocking(AppDatabase.getInstance(this), false, true, block)

private fun SQLiteConnection.execute(sql: String, vararg args: Long?) = prepare(sql).use { statement ->
    args.forEachIndexed { i, value -> if (value == null) statement.bindNull(i + 1) else statement.bindLong(i + 1, value) }
    statement.step()
}

/** Deletes the place [id]: its weather rows, and its place among the saved places. */
fun deletePlace(connection: SQLiteConnection, id: Int) {
    // air_pollution, current_weather, daily_forecast, hourly_forecast, minutely_forecast,
    // weather_alert (api_log, mode 2, is a table of the logging database); then the favourite flag,
    // the group and the list position.
    for (mode in intArrayOf(1, 3, 5, 10, 12, 22, 15, 16, 17)) WeatherQueryFunction(id, mode).invoke(connection)
}

/**
 * The editing screen's rows: the place's name, its button that moves it to a place group and its
 * delete button. Rows are dragged to a new order (PlaceTouchCallback); the order is written on apply.
 */
class PlaceAdapter(val context: Context, val fragment: EditPlacesFragment) :
    ListAdapter<Any?, PlaceAdapter.PlaceHolder>(object : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as FavoritePlaceView).id == (newItem as FavoritePlaceView).id
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }) {
    class PlaceHolder(val row: View) : RecyclerView.ViewHolder(row) {
        val name: TextView = row.requireViewById(R.id.place_name)
        val move: Button = row.requireViewById(R.id.move_place_button)
        val delete: Button = row.requireViewById(R.id.delete_place_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaceHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_place, parent, false))

    override fun onBindViewHolder(holder: PlaceHolder, position: Int) {
        val place = getItem(position) as FavoritePlaceView
        holder.name.text = place.name
        holder.delete.setOnClickListener { context.writePlaces { deletePlace(it, place.id) } }
        holder.move.setOnClickListener { showMoveDialog(place) }
    }

    /** The place groups to choose from, and "no group". */
    private fun showMoveDialog(place: FavoritePlaceView) {
        @Suppress("UNCHECKED_CAST")
        val groups = performBlocking(AppDatabase.getInstance(context), true, false) { ConfigBlock(24).invoke(it) } as List<PlaceGroup>
        val names = groups.map { it.groupName } + context.getString(R.string.no_place_group)
        MaterialAlertDialogBuilder(context).setTitle(R.string.move_place_to_group).setItems(names.toTypedArray()) { _, which ->
            val groupId = groups.getOrNull(which)?.groupId
            context.writePlaces { it.execute("UPDATE place SET place_group_id = ? WHERE id = ?", groupId?.toLong(), place.id.toLong()) }
        }.show()
    }

    /** Moves the row at [from] to [to] in the shown order. */
    fun moveItem(from: Int, to: Int) {
        val order = currentList.toMutableList()
        order.add(to, order.removeAt(from))
        fragment.placeEdits = order
        submitList(order)
    }
}

/** Dragging a row up or down moves it in the list. */
class PlaceTouchCallback(val adapter: PlaceAdapter) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}

/** The editing screen's buttons: 0 back, 1 delete all shown places, 2 apply the order (and group name), 3 delete the group. */
class PlacesClickListener(val fragment: EditPlacesFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val group = fragment.placeGroup
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            1 -> {
                context.writePlaces { connection -> fragment.places.forEach { deletePlace(connection, (it as FavoritePlaceView).id) } }
                Snackbar.make(fragment.binding.root, R.string.message_all_places_deleted, Snackbar.LENGTH_SHORT).show()
            }
            2 -> {
                val name = fragment.binding.placeGroupInput.text?.toString().orEmpty()
                // A group keeps its name only when a name is given.
                if (group != null && name.isEmpty()) {
                    fragment.binding.inputLayoutPlaceGroup.error = context.getString(R.string.error_place_group_name)
                    return
                }
                context.writePlaces { connection ->
                    fragment.placeEdits.forEachIndexed { position, place ->
                        connection.execute("UPDATE place SET list_position = ? WHERE id = ?", position.toLong(), (place as FavoritePlaceView).id.toLong())
                    }
                    if (group != null) {
                        AppDatabase.getInstance(context).getPlaceGroupDao().insertAdapter.insert(connection, PlaceGroup(name, group.creationDate, group.groupId))
                    }
                }
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            else -> {
                context.writePlaces { connection ->
                    connection.execute("UPDATE place SET place_group_id = NULL WHERE place_group_id = ?", group!!.groupId!!.toLong())
                    connection.execute("DELETE FROM place_group WHERE id = ?", group.groupId.toLong())
                }
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }
}

/** Typing a group name clears the name's error. */
class PlaceNameTextWatcher(val sheet: AddPlaceSectionBottomSheet, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        sheet.binding.inputLayoutPlaceGroup.error = null
    }
}

/** The new-group sheet: 2 creates the group with the typed name, the chips (0, 1, 3 to 8) put their name in the field. */
class AddPlaceClickListener(val sheet: AddPlaceSectionBottomSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = sheet.binding
        if (kind != 2) {
            binding.placeGroupInput.setText((view as Chip).text)
            return
        }
        val name = binding.placeGroupInput.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            binding.inputLayoutPlaceGroup.error = sheet.getString(R.string.error_place_group_name)
            return
        }
        val context = sheet.requireContext()
        context.writePlaces { AppDatabase.getInstance(context).getPlaceGroupDao().insertAdapter.insert(it, PlaceGroup(name, System.currentTimeMillis(), null)) }
        sheet.dismiss()
    }
}
