/*
 * Runs one of twenty-one coroutine bodies, picked by an integer variant, and gives each body its
 * inputs by casting the two stored untyped parameters. A caller must build the instance with the
 * parameter types the chosen branch expects; a mismatch surfaces as a ClassCastException only when
 * the lambda is invoked. The branches cover place search and navigation, preference and database
 * writes, session refresh, snackbar timeouts, scroll mutation, flow collection and releasing a
 * view's composition context. Most branches return Unit, but branch 9 returns the result of
 * collect and branch 11 returns the executor's result.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.MutatePriority
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.findNavController
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.fragments.SearchPlaceFragment
import com.beltalia.michael.weather.uiCompose.fragments.bottomsheets.SelectIconStyleBottomSheet
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One instance runs the same branch every time it is invoked, because variant is fixed at
 * construction and param1 and param2 are read fresh on each call.
 */
class WeatherSuspendLambda(
    val param1: Any?,
    val param2: Any?,
    val variant: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves param1 null, so it only suits branches that read just param2, such as 5 and 13; with
     * branch 7, a null param1 makes the body return at once.
     */
    constructor(param2: Any?, variant: Int) : this(null, param2, variant)

    /**
     * Any variant outside 0 to 19, negatives included, falls through to releaseCompositionContext
     * rather than failing. The invoke argument reaches only branch 13.
     */
    override suspend fun invoke(p1: Any?): Any? = when (variant) {
        0 -> handlePlaceSelection()
        1 -> locateCurrentPlace()
        2 -> searchPlaces()
        3 -> saveIconStyle()
        4 -> updateSessionOnForeground()
        5 -> drainMessages()
        6 -> runUserInputMutation()
        7 -> dismissSnackbarAfterTimeout()
        8 -> animateToZero()
        9 -> collectInteractions()
        10 -> awaitThenRun()
        11 -> executeRequest()
        12 -> loadThenFinish()
        13 -> emitValue(p1)
        14 -> collectEvents()
        15 -> saveWeatherProvider()
        16 -> collectForecastSummary()
        17 -> scrollToSelectedPage()
        18 -> reportError()
        19 -> saveWidgetConfig()
        else -> releaseCompositionContext()
    }

    /**
     * Navigates only when the selection callback returns true. navigateToPlacesOnSelect takes
     * precedence over popBackOnSelect, and when both are false the user goes home with the
     * place-selected animation flags set.
     */
    private suspend fun handlePlaceSelection(): Any? {
        val fragment = param2 as SearchPlaceFragment
        @Suppress("UNCHECKED_CAST")
        val selectPlace = param1 as suspend () -> Boolean
        if (selectPlace()) {
            val state = fragment.viewModel.uiState.value as SearchPlaceUiState
            val navigateToPlaces = state.navigateToPlacesOnSelect
            val popBack = state.popBackOnSelect
            val navController = fragment.findNavController()
            if (navigateToPlaces) {
                navController.navigate(
                    R.id.action_searchPlaceFragment_to_placesFragment,
                    bundleOf("from_search_place" to true),
                )
            } else if (popBack) {
                navController.popBackStack()
            } else {
                navController.navigate(
                    R.id.action_searchPlaceFragment_to_homeFragment,
                    bundleOf(
                        "animate_place_selected" to true,
                        "bundle_key_is_from_search_places_screen" to true,
                    ),
                )
            }
        }
        return Unit
    }

    /**
     * A null location and any exception other than LocationUnavailableException both end in
     * CurrentLocationFailed. Only that specific exception yields CurrentLocationUnavailable.
     */
    private suspend fun locateCurrentPlace(): Any? {
        val viewModel = param2 as SearchPlaceViewModel
        val uiState = viewModel.mutableUiState
        try {
            val location = viewModel.locationProvider.getLocation(false)
            if (location == null) {
                uiState.update { it.copy(currentLocation = CurrentLocationFailed) }
                return Unit
            }
            val geocoder = Geocoder(viewModel.getApplication<Application>(), Locale.getDefault())
            val latitude = location.latitude
            val longitude = location.longitude
            // Reverse geocoding runs on the IO dispatcher so the blocking Geocoder call stays off
            // the caller's thread. A null address still produces CurrentLocationFound with the raw
            // coordinates.
            val address: Address? =
                withContext(Dispatchers.IO, ReverseGeocodeTask(geocoder, latitude, longitude, null))
            uiState.update {
                it.copy(currentLocation = CurrentLocationFound(address, location.latitude, location.longitude))
            }
        } catch (e: Exception) {
            if (e is LocationUnavailableException) {
                uiState.update { it.copy(currentLocation = CurrentLocationUnavailable) }
            } else {
                uiState.update { it.copy(currentLocation = CurrentLocationFailed) }
            }
        }
        return Unit
    }

    private suspend fun searchPlaces(): Any? {
        (param1 as SearchPlaceViewModel).search(param2 as String)
        return Unit
    }

    /**
     * Passes the enum constant's name, not the constant itself, to the edit block. The trailing 1
     * selects the PreferenceWriter branch, while branch 15 passes 2.
     */
    private suspend fun saveIconStyle(): Any? {
        val userPreferences = (param1 as SelectIconStyleBottomSheet).userPreferences
        val styleName = (param2 as DisplayStyle).name
        userPreferences.context.dataStore.edit(PreferenceWriter(styleName, null, 1))
        return Unit
    }

    /**
     * A failed data store update is only logged unless the in-memory session has expired. In that
     * case a fresh session is generated from the old details, kept locally with lastBackgrounded
     * cleared, published, and announced to subscribers as FALLBACK.
     */
    private suspend fun updateSessionOnForeground(): Any? {
        val sessionData = param2 as SessionData
        val repository = param1 as SessionRepository
        try {
            repository.sessionDataStore.updateData(SessionDataUpdate(repository, null, 1))
        } catch (e: Exception) {
            Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
            if (repository.isSessionExpired(sessionData)) {
                val newSession = repository.sessionGenerator.generateNewSession(sessionData.sessionDetails)
                repository.localSessionData = sessionData.copy(sessionDetails = newSession, lastBackgrounded = null)
                val publisher = repository.sessionPublisher
                // Publishing runs in a new scope on the publisher's background context, so it is
                // not cancelled along with this coroutine.
                CoroutineScope(publisher.backgroundContext).launch(block = PublishSessionTask(publisher, newSession, null))
                repository.notifySubscribers(newSession.sessionId, SessionChangeType.FALLBACK)
            }
        }
        return Unit
    }

    /**
     * Requires a positive counter on entry, otherwise check throws IllegalStateException. The
     * scope is checked before each receive so a cancelled actor stops between messages.
     */
    private suspend fun drainMessages(): Any? {
        val actor = param2 as MessageActor
        check((actor.remainingMessages.counter as AtomicInteger).get() > 0)
        do {
            actor.scope.coroutineContext.ensureActive()
            val consumer = actor.consumeMessage
            val message = actor.messageQueue.receive()
            consumer(message)
        } while ((actor.remainingMessages.counter as AtomicInteger).decrementAndGet() != 0)
        return Unit
    }

    /**
     * scrollInProgress stays true for the whole mutation, and the finally block resets it even
     * when the mutation throws or is cancelled.
     */
    private suspend fun runUserInputMutation(): Any? {
        val controller = param1 as ScrollableController
        val scrollInProgress = controller.scrollInProgress
        scrollInProgress.value = true
        try {
            val mutator = controller.mutator
            val scrollScope = controller.scrollScope
            val action = param2 as ScrollAction
            coroutineScope(MutateTask(MutatePriority.UserInput, mutator, action, scrollScope, null))
        } finally {
            scrollInProgress.value = false
        }
        return Unit
    }

    /**
     * Duration ordinal 0 maps to 4000 ms, ordinal 1 to 10000 ms, and ordinal 2 to Long.MAX_VALUE,
     * which effectively never dismisses.
     */
    private suspend fun dismissSnackbarAfterTimeout(): Any? {
        val snackbar = param1 as ShownSnackbar? ?: return Unit
        val accessibility = param2 as AccessibilityInfo?
        val duration = when (snackbar.visuals.duration.ordinal) {
            0 -> 4000L
            1 -> 10000L
            2 -> Long.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
        var timeout = Long.MAX_VALUE
        if (accessibility != null) {
            val manager = (accessibility as AndroidAccessibilityInfo).accessibilityManager
            // Only a finite duration on API 29 or later asks the accessibility manager for a
            // recommended timeout, with the icon and text content flags. For example, ordinal 1
            // requests a recommendation for 10000 ms. A recommendation of Int.MAX_VALUE leaves the
            // timeout at Long.MAX_VALUE.
            if (duration < Int.MAX_VALUE && Build.VERSION.SDK_INT >= 29) {
                val recommended = manager.getRecommendedTimeoutMillis(
                    duration.toInt(),
                    AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT,
                )
                if (recommended != Int.MAX_VALUE) {
                    timeout = recommended.toLong()
                }
            } else {
                timeout = duration
            }
        } else {
            timeout = duration
        }
        delay(timeout)
        val continuation = snackbar.continuation
        // Resumes only a continuation that is still active, because the snackbar may already have
        // been answered and resuming a completed continuation throws.
        if (continuation.isActive) {
            continuation.resume(SnackbarOutcome.Dismissed)
        }
        return Unit
    }

    private suspend fun animateToZero(): Any? {
        val animatable = (param1 as ValueHolder).value as AnimatableValue
        animatable.animateTo(0.0f, param2 as AnimationSettings)
        return Unit
    }

    /**
     * All three flags are cleared before collecting so no pressed, hovered or focused state
     * carries over from an earlier collection.
     */
    private suspend fun collectInteractions(): Any? {
        val flags = (param1 as InteractionNode).interactionFlags
        val source = param2 as InteractionSourceHolder
        val pressInteractions = PendingInteractions()
        val hoverInteractions = PendingInteractions()
        val focusInteractions = PendingInteractions()
        flags.setPressed(false)
        flags.setHovered(false)
        flags.setFocused(false)
        // The interaction flow never completes, so this suspends for the rest of the job.
        return source.interactions.collect(
            InteractionCollector(pressInteractions, flags, hoverInteractions, focusInteractions, 1),
        )
    }

    /**
     * The follow-up action runs only if await returns normally; an exception from await skips it.
     */
    private suspend fun awaitThenRun(): Any? {
        (param1 as PendingWork).await()
        (param2 as FollowUpAction).run()
        return Unit
    }

    private suspend fun executeRequest(): Any? =
        (param1 as RequestHandler).executor.execute(param2 as Request)

    /**
     * onFinished runs whether the load succeeds, throws or is cancelled, and any exception still
     * propagates afterwards.
     */
    private suspend fun loadThenFinish(): Any? {
        val onFinished = param2 as Function0<*>
        try {
            (param1 as SetLoader).load()
        } finally {
            onFinished()
        }
        return Unit
    }

    /**
     * This is the only branch that consumes the argument passed to invoke.
     */
    private suspend fun emitValue(value: Any?): Any? {
        (param2 as Collector).emit(value)
        return Unit
    }

    private suspend fun collectEvents(): Any? {
        (param1 as EventPublisher).events.collect(CapturedCollector(param2 as Context, 10))
        return Unit
    }

    /**
     * The cached provider is set before the disk write, so in-memory readers see the new provider
     * even while the edit is suspended or if it fails.
     */
    private suspend fun saveWeatherProvider(): Any? {
        val userPreferences = (param1 as WeatherProviderSelector).userPreferences
        val providerName = (param2 as WeatherProvider).name
        ClockPreferences.cachedProvider = providerName
        userPreferences.context.dataStore.edit(PreferenceWriter(providerName, null, 2))
        logEvent("pref_weather_provider_" + (param2 as WeatherProvider).name)
        return Unit
    }

    private suspend fun collectForecastSummary(): Any? {
        val viewModel = param1 as ForecastSummaryViewModel
        val placeId = (param2 as Place).id
        val dao = viewModel.repository.dao as ForecastSummaryDao
        // Re-runs the query for this place whenever the forecast_summary table changes. Collection
        // returns only when that flow completes.
        val summaries = observeTables(dao.database, arrayOf("forecast_summary"), ForecastSummaryQuery(placeId, dao, 1))
        summaries.collect(CapturedCollector(viewModel, 11))
        return Unit
    }

    private suspend fun scrollToSelectedPage(): Any? {
        val pager = param1 as PagerController
        val selection = param2 as PageSelectionState
        // Scrolls only when the pager is not already on the selected page, which avoids a
        // redundant scroll.
        if (pager.currentPage != (selection.value as PageSelection).page) {
            val page = (selection.value as PageSelection).page
            scrollToPage(pager, page)
        }
        return Unit
    }

    private suspend fun reportError(): Any? {
        val events = (param1 as ErrorReportingViewModel).events
        val error = param2 as Throwable
        // A throwable without a message is reported as "Unknown error".
        events.send(ErrorEvent(error.message ?: "Unknown error"))
        return Unit
    }

    private suspend fun saveWidgetConfig(): Any? {
        val config = param2 as WidgetConfig
        val repository = (param1 as WidgetConfigViewModel).repository
        // Throws NullPointerException when the config has no widget id.
        val widgetId = config.appWidgetId!!
        val existing = queryBlocking(
            (repository.dao as WidgetConfigDao).database,
            true,
            false,
            WidgetIdQuery(widgetId, 23),
        ) as WidgetConfig?
        if (existing != null) {
            config.id = existing.id
            repository.update(config)
        } else {
            val dao = repository.dao as WidgetConfigDao
            writeSuspending(dao.database, false, true, InsertWidgetConfig(dao, config, 0))
        }
        return Unit
    }

    /**
     * Suspends until the recomposer state satisfies the predicate. The finally block clears the
     * view's composition context tag even on cancellation, but only if the tag still points at
     * this recomposer, so a context set by another recomposer is left in place.
     */
    private suspend fun releaseCompositionContext(): Any? {
        val recomposer = param1 as ViewRecomposer
        val view = param2 as View
        try {
            firstMatching(recomposer.state, StatePredicate(2, null, 5))
        } finally {
            if (compositionContextOf(view) === recomposer) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
        return Unit
    }
}
