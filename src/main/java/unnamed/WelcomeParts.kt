@file:OptIn(InternalComposeApi::class, ExperimentalForInheritanceCoroutinesApi::class)
package unnamed

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.fragments.help.WelcomeComposeFragment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/** An application's view model, as the welcome's view model extends it. */
open class AndroidViewModelBase(application: Application) : AndroidViewModel(application)

/** ReadBlock's name for the welcome's view model. */
typealias WelcomeViewModel = WeatherViewModel

/** The stored places, as the welcome reads them. */
class WeatherRepository(private val context: Context, private val variant: Int) {
    /** The selected place, again on each change of the places (null while none is stored). */
    fun observe(): ObservedFlow {
        val database = AppDatabase.getInstance(context)
        return ObservedFlow(database.invalidationTracker.createFlow("place").map {
            BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21))
        }.flowOn(Dispatchers.IO))
    }
}

class ObservedFlow(flow: Flow<Any?>) : Flow<Any?> by flow

/** The welcome's one-off events (a navigation), received by its content. */
class EventChannel(channel: Channel<Any?>) : Channel<Any?> by channel

class EventFlow(flow: Flow<Any?>) : Flow<Any?> by flow

object FlowUtils {
    @JvmStatic
    fun asFlow(channel: EventChannel) = EventFlow(channel.receiveAsFlow())
}

/** The welcome's state, set through compareAndSet as MutableStateFlow's update does. */
class MutableUiState(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial)

class StateFlowHolder(flow: StateFlow<Any?>) : StateFlow<Any?> by flow

object FlowSharing {
    @JvmStatic
    fun stateIn(flow: Flow<Any?>, scope: CoroutineScope, started: SharingStarted, initial: Any?) = StateFlowHolder(flow.stateIn(scope, started, initial))
}

/** SharingStarted.WhileSubscribed under its class's name. */
class WhileSubscribedStarted(stopTimeout: Long, replayExpiration: Long) :
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeout, replayExpiration)

/** A flow whose values first pass through the suspend [block] (onEach). */
class TransformedFlow(flow: Flow<Any?>, block: Function2<*, *, *>, mask: Int) : Flow<Any?> by flow.onEach({
    @Suppress("UNCHECKED_CAST")
    (block as suspend (Any?) -> Any?)(it)
})

/**
 * The welcome's state: the shown step ([page]) of [pageCount] (the notifications step only where
 * the app asks for that permission), the stored place, and whether notifications may be posted.
 */
data class SettingsUiState(
    val page: Int,
    val pageCount: Int,
    val placeArgs: Place?,
    val busy: Boolean,
    val notificationsAllowed: Boolean,
) {
    companion object {
        /** copy's compiled form: the set bits of [mask] keep the page (1), place (4), busy (8) and notifications (16). */
        @JvmStatic
        fun copy(state: SettingsUiState, page: Int, placeArgs: Place?, busy: Boolean, notificationsAllowed: Boolean, mask: Int) = state.copy(
            page = if (mask and 1 != 0) state.page else page,
            placeArgs = if (mask and 4 != 0) state.placeArgs else placeArgs,
            busy = if (mask and 8 != 0) state.busy else busy,
            notificationsAllowed = if (mask and 16 != 0) state.notificationsAllowed else notificationsAllowed,
        )
    }
}

/** What the welcome asks of its view model. */
sealed interface UiAction

class SelectPage(@JvmField val index: Int) : UiAction

object NavigateToSearch : UiAction

object RefreshAction : UiAction

object ScheduleAction : UiAction

object CancelAction : UiAction

class SetNotificationsEnabled(@JvmField val enabled: Boolean) : UiAction

object WhenBranches {
    @JvmStatic
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}

/** A failed action of the welcome is logged; the welcome stays as it is. */
class ActionHandler(private val viewModel: WeatherViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.w("WeatherViewModel", "welcome action failed", exception)
    }
}

/**
 * The view model's actions: 0 hands the search on to the content as an event, 2 sets the daily
 * forecast notifications of today and tomorrow, 3 reads the notification permission again, 4
 * cancels those notifications.
 */
class ActionJob(private val viewModel: WeatherViewModel, continuation: Continuation<*>?, private val case: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.getApplication<Application>()
        when (case) {
            0 -> viewModel.eventChannel.send(NavigateToSearch)
            2, 4 -> for (primary in listOf(true, false)) WeatherNotifier(context, 10).scheduleForecastAlarm(primary, case == 2)
            else -> {
                val allowed = Build.VERSION.SDK_INT < 33 || ContextCompatHelper.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == 0
                viewModel.uiState.update { SettingsUiState.copy(it as SettingsUiState, 0, null, false, allowed, 47) }
            }
        }
    }
}

/** The notifications answer: today's and tomorrow's forecast notifications are stored on or off and set. */
class ToggleTask(private val viewModel: WeatherViewModel, private val enabled: Boolean, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.getApplication<Application>()
        context.dataStore.edit(PreferenceUpdate(enabled, null, 6))
        context.dataStore.edit(PreferenceUpdate(enabled, null, 7))
        for (primary in listOf(true, false)) WeatherNotifier(context, 10).scheduleForecastAlarm(primary, enabled)
    }
}

