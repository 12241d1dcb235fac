/*
 * Packs many unrelated coroutine bodies into one suspend function object. The constructor fixes
 * `kind`, `value` and `label`, and each call to `invoke` jumps straight to the matching body. Most
 * bodies cast `value` to one expected type, work on it, and return `Unit`. Some differ: kind 9
 * returns a map, kind 13 returns whatever `load` gives, kind 22 returns the awaited result, and
 * the fallback returns what `collect` returns. Kinds 12 and 15 never return normally, and several
 * others suspend for as long as their flow keeps emitting.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.recyclerview.widget.RecyclerView
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.services.worker.OneCallWorker
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.PlacesPickerFragment
import java.io.EOFException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Runs one of several coroutine tasks, selected by [kind], on the object held in [value].
class DispatchLambda(
    var value: Any?,
    // Index or byte count passed to the tasks of kind 11 and 21
    var label: Int,
    val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves `label` at 0, so it fits only kinds whose body does not read `label`, which are every
     * kind except 11 and 21.
     */
    constructor(value: Any?, kind: Int) : this(value, 0, kind)

    // Kind 16 works on the receiver scope it is invoked with
    constructor(arity: Int) : this(null, 0, 16)

    /**
     * Each branch casts `value` without checking, so a `kind` paired with the wrong object fails
     * with ClassCastException on the first call. Where a branch discards the callee's result, it
     * ends with an explicit `Unit`.
     */
    override suspend fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> handleState(value as ForecastViewModel)
            1 -> handlePlaces(value as PlaceRepository)
            2 -> handleBilling(value as BillingManager)
            3 -> releaseIfUnused(value as SharedConnection)
            4 -> (value as PendingWork).await(1)
            5 -> observeSummary(value as ForecastSummaryLoader)
            6 -> handleDeletedGroup(value as PlacesViewModel)
            7 -> {
                (value as Flow<*>).collect()
                Unit
            }
            8 -> {
                TaskRunner.run(value as PendingTask, null)
                Unit
            }
            9 -> readValues(value as PreferencesStore)
            10 -> animateOffset(value as AnimationHolder)
            11 -> scrollToIndex(value as ListScrollState, label)
            12 -> runFrameUpdates(value as FrameLoopNode)
            13 -> (value as StoreHolder).source.load()
            14 -> loadPlaceList(value as PlaceListLoader)
            15 -> observePurchases(value as BillingObserver)
            // This is the only kind that ignores `value` and takes its receiver from the call
            // argument instead.
            16 -> awaitFrames(p1 as CoroutineScope)
            17 -> refreshWeather(value as OneCallWorker)
            18 -> showPlaces(value as PlacesPickerFragment)
            19 -> loadPlaceSelection(value as PlaceSelectionViewModel)
            20 -> clearStoredValue(value as PreferencesFragment)
            21 -> fillBuffer(value as StreamReader, label)
            22 -> (value as DeferredResult).awaitResult()
            23 -> {
                (value as UpdateTarget).performUpdate()
                Unit
            }
            24 -> {
                ProgressAnimation.animate(value as ProgressAnimation, 0.0f, null, null, 14)
                Unit
            }
            25 -> loadPlaceItems(value as PlaceItemsLoader)
            26 -> handlePointerInput(value as PointerInputNode)
            27 -> {
                // `coroutineScope` suspends until the `ScopeAction` block and any children it
                // launches have finished.
                coroutineScope(ScopeAction(value as ScopeOwner, 0))
                Unit
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                (value as suspend () -> Any?).invoke()
                Unit
            }
            else -> relayEvents(value as EventRelay)
        }

    private suspend fun handleState(viewModel: ForecastViewModel): Any? {
        // The list and name are computed on the IO dispatcher. The state is read only after that
        // work returns, so the copy is based on whatever value is current at that point.
        val pair = withContext(Dispatchers.IO, ForecastLoadLambda(viewModel)) as Pair<*, *>
        val list = pair.first as List<*>
        val name = pair.second as String
        val state = viewModel.uiState
        val current = state.value as ForecastUiState
        state.value = ForecastUiState.copyWith(current, list, null, null, name, 27)
        return Unit
    }

    private suspend fun handlePlaces(source: PlaceRepository): Any? {
        // Feeds repository snapshots through the transform wrapper and collects the result into
        // `PlaceRepositoryCollector`. This call stays suspended for as long as the snapshot flow
        // emits.
        val snapshots = FlowSources.snapshot(PlaceRepositoryReader(source, 3))
        val transform = PlaceRepositoryTransform(source, 6)
        // -2 selects the default buffered channel capacity
        val latest = TransformLatestFlow(
            LatestTransformLambda(transform, 0),
            snapshots,
            EmptyCoroutineContext,
            -2,
            BufferOverflow.SUSPEND
        )
        latest.collect(PlaceRepositoryCollector(source, 0))
        return Unit
    }

    private suspend fun handleBilling(billing: BillingManager): Any? {
        // `queryPurchases` is reached only after `connect` has returned without throwing.
        billing.connect()
        billing.queryPurchases()
        return Unit
    }

    private suspend fun releaseIfUnused(connection: SharedConnection): Any? {
        // A 5000 ms grace period, which is 5 seconds, before checking for subscribers.
        delay(5000L)
        // Cancel the shared job if nobody subscribed during the grace period
        if ((connection.subscribers as SubscriberCounter).count <= 0) {
            val job: JobHandle? = connection.job as StandaloneJob?
            if (job != null) {
                job.cancel(null)
            }
            // The field is reset even when no job was stored, so after a zero-subscriber check it
            // always reads null.
            connection.job = null
        }
        return Unit
    }

    private suspend fun observeSummary(loader: ForecastSummaryLoader): Any? {
        val repository = loader.repository
        // A place with a null id is queried as id 0.
        val placeId = loader.place.id?.toLong() ?: 0L
        val dao = repository.summaryDao as ForecastSummaryDao
        // Re-runs the summary query whenever the "forecast_summary" table changes. Collecting it
        // suspends here for as long as that flow emits.
        val summaries = DataUtils.observeTables(dao.database, arrayOf("forecast_summary"), SummaryQuery(dao, placeId, 1))
        summaries.collect(ForecastCollector(loader, 2))
        return Unit
    }

    private suspend fun handleDeletedGroup(viewModel: PlacesViewModel): Any? {
        val state = viewModel.uiState
        // Does nothing when no group is marked for deletion.
        val group = (state.value as PlacesUiState).groupToDelete ?: return Unit
        // Waits for the deletion task to finish before the state is updated and the message is
        // sent. Because of this order, the user sees the message only after the delete completes.
        coroutineScope(ViewModelTaskLambda(viewModel, group, 19))
        state.update {
            PlacesUiState.copyWith(
                it as PlacesUiState, null, null, null, null, null,
                false, false, false, false, false, false, false,
                null, null, 32255
            )
        }
        val message = viewModel.getApplication<Application>().getString(R.string.message_place_group_deleted)
        viewModel.events.send(MessageEvent(message))
        return Unit
    }

    private suspend fun readValues(store: PreferencesStore): Any? {
        val data = store.dataStore.data
        // Only the first emitted value is read, and a null value yields `EmptyValues` instead of a
        // map.
        val values = FlowReads.firstValue(data) as StoredValues?
        return if (values != null) values.toMap() else EmptyValues
    }

    private suspend fun animateOffset(holder: AnimationHolder): Any? {
        val animation = holder.animation as OffsetAnimation
        val spec = AnimationSpecs.spring(0.0f, 400.0f, 0.5f, 1)
        // Animates the offset toward 0f using the spring spec built on the line above.
        AnimationRunner.animate(animation, 0.0f, spec, null, 8)
        return Unit
    }

    private fun scrollToIndex(state: ListScrollState, index: Int): Any? {
        val position = state.scrollPosition
        // The animator is reset only when the target differs from the current position. For
        // example, asking for index 5 while already at index 5 with offset 0 keeps the animator as
        // it is. The position itself is written in both cases.
        if (position.indexState.intValue() != index || position.offsetState.intValue() != 0) {
            val animator = state.itemAnimator
            animator.reset()
            animator.current = null
            animator.currentIndex = -1
        }
        position.update(index, 0)
        position.lastKey = null
        val remeasurement = state.remeasurement
        // Remeasurement is forced only when a remeasurement handle has been attached.
        if (remeasurement != null) {
            (remeasurement as MeasuredLayout).forceRemeasure()
        }
        return Unit
    }

    private suspend fun runFrameUpdates(node: FrameLoopNode): Nothing {
        // Waits on `resumeSignal` before the first pass and again at the end of every pass. When
        // that signal is null, nothing pauses the loop here.
        node.resumeSignal?.await()
        while (true) {
            if (node.frameTarget != null) {
                FrameClocks.of(coroutineContext).awaitFrame(FrameCallbackAdapter(FrameHandler(4), 1))
                // `frameTarget` is read again after the frame, because it may have been cleared
                // while this coroutine was suspended.
                val target = node.frameTarget
                if (target != null) {
                    (target as RedrawTarget).redraw()
                }
            }
            node.resumeSignal?.await()
        }
    }

    private suspend fun loadPlaceList(loader: PlaceListLoader): Any? {
        val list = withContext(Dispatchers.IO, ListLoadLambda(loader, 4)) as List<*>
        val state = loader.state
        val current = state.value as PlaceListState
        state.value = PlaceListState(current.place, current.options, list)
        return Unit
    }

    private suspend fun observePurchases(observer: BillingObserver): Nothing {
        val events = (observer.billingManager.value as BillingManager).purchaseEvents
        // `collectAll` on the purchase events only ends by exception or cancellation. The throw
        // marks the path after it as unreachable.
        FlowEvents.collectAll(events, ScopeAction(observer, 7))
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }

    private suspend fun awaitFrames(scope: CoroutineScope): Any? {
        // The loop checks the activity of the passed-in scope, but takes the frame clock from this
        // coroutine's own context.
        while (scope.coroutineContext.isActive) {
            FrameClocks.of(coroutineContext).awaitFrame(ConfigBlock(4))
        }
        return Unit
    }

    private suspend fun showPlaces(fragment: PlacesPickerFragment): Any? {
        val dao = fragment.placesViewModel.repository.placeDao as PlaceDao
        @Suppress("UNCHECKED_CAST")
        val list = BlockingRunner.performSuspending(dao.database, true, false, ConfigBlock(20)) as List<Place>
        if (list.isEmpty()) {
            (fragment.binding.emptyText as TextView).visibility = View.VISIBLE
            (fragment.binding.recyclerView as RecyclerView).visibility = View.GONE
        } else {
            (fragment.binding.emptyText as TextView).visibility = View.GONE
            (fragment.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
        }
        // The list is submitted in both branches, so an empty result also clears the adapter's
        // items.
        fragment.adapter.submitList(list)
        return Unit
    }

    private suspend fun loadPlaceSelection(viewModel: PlaceSelectionViewModel): Any? {
        val pair = withContext(Dispatchers.IO, PlaceSelectionLoadLambda(viewModel)) as Pair<*, *>
        val list = pair.first as List<*>
        val name = pair.second as String
        val state = viewModel.uiState
        val current = state.value as PlaceSelectionUiState
        state.value = PlaceSelectionUiState.copyWith(current, list, null, null, name, 27)
        return Unit
    }

    private suspend fun clearStoredValue(fragment: PreferencesFragment): Any? {
        val context = fragment.requireContext()
        // Writes 0L through `LongValueEdit` into the context's preference store.
        DataUtils.editStore(PreferenceStores.of(context), LongValueEdit(0L, 3))
        return Unit
    }

    private fun fillBuffer(reader: StreamReader, target: Int): Any? {
        val source = reader.source
        val buffer = reader.buffer
        var read = 0L
        // `read` starts at 0 so that the loop runs at least once. The loop stops once the buffer
        // holds `target` bytes or a read reports end of stream. For example, with target 8 and 3
        // bytes buffered, a read of 5 reaches 8 and the stream stays open. A buffer already at
        // target skips reading entirely and also leaves the stream open.
        while (buffer.size < target && read >= 0L) {
            read = -1L
            try {
                read = source.read(buffer, Long.MAX_VALUE)
            } catch (e: EOFException) {
                // End of stream: read stays -1
            }
        }
        // Only an end-of-stream result closes the source, completes `output` and sets the closed
        // state.
        if (read == -1L) {
            source.close()
            reader.output.complete()
            reader.state = ClosedState(null)
        }
        return Unit
    }

    private suspend fun loadPlaceItems(loader: PlaceItemsLoader): Any? {
        // Uses the same pattern as kind 14 with task kind 10: `place` and `options` are kept, and
        // only the list is replaced.
        val list = withContext(Dispatchers.IO, ListLoadLambda(loader, 10)) as List<*>
        val state = loader.state
        val current = state.value as PlaceItemsState
        state.value = PlaceItemsState(current.place, current.options, list)
        return Unit
    }

    private suspend fun handlePointerInput(node: PointerInputNode): Any? {
        val handler: PointerInputEventHandler = node.pointerInputEventHandler
        // Calls the handler's `invoke` with the node as its receiver scope, so the handler runs
        // against this node's pointer input.
        with(handler) { node.invoke() }
        return Unit
    }

    private suspend fun relayEvents(relay: EventRelay): Any? {
        // Each call gets a fresh `CollectState`, so no collection state is shared between relays.
        val collectState = CollectState()
        return relay.source.events.collect(RelayCollector(collectState, relay))
    }
}
