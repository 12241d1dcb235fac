/*
 * Robolectric tests of the saved-places list, its editing screen, the add-group sheet and the
 * place search, each run on MainActivity with freshly reset stores. Places and groups are written
 * straight into AppDatabase and read back through query blocks, so each step checks both the
 * stored rows and what the screens show. Compose screens are read through their unmerged semantics
 * tree, ordered top to bottom, and tapped by invoking their OnClick actions. The editing screen is
 * read through the laid-out children of its RecyclerView. The idle helper advances the main
 * looper's clock in 20 ms steps, with short real sleeps for background threads, until a condition
 * holds, then runs one more 100 ms frame. The two shadow classes at the end replace the fused
 * location client and the geocoder, but only for tests that name them in @Config.
 */
package com.beltalia.michael.weather.places

import android.os.Looper
import java.time.Duration
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import android.Manifest
import android.app.Dialog
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.beltalia.michael.weather.ui.bottomsheets.AddPlaceSectionBottomSheet
import com.beltalia.michael.weather.ui.views.EditPlacesFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.util.Locale
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.uiCompose.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigBlock
import unnamed.Place

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    /**
     * The application instance is shared by every helper below for database access, permissions
     * and system services.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() = freshStores(context)

    @After
    fun stopStartedWork() = stopWork(context)

    /** Stores saved places in this order, the first one selected; returns their ids. */
    private fun storePlaces(vararg names: String): List<Int> {
        val places = AppDatabase.getInstance(context).getPlaceDao()
        // Each place gets its index as listPosition and a longitude of 15.0 plus its index. For
        // example, ("Graz", "Vienna") stores Graz at 15.0, position 0, selected, and Vienna at
        // 16.0, position 1. insertAndReturnId's Long id is narrowed to Int.
        return names.mapIndexed { i, name ->
            performBlocking(places.database, false, true) {
                places.insertAdapter.insertAndReturnId(it, Place(name = name, addressTitle = "$name, Austria", longitude = 15.0 + i,
                    latitude = 47.0, isSelected = i == 0, isFavorite = true, listPosition = i))
            }.toInt()
        }
    }

    private fun idle(activity: MainActivity, until: () -> Boolean = { true }) {
        // Runs at most 100 rounds of 20 ms looper time plus 10 ms real sleep, stopping early once
        // until() is true. It never fails on timeout, so the caller's assertions report what was
        // not reached.
        for (i in 1..100) {
            // Frames come with the clock: the list is laid out (and placed in order) in the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (until()) break
            Thread.sleep(10)
        }
        // One more frame lays out what the last step changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The last fragment added to the nav host is taken as the current screen. This also covers a
     * screen reached before the previous transaction's fragment has been removed.
     */
    private fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun nodes(fragment: Fragment): List<SemanticsNode> {
        // Collects depth first, with each node before its children, starting from the root itself.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The fragment's view must be a ComposeView whose first child is the compose root;
        // otherwise a cast throws. The unmerged tree keeps each text on its own node.
        return all(((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /** The texts on the compose screen, from top to bottom. */
    private fun texts(fragment: Fragment) = nodes(fragment).sortedBy { it.boundsInRoot.top }.flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /**
     * Taps the first node whose text matches exactly by calling its click action directly, without
     * a touch event. first throws NoSuchElementException if no node shows the text, and !! throws
     * if the node has no click action.
     */
    private fun tap(fragment: Fragment, text: String) =
        nodes(fragment).first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * The block's result is cast to a nullable Place, and listOfNotNull turns null into an empty
     * list, so "nothing selected" compares as emptyList.
     */
    private fun selected(): List<String> = (performBlocking(AppDatabase.getInstance(context), true, false) { ConfigBlock(18).invoke(it) }
        .let { listOfNotNull(it as Place?) }).map { it.name }

    @Test
    fun theListShowsTheSavedPlacesAndATappedOneBecomesTheSelectedPlaceThatHomeShows() {
        storePlaces("Graz", "Vienna", "Linz")
        val activity = launch().get()
        // The same route and argument are used by every test that opens the list from home.
        activity.navController.navigate(R.id.action_homeFragment_to_placesFragment, bundleOf("from_home_push" to true))
        // Four texts means three places plus the "Edit places" entry.
        idle(activity) { texts(current(activity)).size == 4 }
        val places = current(activity)
        assertEquals(R.id.placesFragment, activity.navController.currentDestination!!.id)
        assertEquals(listOf("Graz", "Vienna", "Linz", "Edit places"), texts(places))

        tap(places, "Vienna")
        idle(activity) { activity.navController.currentDestination!!.id == R.id.homeFragment }

        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        assertEquals(listOf("Vienna"), selected())
        idle(activity) { "Vienna" in shownTexts(activity.window.decorView) }
        assertTrue(shownTexts(activity.window.decorView).toString(), "Vienna" in shownTexts(activity.window.decorView))
    }

    /**
     * Every element of the block's result must be a Place; anything else throws
     * ClassCastException.
     */
    private fun placeRows(): List<Place> = (performBlocking(AppDatabase.getInstance(context), true, false) { ConfigBlock(16).invoke(it) } as List<*>).map { it as Place }

    private fun groups(): List<String?> = (performBlocking(AppDatabase.getInstance(context), true, false) { ConfigBlock(24).invoke(it) } as List<*>)
        .map { (it as unnamed.PlaceGroup).groupName }

    /** The names the editing screen's list shows. */
    private fun rows(edit: EditPlacesFragment): List<String> = edit.binding.placesRecyclerView.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).requireViewById<TextView>(R.id.place_name).text.toString() }
    }

    /**
     * Only laid-out children are searched, so first throws if the row is off screen or missing.
     */
    private fun row(edit: EditPlacesFragment, name: String): View = edit.binding.placesRecyclerView.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.requireViewById<TextView>(R.id.place_name).text == name }
    }

    @Test
    fun editingReordersRenamesGroupsMovesAndDeletesPlacesInTheDatabaseAndTheLists() {
        storePlaces("Graz", "Vienna", "Linz")
        val activity = launch().get()
        activity.navController.navigate(R.id.action_homeFragment_to_placesFragment, bundleOf("from_home_push" to true))
        idle(activity) { texts(current(activity)).size == 4 }
        tap(current(activity), "Edit places")
        idle(activity) { (current(activity) as? EditPlacesFragment)?.let { rows(it).size == 3 } == true }
        var edit = current(activity) as EditPlacesFragment
        assertEquals(listOf("Graz", "Vienna", "Linz"), rows(edit))

        // Dragging Graz below Vienna, then applying, writes the new order.
        val rv = edit.binding.placesRecyclerView
        // onMove is called directly rather than through a drag gesture, moving the row at position
        // 0 (Graz) to position 1. Only the apply button writes the new order to the database.
        unnamed.PlaceTouchCallback(edit.placeAdapter).onMove(rv, rv.findViewHolderForAdapterPosition(0)!!, rv.findViewHolderForAdapterPosition(1)!!)
        edit.binding.applyPlaceEditsButton.performClick()
        // Waits until the editing screen has closed and the list again shows three places plus its
        // entry.
        idle(activity) { current(activity) !is EditPlacesFragment && texts(current(activity)).size == 4 }
        assertEquals(listOf("Vienna", "Graz", "Linz"), placeRows().map { it.name })
        assertEquals(listOf("Vienna", "Graz", "Linz", "Edit places"), texts(current(activity)))

        // A new group from the sheet's suggestion.
        val sheet = AddPlaceSectionBottomSheet()
        // The sheet is shown from the current list screen's child fragment manager, and its
        // bindings are used only after idling.
        sheet.show(current(activity).childFragmentManager, "add_place_group")
        idle(activity)
        // The chip fills in the suggested name; the group is created only when the create button
        // is clicked.
        sheet.binding.familyChip.performClick()
        sheet.binding.createPlaceGroupButton.performClick()
        idle(activity)
        assertEquals(listOf("Family"), groups())

        // Linz moves into the group and leaves the list of places in no group; Graz is deleted.
        tap(current(activity), "Edit places")
        idle(activity) { (current(activity) as? EditPlacesFragment)?.let { rows(it).size == 3 } == true }
        edit = current(activity) as EditPlacesFragment
        // The move button opens a chooser dialog; its first item is the only group stored so far.
        row(edit, "Linz").requireViewById<View>(R.id.move_place_button).performClick()
        idle(activity)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        idle(activity) { rows(edit).size == 2 }
        assertEquals(listOf("Vienna", "Graz"), rows(edit))
        row(edit, "Graz").requireViewById<View>(R.id.delete_place_button).performClick()
        idle(activity) { rows(edit).size == 1 }
        assertEquals(listOf("Vienna"), rows(edit))
        // Graz is gone from the database, while Linz stays stored because it was moved into the
        // group, not deleted.
        assertEquals(listOf("Vienna", "Linz"), placeRows().map { it.name })
        val family = (performBlocking(AppDatabase.getInstance(context), true, false) { ConfigBlock(24).invoke(it) } as List<*>).single() as unnamed.PlaceGroup
        // The group ids follow placeRows' order: Vienna has none, and Linz has the group's id.
        assertEquals(listOf(null, family.groupId), placeRows().map { it.placeGroupId })

        // The list shows the group; its editing screen renames it.
        val toolbar = edit.binding.appbarLayout.collapsingToolbarToolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // The condition waits until the list has replaced the editing screen and shows the group's
        // name.
        idle(activity) { current(activity) !is EditPlacesFragment && "Family" in texts(current(activity)) }
        assertEquals(listOf("Vienna", "Linz", "Family", "Edit places"), texts(current(activity)))
        tap(current(activity), "Family")
        idle(activity) { (current(activity) as? EditPlacesFragment)?.let { rows(it).size == 1 } == true }
        edit = current(activity) as EditPlacesFragment
        assertEquals(listOf("Linz"), rows(edit))
        // Renaming only edits the input; nothing is stored until apply is clicked.
        edit.binding.placeGroupInput.setText("Relatives")
        edit.binding.applyPlaceEditsButton.performClick()
        idle(activity) { current(activity) !is EditPlacesFragment && "Relatives" in texts(current(activity)) }
        assertEquals(listOf("Relatives"), groups())
        assertEquals(listOf("Vienna", "Linz", "Relatives", "Edit places"), texts(current(activity)))

        // Delete all deletes the places in no group.
        tap(current(activity), "Edit places")
        idle(activity) { (current(activity) as? EditPlacesFragment)?.let { rows(it).size == 1 } == true }
        edit = current(activity) as EditPlacesFragment
        // Only places in no group are deleted, so Vienna goes and Linz in the renamed group stays.
        edit.binding.buttonDeleteAll.performClick()
        // The list being hidden marks the end of the deletion; the empty-state container is shown
        // in its place.
        idle(activity) { !edit.binding.placesRecyclerView.isShown }
        assertEquals(listOf("Linz"), placeRows().map { it.name })
        assertTrue(edit.binding.noPlacesStoredContainer.isShown)
    }

    @Test
    fun aGroupNeedsANameAndDeletingItKeepsItsPlaces() {
        // Only Graz's id is needed, to link Graz to the group below.
        val (graz, _) = storePlaces("Graz", "Vienna")
        val db = AppDatabase.getInstance(context)
        performBlocking(db, false, true) {
            // The 7 passed here is the value the UPDATE below writes as place_group_id, which
            // links Graz to this group.
            db.getPlaceGroupDao().insertAdapter.insert(it, unnamed.PlaceGroup("Family", 1L, 7))
            // Runs in the same write transaction as the insert, through a raw prepared statement.
            it.prepare("UPDATE place SET place_group_id = 7 WHERE id = $graz").use { st -> st.step() }
        }
        val activity = launch().get()
        activity.navController.navigate(R.id.action_homeFragment_to_placesFragment, bundleOf("from_home_push" to true))
        idle(activity) { texts(current(activity)).size == 4 }

        // The sheet creates no group without a name.
        val sheet = AddPlaceSectionBottomSheet()
        sheet.show(current(activity).childFragmentManager, "add_place_group")
        idle(activity)
        // Clicking create with the name left empty must only set the field's error.
        sheet.binding.createPlaceGroupButton.performClick()
        assertEquals("Enter a name", sheet.binding.inputLayoutPlaceGroup.error)
        assertEquals(listOf("Family"), groups())
        sheet.dismiss()
        idle(activity)

        tap(current(activity), "Family")
        idle(activity) { (current(activity) as? EditPlacesFragment)?.let { rows(it).size == 1 } == true }
        val edit = current(activity) as EditPlacesFragment
        // The name is cleared on the group's editing screen, where apply must refuse it in the
        // same way.
        edit.binding.placeGroupInput.setText("")
        edit.binding.applyPlaceEditsButton.performClick()
        idle(activity)
        assertEquals("Enter a name", edit.binding.inputLayoutPlaceGroup.error)
        // The refusal keeps the editing screen open instead of navigating back.
        assertEquals(R.id.editPlacesFragment, activity.navController.currentDestination!!.id)
        assertEquals(listOf("Family"), groups())

        edit.binding.deletePlaceGroupButton.performClick()
        // Three texts remain: Graz and Vienna, now in no group, plus the "Edit places" entry.
        idle(activity) { current(activity) !is EditPlacesFragment && texts(current(activity)).size == 3 }
        assertEquals(emptyList<String>(), groups())
        assertEquals(listOf("Graz" to null, "Vienna" to null), placeRows().map { it.name to it.placeGroupId })
        assertEquals(listOf("Graz", "Vienna", "Edit places"), texts(current(activity)))
    }

    private fun search(activity: MainActivity, args: android.os.Bundle? = null): Fragment {
        // The global action opens the search from any screen; args may be null.
        activity.navController.navigate(R.id.action_global_searchPlaceFragment, args)
        idle(activity)
        return current(activity)
    }

    @Test
    @Config(shadows = [DeviceLocation::class, GrazGeocoder::class])
    fun theLocationRowStoresTheCurrentLocationWithPermissionAndAsksForItWithout() {
        val activity = launch().get()
        // Without the permission the row asks for it and nothing is stored.
        var screen = search(activity)
        // With no location permission granted, tapping the row must start a permission request
        // instead of storing a place.
        tap(screen, "Use my current location")
        idle(activity)
        // Robolectric's activity shadow records the last permission request, including its request
        // code, which is needed to answer it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        // Denied: the row waits for the permission and the search stays open with it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { android.content.pm.PackageManager.PERMISSION_DENIED })
        idle(activity)
        assertEquals(unnamed.LocationCardState.LocationLoading,
            (screen as com.beltalia.michael.weather.uiCompose.fragments.SearchPlaceFragment).viewModel.uiState.value.cardState)
        assertTrue("Use my current location" in texts(screen))
        assertEquals(R.id.searchPlaceFragment, activity.navController.currentDestination!!.id)
        assertEquals(emptyList<Place>(), placeRows())

        // With it, the device's fix is stored as the location place, named by its address, and home shows it.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.07; longitude = 15.44 })
        // The search is popped and opened again, so a new screen starts with the permission
        // already granted.
        activity.navController.popBackStack()
        screen = search(activity)
        // The row must reach the Found state before it is tapped, otherwise there is no fix to
        // store.
        idle(activity) { (screen as com.beltalia.michael.weather.uiCompose.fragments.SearchPlaceFragment).viewModel.uiState.value.cardState is unnamed.LocationCardState.Found }
        tap(screen, "Use my current location")
        idle(activity) { activity.navController.currentDestination!!.id == R.id.homeFragment }
        // Cast without a null check, because a place must have been stored by now.
        val stored = performBlocking(AppDatabase.getInstance(context), true, false) { ConfigBlock(18).invoke(it) } as Place
        // The name Graz comes from GrazGeocoder.getFromLocation, which answers Graz for any
        // position.
        assertEquals(listOf("Graz", "true", "47.07"), listOf(stored.name, stored.isLocation.toString(), stored.latitude.toString()))
        idle(activity) { "Graz" in shownTexts(activity.window.decorView) }
        assertTrue(shownTexts(activity.window.decorView).toString(), "Graz" in shownTexts(activity.window.decorView))
    }

    /** Adding Graz on the search screen in add mode, with [count] places stored, shows a dialog titled [title] and stores nothing. */
    private fun addingIsRefused(count: Int, title: String) {
        // Stores places named "Place 0" through "Place count-1", with the first one selected.
        storePlaces(*Array(count) { "Place $it" })
        val activity = launch().get()
        val screen = search(activity, bundleOf("add_place_mode" to true))
        // The first node with a SetText action is the search field.
        val field = nodes(screen).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Graz"))
        idle(activity)
        // The IME action submits the search; GrazGeocoder answers the name "Graz" with its one
        // address.
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        idle(activity)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(shownTexts(dialog.window!!.decorView).toString(), title in shownTexts(dialog.window!!.decorView))
        // The stored count is unchanged, so the refused add stored nothing.
        assertEquals(count, placeRows().size)
        assertEquals(R.id.searchPlaceFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    @Config(shadows = [GrazGeocoder::class])
    fun theFreePlanAddsNoFifthPlace() = addingIsRefused(4, "Premium feature")

    @Test
    @Config(shadows = [GrazGeocoder::class])
    fun noPlanAddsAThirtyFirstPlace() = addingIsRefused(30, "Too many places")
}

/** The device's fused location: the last fix the device's location manager holds. */
@Implements(LocationServices::class)
class DeviceLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: android.content.Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                check(method.name == "getLastLocation") { method.name }
                // Returns a completed task holding the GPS provider's last-known fix, or null if
                // none has been set.
                Tasks.forResult(context.getSystemService(LocationManager::class.java)!!.getLastKnownLocation(LocationManager.GPS_PROVIDER))
            } as FusedLocationProviderClient
    }
}

/** The device's geocoder in these tests: it knows one town, by name and by position. */
@Implements(Geocoder::class)
class GrazGeocoder {
    /**
     * One fixed address is used for every lookup.
     */
    private val graz = Address(Locale.GERMANY).apply { locality = "Graz"; adminArea = "Styria"; countryName = "Austria"; latitude = 47.07; longitude = 15.44 }

    @Implementation
    fun getFromLocationName(name: String, maxResults: Int): List<Address> = if (name != "Graz") emptyList() else listOf(graz)

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOf(graz)
}