/** LocationPermissionHelper.requestLocationPermission's default dismiss: nothing. */
class ActionLauncher(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

object ActivityResults {
    fun register(fragment: Fragment, callback: ActivityResultCallback<Map<String, Boolean>>,
        contract: ActivityResultContract<Array<String>, Map<String, Boolean>>): ResultLauncher =
        fragment.registerForActivityResult(contract, callback)
}

/** The welcome's permission requests: location, and on Android 13 and later, notifications. */
@Suppress("FunctionName")
fun ResultContract(kind: Int): ActivityResultContract<Array<String>, Map<String, Boolean>> =
    ActivityResultContracts.RequestMultiplePermissions()

/**
 * The answer to a welcome permission request: the notifications answer is stored and the welcome
 * goes on; after the location answer it goes to the search, which then offers the location.
 */
class WelcomeResultCallback(private val fragment: WelcomeComposeFragment, private val kind: Int) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val viewModel = fragment.viewModel.value
        val notifications = result[Manifest.permission.POST_NOTIFICATIONS]
        if (notifications != null) {
            viewModel.handleAction(SetNotificationsEnabled(notifications))
            viewModel.handleAction(SelectPage((viewModel.uiState.value as SettingsUiState).page + 1))
        } else {
            viewModel.handleAction(NavigateToSearch)
        }
    }
}

/**
 * The welcome (compiled form): its steps one at a time, the app, the place (searched for, or
 * found through the location), the forecast notifications where the app asks for them, and the
 * start, which opens home. The view model's search event runs WelcomeActions' search.
 */
class WelcomeContent(val fragment: WelcomeComposeFragment) : Function2<Composer, Int, Unit> {
    val scroll = ScrollState(0)
    val viewModel: WeatherViewModel get() = fragment.viewModel.value

    fun page(index: Int): () -> Unit = { viewModel.handleAction(SelectPage(index)) }

    override fun invoke(composer: Composer, changed: Int) {
        val state = ComposeParts.collect(viewModel.stateFlow, composer) as SettingsUiState
        val events: suspend CoroutineScope.() -> Unit = { viewModel.events.collect { WelcomeActions(fragment, 1).invoke() } }
        Effects.launchedEffect2(viewModel, fragment, events, composer)
        ComposeParts.column(LayoutModifiers.paddingAll(Modifier, 16f).verticalScroll(scroll), Step(state), composer)
    }

    inner class Step(val state: SettingsUiState) : Function3<ColumnScope, Composer, Int, Unit> {
        override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
            val last = state.pageCount - 1
            // The last page starts the app; a fourth page before it is the notifications step.
            val step = if (state.page >= last) 3 else if (state.page == 2) -1 else state.page
            // Each step has its own group.
            composer.startReplaceGroup(step + 10)
            when (step) {
                0 -> {
                    title(R.string.welcome_title, composer)
                    line(StringResources.text(R.string.welcome_description, composer), composer)
                    button(R.string.welcome_get_started, page(1), composer)
                }
                1 -> {
                    title(R.string.welcome_step_place_title, composer)
                    line(StringResources.text(R.string.welcome_step_place_description, composer), composer)
                    val place = state.placeArgs
                    composer.startReplaceGroup(if (place == null) 1 else 2)
                    if (place == null) {
                        button(R.string.welcome_search_place, WelcomeActions(fragment, 0), composer)
                        button(R.string.welcome_use_location, WelcomeActions(fragment, 3), composer)
                    } else {
                        line(place.name ?: "", composer)
                        button(R.string.continue_, page(2), composer)
                    }
                    composer.endReplaceGroup()
                }
                -1 -> {
                    // The first commit's notification step (ScreenContentLambda2, kind 4, and ScreenContentLambda3, case 20).
                    title(R.string.welcome_step_notifications_title, composer)
                    line(StringResources.text(R.string.welcome_step_notifications_description, composer), composer)
                    line(StringResources.text(R.string.welcome_step_notifications_available_list_header, composer), composer)
                    line(StringResources.text(R.string.welcome_step_notifications_available_list, composer), composer)
                    composer.startReplaceGroup(if (state.notificationsAllowed) 1 else 2)
                    if (!state.notificationsAllowed) {
                        button(R.string.grant_permission, { fragment.resultLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS)) }, composer)
                        button(R.string.later, page(3), composer)
                        line(StringResources.text(R.string.welcome_grant_permission_later_note, composer), composer)
                    } else {
                        line(StringResources.text(R.string.welcome_grant_permission_later_note, composer), composer)
                        button(R.string.continue_, page(3), composer)
                    }
                    composer.endReplaceGroup()
                }
                else -> {
                    title(R.string.welcome_done_title, composer)
                    line(StringResources.text(R.string.welcome_done_description, composer), composer)
                    button(R.string.welcome_start, WelcomeActions(fragment, 2), composer)
                }
            }
            composer.endReplaceGroup()
        }
    }

    fun title(id: Int, composer: Composer) = line(StringResources.text(id, composer), composer, TextStyle(fontSize = 24.sp))

    fun line(value: String, composer: Composer, style: TextStyle? = null) =
        TextBlock.text(value, Modifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 0)

    fun button(label: Int, onClick: Any, composer: Composer) =
        Buttons.textButton(onClick, Modifier, true, null, null, null, ButtonLabel(label), composer, 0, 0x38)
}
