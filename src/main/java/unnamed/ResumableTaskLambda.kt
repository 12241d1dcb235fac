/*
 * Runs one of 29 numbered suspend tasks, plus a default fling task, chosen by an integer kind. The
 * tasks cover place and group database work for a places view model, session settings handling,
 * geocoding, preference edits, event forwarding, scrolling and flings. Each task casts its inputs
 * from the two mutable slots first and second to the types that kind expects, and some also cast
 * the invocation argument, usually the caller's CoroutineScope. Most tasks return Unit, while some
 * return a value such as an Address, a preference or a request result. Kind 1 builds fresh kind-0
 * instances for each place, so both slots must be filled before invoke runs.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassifier
import com.beltalia.michael.weather.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Suspend task whose behaviour is selected by [kind]; [first] and [second] hold the
 * captured values and the invocation argument is passed to the kinds that need it.
 */
class ResumableTaskLambda(
    val kind: Int,
    var first: Any? = null,
    var second: Any? = null,
) : suspend (Any?) -> Any? {

    /**
     * Any kind outside 0..28 falls to fling, which then depends on the slot casts to FlingSpec and
     * ScrollNode. Kinds 1, 14, 17, 20, 21, 27 and 28 cast the argument before their task starts,
     * so a wrong or null argument throws before any work is done.
     */
    override suspend fun invoke(argument: Any?): Any? = when (kind) {
        0 -> deletePlace()
        1 -> deleteAllPlaces(argument as CoroutineScope)
        2 -> saveGroup()
        3 -> selectGroup()
        4 -> renameGroup()
        5 -> startLifecycleListening()
        6 -> collectItems()
        7 -> runGeocodeTask()
        8 -> executeRequest()
        9 -> editPreferences()
        10 -> readPreference()
        11 -> handleEvents()
        12 -> runLoop()
        13 -> completeGate()
        14 -> processInput(argument as ProcessorInput)
        15 -> handleUri()
        16 -> forwardEvents()
        17 -> processFlings(argument as CoroutineScope)
        18 -> reportConstraintTimeout()
        19 -> scrollByUser()
        20 -> receiveWhileLaunched(argument as CoroutineScope)
        21 -> runAction(argument as ValueEvent)
        22 -> runInvokeTask()
        23 -> applyTheme()
        24 -> showSnackbar()
        25 -> runClassifierTask()
        26 -> runTask()
        27 -> storeSettings(argument as JSONObject)
        28 -> observeState(argument as CoroutineScope)
        else -> fling()
    }

    private suspend fun deletePlace(): Any? {
        val viewModel = first as PlacesViewModel
        val place = second as Place
        // coroutineScope returns only after the cleanup lambda and any children it starts have
        // finished, so that cleanup completes before the place row is deleted.
        coroutineScope(PlaceCleanupLambda(viewModel, place.id, null, 2))
        viewModel.placeUpdater.deletePlace(place.id)
        return Unit
    }

    private suspend fun deleteAllPlaces(scope: CoroutineScope): Any? {
        val viewModel = first as PlacesViewModel
        val uiState = viewModel.uiState
        val groupId = uiState.value.selectedGroup?.groupId
        val placeDataSource = viewModel.placeUpdater.placeDataSource
        // With no selected group, the query block takes no group id; otherwise the selected
        // group's id is passed to the query.
        val places = if (groupId == null) {
            runInDatabase(placeDataSource.db, true, false, ConfigBlock(15))
        } else {
            runInDatabase(placeDataSource.db, true, false, WeatherQueryFunction(groupId, 18))
        }
        // Each place is deleted in its own child of the caller's scope through a kind-0 instance.
        // awaitAll rethrows the first failure, so the dialog closes and the snackbar is sent only
        // when every deletion succeeds. An empty list reaches both immediately.
        places.map { place -> scope.async(block = ResumableTaskLambda(0, viewModel, place)) }.awaitAll()
        uiState.update { it.copy(isDeleteAllDialogVisible = false) }
        viewModel.eventChannel.send(
            ShowSnackBar(viewModel.getApplication<Application>().getString(R.string.message_all_places_deleted))
        )
        return Unit
    }

    private suspend fun saveGroup(): Any? {
        val viewModel = first as PlacesViewModel
        val group = second as PlaceGroup
        val groupDao = viewModel.placeGroupStore.dao
        // Writes through GroupWriteLambda in mode 0, whereas renameGroup uses mode 1 on the same
        // DAO.
        runInDatabase(groupDao.db, false, true, GroupWriteLambda(groupDao, group, 0))
        return Unit
    }

    private suspend fun selectGroup(): Any? {
        val viewModel = first as PlacesViewModel
        val event = second as GroupSelected
        val group = event.group
        val source = viewModel.placeGroupDataSource
        // A null group in the event selects the query without a group id; otherwise groupId must
        // be non-null, or !! throws NullPointerException.
        val places = if (group == null) {
            runInDatabase(source.dao.db, true, false, ConfigBlock(16))
        } else {
            runInDatabase(source.dao.db, true, false, WeatherQueryFunction(group.groupId!!, 8))
        }
        // A single update sets the places, selected group and displayed name together and resets
        // the input and error flag. A null group displays an empty name.
        viewModel.uiState.update {
            val selected = event.group
            it.copy(
                places = toStableList(places),
                selectedGroup = selected,
                groupName = selected?.groupName ?: "",
                groupNameInput = "",
                isGroupNameError = false,
            )
        }
        return Unit
    }

    private suspend fun renameGroup(): Any? {
        val viewModel = first as PlacesViewModel
        val uiState = viewModel.uiState
        val state = uiState.value
        val group = state.selectedGroup
        val name = state.groupNameInput
        // With no selected group, nothing changes. An empty input only sets the error flag and
        // keeps the dialog open. A name of a single space is not empty, so it passes this check.
        if (group == null) {
            return Unit
        }
        if (name.isEmpty()) {
            uiState.update { it.copy(isGroupNameError = true) }
            return Unit
        }
        val groupDao = viewModel.placeGroupStore.dao
        // Keeps the original creation date and id and replaces only the name.
        val renamed = PlaceGroup(name, group.creationDate, group.groupId)
        runInDatabase(groupDao.db, false, true, GroupWriteLambda(groupDao, renamed, 1))
        // groupName comes from the snapshot read before the write, so text typed into the input
        // during the write is not shown.
        uiState.update { it.copy(groupName = state.groupNameInput, isEditGroupDialogVisible = false) }
        viewModel.eventChannel.send(
            ShowSnackBar(viewModel.getApplication<Application>().getString(R.string.message_place_group_updated))
        )
        return Unit
    }

    private suspend fun startLifecycleListening(): Any? {
        val starter = first as SessionsStarter
        val settings = starter.settings
        val subscribers = SessionSubscribers.getRegisteredSubscribers()
        // If no registered subscriber has data collection enabled, settings are not refreshed and
        // no listener is added. An empty subscriber map takes this path too.
        if (subscribers.values.none { it.subscriber.isDataCollectionEnabled }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return Unit
        }
        // The refresh runs before the enabled flag is read below.
        settings.updateSettings()
        // Local overrides win over remote settings; sessions are enabled when neither is set
        val enabled = settings.localOverrides.sessionsEnabled ?: settings.remoteSettings.sessionsEnabled ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val app = starter.app
            app.checkNotDeleted()
            app.lifecycleListeners.add(LifecycleListenerLambda(16))
        }
        return Unit
    }

    private suspend fun collectItems(): Any? {
        val items = ArrayList<Any?>()
        (first as FlowSource).flow.collect(CollectorLambda(2, items, second as ItemSink))
        return Unit
    }

    private suspend fun runGeocodeTask(): Any? {
        val query = first as String
        val geocoder = second as Geocoder
        // A blank query such as two spaces returns null without calling the geocoder. Only one
        // result is requested, and the first match, if any, is returned.
        return if (query.isBlank()) {
            null
        } else {
            try {
                // Below API 33 the blocking overload is used, and it may return null. From API 33
                // the listener overload is bridged into the coroutine, and onError resumes with
                // null. Together with the catch, every failure path therefore yields null rather
                // than an exception.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocationName(query, 1)?.firstOrNull()
                } else {
                    suspendCancellableCoroutine<Address?> { continuation ->
                        geocoder.getFromLocationName(query, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                continuation.resume(addresses.firstOrNull())
                            }

                            override fun onError(errorMessage: String?) {
                                continuation.resume(null)
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    private suspend fun executeRequest(): Any? {
        val engine = first as RequestEngine
        // A context with no Job, or one whose Job has completed or been cancelled, counts as
        // closed, and the request is never executed.
        val job = engine.coroutineContext[Job]
        if (job == null || !job.isActive) {
            throw EngineClosedException("Client already closed", 0)
        }
        return engine.execute(second as RequestData)
    }

    private suspend fun editPreferences(): Any? {
        val storage = first as PreferencesStorage
        val editInProgress = storage.editInProgress
        // The flag rejects a nested edit with IllegalStateException from error. The finally block
        // clears the flag even when the transform throws, so later edits are not blocked.
        if (editInProgress.get() == true) {
            error("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        editInProgress.set(true)
        try {
            @Suppress("UNCHECKED_CAST")
            return editStore(storage.dataStore, EditTransformLambda(second as (Any?) -> Unit, null))
        } finally {
            editInProgress.set(false)
        }
    }

    private suspend fun readPreference(): Any? {
        // Reads only the first emitted snapshot. An empty flow or an absent key both return null.
        val preferences = (first as PreferencesStorage).dataStore.data.firstOrNull()
        return preferences?.get(second as PreferenceKey)
    }

    private suspend fun handleEvents(): Any? {
        awaitEach(first as EventSource, HandlerLambda(second as EventHandler, null, 1))
        return Unit
    }

    /**
     * runForever does not return normally, so this task ends only through an exception or
     * cancellation.
     */
    private suspend fun runLoop(): Nothing =
        runForever(first as LoopHost, second as BlockLambda)

    private suspend fun completeGate(): Any? {
        val holder = first as GateHolder
        // The value is offered only after await on the gate resumes.
        holder.gate.await()
        holder.gate.offer(second)
        return Unit
    }

    private suspend fun processInput(input: ProcessorInput): Any? {
        (second as InputProcessor).process(input)
        return Unit
    }

    private suspend fun handleUri(): Any? {
        (first as UriTaskHost).handler.handleUri(second as Uri)
        return Unit
    }

    /**
     * collect does not return normally here, so the task ends only through cancellation or an
     * exception.
     */
    private suspend fun forwardEvents(): Nothing =
        (first as EventFlow).collect(ForwardingCollector(second as EventReceiver, 6))

    private suspend fun processFlings(scope: CoroutineScope): Any? {
        val handler = second as FlingHandler
        try {
            // Runs until the scope is cancelled, handling one event at a time, and receive
            // suspends while no event is queued. The threshold and step are converted through
            // density for each event. At density 2.0, for example, they become 12 and 2 pixels.
            while (scope.coroutineContext.isActive) {
                val event = handler.events.receive()
                val threshold = handler.density.toPx(6.0f)
                val step = handler.density.toPx(1.0f)
                handler.handleFling(handler.scrollTarget, event, threshold, step)
            }
        } finally {
            // Runs on cancellation, failure or normal exit alike, so currentFling is always
            // cleared when the loop stops.
            handler.currentFling = null
        }
        return Unit
    }

    private suspend fun reportConstraintTimeout(): Any? {
        // If this coroutine is still running after 1000 ms, it logs the timeout and sends
        // ConstraintState(7) to the producer.
        delay(1000L)
        WorkLogger.get().debug(
            networkConstraintTag,
            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
        )
        (second as ConstraintProducer).trySend(ConstraintState(7))
        return Unit
    }

    private suspend fun scrollByUser(): Any? {
        // The second slot must hold a suspend block, which scroll runs at UserInput priority.
        @Suppress("UNCHECKED_CAST")
        (first as ScrollHost).scrollTarget.scroll(InputPriority.UserInput, second as suspend (Any?) -> Unit)
        return Unit
    }

    private suspend fun receiveWhileLaunched(scope: CoroutineScope): Any? {
        // The helper job lives only as long as the receive. finally cancels it whether receive
        // returns, throws or is cancelled.
        val job = scope.launch(block = LaunchedLambda(2, null))
        try {
            return (second as EventQueue).receive()
        } finally {
            job.cancel(null)
        }
    }

    private suspend fun runAction(event: ValueEvent): Any? {
        (second as ActionHolder).action(event.value)
        return Unit
    }

    private suspend fun runInvokeTask(): Any? {
        @Suppress("UNCHECKED_CAST")
        val block = first as suspend (Any?) -> Any?
        val value = second
        // Returns the block's result unchanged, including null.
        return block(value)
    }

    private suspend fun applyTheme(): Any? {
        val applier = first as ThemeApplier
        val context = second as Context
        // valueOf throws IllegalArgumentException when the stored name is not a SettingMode
        // constant. The apply block then runs on Dispatchers.IO, and this task waits for it to
        // finish.
        val mode = SettingMode.valueOf(AppSettings(context).readMode())
        withContext(Dispatchers.IO, BlockLambda(applier, context, mode, null, 9))
        return Unit
    }

    private suspend fun showSnackbar(): Any? {
        val request = second as SnackbarRequest
        val result = (first as SnackbarHost).showMessage(request.message)
        // Only ActionPerformed runs onAction, and every other outcome runs onDismiss, so exactly
        // one callback fires for each message.
        if (result == SnackbarOutcome.ActionPerformed) {
            request.onAction()
        } else {
            request.onDismiss()
        }
        return Unit
    }

    private suspend fun runClassifierTask(): Any? {
        val classifier = first as TextClassifier?
        if (classifier != null) {
            @Suppress("UNCHECKED_CAST")
            val block = second as suspend (TextClassifier) -> Any?
            return block(classifier)
        }
        return null
    }

    private suspend fun runTask(): Any? {
        return (first as TaskRunner).execute(second as TaskInput, 1)
    }

    private suspend fun storeSettings(settings: JSONObject): Any? {
        val remoteSettings = second as RemoteSessionSettings
        Log.d("FirebaseSessions", "Fetched settings: $settings")
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null
        // Every key is optional, and a missing key leaves its value null. A missing app_quality
        // object leaves all four values null.
        if (settings.has("app_quality")) {
            val appQuality = settings.get("app_quality") as JSONObject
            // If a JSONException is thrown here, the values assigned before it are kept, the rest
            // stay null, and the error is only logged.
            try {
                sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                    appQuality.get("sessions_enabled") as Boolean
                } else {
                    null
                }
                samplingRate = if (appQuality.has("sampling_rate")) {
                    appQuality.get("sampling_rate") as Double
                } else {
                    null
                }
                sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                    appQuality.get("session_timeout_seconds") as Int
                } else {
                    null
                }
                if (appQuality.has("cache_duration")) {
                    cacheDuration = appQuality.get("cache_duration") as Int
                }
            } catch (e: JSONException) {
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
            }
        }
        val settingsCache = remoteSettings.settingsCache
        // Only the cache duration has a fallback, DEFAULT_CACHE_DURATION. The other three values
        // stay null when absent.
        val cacheDurationSeconds = cacheDuration ?: RemoteSessionSettings.DEFAULT_CACHE_DURATION
        // The time provider must be a SystemTimeProvider, or this cast throws.
        val fetchTime = (remoteSettings.timeProvider as SystemTimeProvider).currentTime().timestamp
        // Configs are stored even when app_quality was absent or parsing failed, with null fields
        // and the current fetch time.
        settingsCache.updateConfigs(
            SessionConfigs(sessionsEnabled, samplingRate, sessionTimeoutSeconds, cacheDurationSeconds, fetchTime)
        )
        return Unit
    }

    private suspend fun observeState(scope: CoroutineScope): Any? {
        val host = second as StateObserverHost
        // The collector receives both the host and the caller's scope, and this task suspends for
        // as long as the collection runs.
        host.state.flow.collect(CollectorLambda(5, host, scope))
        return Unit
    }

    private suspend fun fling(): Any? {
        val spec = first as FlingSpec
        // The factor is -1.0 when reversed and 1.0 otherwise. scaleVelocity combines it with the
        // spec's velocity before the result is applied with the false flag.
        val direction = if (spec.reversed) -1.0f else 1.0f
        val scrollTarget = (second as ScrollNode).scrollTarget
        scrollTarget.applyVelocity(scaleVelocity(direction, spec.velocity), false)
        return Unit
    }
}
