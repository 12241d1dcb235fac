@file:OptIn(InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.fragments.SearchPlaceFragment

/**
 * The place search screen (compiled form): the search field, the row that adds the current
 * location and, by the search state, the predictions or the no-results message.
 */
class SearchPlaceContent(val fragment: SearchPlaceFragment) : Function2<Composer, Int, Unit> {
    val actions = SearchPlaceActions(fragment)
    val listState = SearchListState()

    override fun invoke(composer: Composer, changed: Int) {
        val state = ComposeParts.collect(fragment.viewModel.uiState, composer) as PlaceSearchUiState
        ComposeParts.column(LayoutModifiers.paddingAll(Modifier, 16f), Body(state), composer)
    }

    inner class Body(val state: PlaceSearchUiState) : Function3<ColumnScope, Composer, Int, Unit> {
        override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
            ComposeParts.searchField(state.query, actions::onQueryChange, SizeModifiers.fillMaxWidth(Modifier, 1f),
                Label(R.string.search_place_hint), actions.keyboardOptions, actions.keyboardActions, composer)
            Label(R.string.determine_weather_location, Modifier.padding(vertical = 12.dp).clickable(!state.isBusy) { actions.onLocation() })
                .invoke(composer, 0)
            // Each search state has its own group, so a change of state swaps the content.
            val results = state.searchState
            composer.startReplaceGroup(if (results is SearchResultState.ResultsFound) 1 else if (results == SearchResultState.NoResults) 2 else 3)
            if (results is SearchResultState.ResultsFound) {
                SearchResults(results.places, !state.isBusy, listState, SelectPlace(actions), Modifier, composer, 0)
            } else if (results == SearchResultState.NoResults) {
                NoSearchResults(Modifier, composer, 0)
            }
            composer.endReplaceGroup()
        }
    }
}

/** A chosen prediction goes to the actions. */
class SelectPlace(val actions: SearchPlaceActions) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(place: Any?) = actions.onSelect(place)
}

/** A line of text from the app's strings. */
class Label(val id: Int, val modifier: Modifier = Modifier) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val color = (composer.consume(ThemeLocals.THEME) as ThemeValues).colors.bodyText
        TextWidgets.text(StringResources.text(id, composer), modifier, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 0, 0, 131066)
    }
}
