/*
 * Draws the places screen as a hand-written composable. Each time invoke runs, it collects the
 * places and groups flows and passes both lists to Body. Body emits a clickable row for each
 * place, then one for each group, then an edit-places label. restorePlaces fills those flows from
 * the database through the same activity-scoped view model, and a new value recomposes the list.
 */
@file:OptIn(InternalComposeApi::class)
package com.beltalia.michael.weather.ui.views

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.room.util.performSuspending
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import unnamed.ComposeParts
import unnamed.ConfigBlock
import unnamed.Label
import unnamed.LayoutModifiers
import unnamed.Place
import unnamed.PlaceActionDispatcher
import unnamed.PlaceGroup
import unnamed.PlacesFragmentViewModel
import unnamed.TextWidgets
import unnamed.ThemeLocals
import unnamed.ThemeValues

/**
 * The places list (compiled form): the saved places, a tap selects one and goes home on it; the
 * place groups, a tap edits the group; and the way to edit the places that are in no group.
 */
class PlacesViewContent(val fragment: PlacesFragment) : Function2<Composer, Int, Unit> {
    /**
     * Scoped to the activity, so this is the same instance that restorePlaces writes into.
     */
    val state = ViewModelProvider(fragment.requireActivity())[PlacesFragmentViewModel::class.java]

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val places = ComposeParts.collect(state.places, composer) as List<Place>
        @Suppress("UNCHECKED_CAST")
        val groups = ComposeParts.collect(state.groups, composer) as List<PlaceGroup>
        // Pads the column by 16 on every side and hands it the freshly collected lists.
        ComposeParts.column(LayoutModifiers.paddingAll(Modifier, 16f), Body(places, groups), composer)
    }

    inner class Body(val places: List<Place>, val groups: List<PlaceGroup>) : Function3<ColumnScope, Composer, Int, Unit> {
        override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
            // The rows are one group per list, so a changed list replaces them.
            composer.startReplaceGroup(places.hashCode() * 31 + groups.hashCode())
            for (place in places) {
                // A new dispatcher with kind 5 is built for each click and receives the place's
                // id; kind 6 below receives the whole group.
                row(place.name, composer) { PlaceActionDispatcher(fragment, 5).invoke(place.id) }
            }
            for (group in groups) {
                row(group.groupName, composer) { PlaceActionDispatcher(fragment, 6).invoke(group) }
            }
            // This closes the keyed group before the label, so the label is not part of the rows
            // that are replaced when a list changes.
            composer.endReplaceGroup()
            // A tap navigates through the fragment's nav controller to the edit-places screen.
            Label(R.string.title_edit_places, Modifier.padding(vertical = 12.dp).clickable {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_placesFragment_to_editPlacesFragment)
            }).invoke(composer, 0)
        }

        private fun row(text: String?, composer: Composer, onClick: () -> Unit) {
            // The text color comes from the theme each time a row is drawn.
            val color = (composer.consume(ThemeLocals.THEME) as ThemeValues).colors.bodyText
            // Only the text, the clickable modifier and the color are set; the other parameters
            // get zero, false or null.
            TextWidgets.text(text, Modifier.padding(vertical = 12.dp).clickable(onClick = onClick), color, 0L, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 131066)
        }
    }
}

/** Reads the saved places, in list order, and the place groups into the list's state. */
suspend fun restorePlaces(fragment: PlacesFragment, context: Context) {
    val state = ViewModelProvider(fragment.requireActivity())[PlacesFragmentViewModel::class.java]
    val db = AppDatabase.getInstance(context)
    // Places and groups are read one after the other. Places are set first, so a composition in
    // between can show the new places with the old groups.
    @Suppress("UNCHECKED_CAST")
    state.places.value = performSuspending(db, true, false) { ConfigBlock(16).invoke(it) } as List<Place>
    @Suppress("UNCHECKED_CAST")
    state.groups.value = performSuspending(db, true, false) { ConfigBlock(24).invoke(it) } as List<PlaceGroup>
}
