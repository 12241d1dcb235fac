/*
 * A view model for a screen that lists the places of one place group. It keeps an atomically
 * swapped PlaceUiState and turns user events into state updates or background coroutines. The
 * constructor builds the stores and data sources, and reads the group from the saved state. It
 * passes that group through handleEvent to set selectedPlaceGroupId. It then starts two collectors
 * in the view-model scope: one over flows derived from each selected id, the other over a query on
 * the place_group table. handleEvent either swaps uiState in a compare-and-set loop, or launches a
 * task and logs an analytics event.
 */
package unnamed;

import com.beltalia.michael.weather.database.AppDatabase;

import android.app.Application;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;

public final class PlacesViewModel extends AndroidViewModelBase {

    public final TypedHolder appStateStore;
    public final TaggedHolder placeStore;
    public final TaggedHolder placeGroupStore;
    public final OneCallRepository placeUpdater;
    public final CompositeHelper placeSearcher;
    public final MultiHandler placeGroupDataSource;
    public final MultiHandler placeDataSource;
    public final DelegateAdapter settingsStore;
    public final EventChannel eventChannel;
    public final EventFlow eventFlow;
    /**
     * Holds the id of the shown group, or null. The merged flow started in the constructor
     * observes it.
     */
    public final MutableUiState selectedPlaceGroupId;
    public final MutableUiState isLoading;
    /**
     * Holds the current screen state. Each branch of handleEvent that edits it writes a whole new
     * copy rather than changing fields in place.
     */
    public final MutableUiState uiState;
    /**
     * Shares uiState as a read-only state flow in the view-model scope, with a fresh PlaceUiState
     * as the initial value and a subscription policy of 5000 ms and Long.MAX_VALUE.
     */
    public final StateFlowHolder uiStateFlow;

    public PlacesViewModel(Application application, StateHandle savedStateHandle) {
        super(application);
        placeDataSource = new MultiHandler(application);
        PlaceDao placeDao = AppDatabase.getInstance(application).getPlaceDao();
        DelegateAdapter adapter = new DelegateAdapter();
        adapter.dao = placeDao;
        settingsStore = adapter;
        appStateStore = new TypedHolder(application);
        placeGroupStore = new TaggedHolder(application, 21);
        placeUpdater = new OneCallRepository(application, 3);
        placeStore = new TaggedHolder(application, 1);
        placeSearcher = new CompositeHelper(application, 29);
        placeGroupDataSource = new MultiHandler(application, 4);
        eventChannel = CoreUtils.createChannel(0, 7, null);
        // Exposes eventChannel as a flow so the UI can collect the events sent to it.
        eventFlow = WeatherUtils.receiveAsFlow(eventChannel);
        selectedPlaceGroupId = WeatherUiUtils.wrapNullable(null);
        isLoading = WeatherUiUtils.wrapNullable(Boolean.FALSE);
        uiState = WeatherUiUtils.wrapNullable(new PlaceUiState());
        uiStateFlow = FlowSharing.toStateFlow(uiState, CommonUtils.getViewModelScope(this), new SubscriptionPolicy(5000L, Long.MAX_VALUE), new PlaceUiState());
        // The group is read from the saved state under the key place_group and may be null, in
        // which case the selected id becomes null.
        PlaceGroup placegroup = (PlaceGroup) savedStateHandle.get("place_group");
        // This call runs before the flows below are built, so selectedPlaceGroupId already holds
        // the starting id when the merged flow first reads it.
        handleEvent(new LoadPlaceGroupEvent(placegroup));
        PlacesByGroupLambda transform = new PlacesByGroupLambda(this, null);
        int concurrency = FlowConcurrency.defaultConcurrency;
        // Feeds each value of selectedPlaceGroupId through the transform and merges the flows it
        // produces. The merged flow is then collected by the first PlacesFlowCollector.
        ChannelMerge merged = new ChannelMerge(transform, selectedPlaceGroupId, EmptyCoroutineContext.INSTANCE, -2, OverflowStrategy.SUSPEND);
        WeatherUiHelpers.launchInScope(new CollectingFlow(merged, new PlacesFlowCollector(this, null, 0), 2), CommonUtils.getViewModelScope(this));
        // Watches the table named place_group through the database of placeDataSource's target
        // DAO. The second collector receives this query flow.
        QueryFlow groupsFlow = WeatherUiUtils2.collectWithNames(((PlaceGroupDao) placeDataSource.target).database, new String[] {
            "place_group"
        }, new ConfigBlock(24));
        WeatherUiHelpers.launchInScope(new CollectingFlow(groupsFlow, new PlacesFlowCollector(this, null, 1), 2), CommonUtils.getViewModelScope(this));
    }

    /**
     * Dispatches on the concrete event type. Each branch performs one action and returns, and any
     * type not listed goes to ErrorReporter.fail.
     */
    public final void handleEvent(PlacesEvent event)
    {
        if (event instanceof LoadPlaceGroupEvent) {
            PlaceGroup placeGroup = ((LoadPlaceGroupEvent) event).placeGroup;
            // A missing group gives a null id rather than an exception.
            Integer groupId = placeGroup != null ? placeGroup.groupId : null;
            selectedPlaceGroupId.set(groupId);
            isLoading.update(null, Boolean.FALSE);
            // The loading work runs as a coroutine in the view-model scope, and the event itself
            // is handed to the task.
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), null, null, new ResumableTaskLambda(event, this, null), 3);
            return;
        }
        // Every state change below retries until the compare-and-set succeeds.
        if (event instanceof RenameTextChangedEvent) {
            Object value;
            // Stores the typed text as the rename field in a fresh copy of the state. If another
            // thread changed uiState between the read and the write, the loop reads again.
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    PlaceUiState.copy((PlaceUiState) value, null, null, null, null, ((RenameTextChangedEvent) event).text, false, false, false, false, false, false,
                    false, null, null, 32719))) {}
            return;
        }
        if (event instanceof RenamePlaceGroupEvent)
        {
            // launch returns at once, so the analytics event is logged when the rename starts, not
            // when it finishes.
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), MainDispatchers.dispatcher, null, new ResumableTaskLambda(this, null, 4), 2);
            AnalyticsLogger.logEvent("place_group_renamed");
            return;
        }
        if (event instanceof DeletePlaceEvent)
        {
            Place place = ((DeletePlaceEvent) event).place;
            // Only the place's id and its isLocation flag reach the delete task, not the Place
            // object.
            int i1 = place.getId();
            boolean flag = place.isLocation();
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), MainDispatchers.dispatcher, null, new DeletePlaceLambda(this, i1, flag, null, 0), 2);
            AnalyticsLogger.logEvent("place_deleted");
            return;
        }
        if (event instanceof DeleteAllPlacesEvent)
        {
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), MainDispatchers.dispatcher, null, new ResumableTaskLambda(this, null, 1), 2);
            AnalyticsLogger.logEvent("places_all_deleted");
            return;
        }
        if (event instanceof DeletePlaceGroupEvent)
        {
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), MainDispatchers.dispatcher, null, new DispatchLambda(this, null, 6), 2);
            AnalyticsLogger.logEvent("place_group_deleted");
            return;
        }
        if (event instanceof MovePlaceEvent)
        {
            MovePlaceEvent moveEvent = (MovePlaceEvent) event;
            int i1 = moveEvent.placeId;
            Integer integer = moveEvent.groupId;
            // The target group id is an Integer and may be null.
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), MainDispatchers.dispatcher, null, new MovePlaceLambda(this, i1, integer, null), 2);
            AnalyticsLogger.logEvent("place_moved_to_place_group");
            return;
        }
        if (event instanceof ReorderPlacesEvent)
        {
            ReorderPlacesEvent reorderEvent = (ReorderPlacesEvent) event;
            int i1 = reorderEvent.fromIndex;
            int l = reorderEvent.toIndex;
            // The in-memory reorder below changes only uiState. Persisting the order is left to
            // the task launched for ApplyPlaceOrderEvent.
            isLoading.update(null, Boolean.TRUE);
            Object current;
            PlaceUiState state;
            ArrayList list;
            do
            {
                current = uiState.getValue();
                state = (PlaceUiState) current;
                // The list is copied again on every attempt, so a failed compare-and-set leaves no
                // half-applied move behind.
                list = ListExtensions.toMutableList(state.places);
                // Move the item only when both positions are inside the list.
                if (i1 >= 0 && i1 < list.size() && l >= 0 && l < list.size())
                {
                    // The item is removed first and then inserted. Moving from 0 to 2 in [A, B, C]
                    // gives [B, C] and then [B, C, A]. A target equal to the shrunk size is
                    // accepted by add and appends the item.
                    list.add(l, (Place) list.remove(i1));
                }
            } while (!uiState.compareAndSet(current,
                    PlaceUiState.copy(state, CoreUtils.toPersistentList(list), null, null, null, null, false, false, false, false, false, false, false,
                    null, null, 32766)));
            return;
        }
        if (event instanceof ApplyPlaceOrderEvent)
        {
            // Launches the task that applies the current order on the main dispatcher, then logs
            // the event.
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), MainDispatchers.dispatcher, null, new PlacesRefreshLambda(this, null), 2);
            AnalyticsLogger.logEvent("place_group_new_order_applied");
            return;
        }
        if (event instanceof ShowDeletePlaceDialogEvent)
        {
            Object current;
            PlaceUiState state;
            Place place;
            do
            {
                current = uiState.getValue();
                state = (PlaceUiState) current;
                // A non-null place both shows the delete dialog and is stored as the place to
                // delete. A null place hides the dialog and clears the stored place.
                place = ((ShowDeletePlaceDialogEvent) event).place;
            } while (!uiState.compareAndSet(current,
                    PlaceUiState.copy(state, null, null, null, null, null, false, false, false, false, false, place != null, false,
                    place, null, 22527)));
        }
        else if (event instanceof ShowDeleteAllPlacesDialogEvent)
        {
            Object value;
            // Only the visibility flag of the delete-all dialog is taken from the event.
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    PlaceUiState.copy((PlaceUiState) value, null, null, null, null, null, false, false, ((ShowDeleteAllPlacesDialogEvent) event).visible, false, false,
                    false, false, null, null, 32511))) {}
        }
        else if (event instanceof ShowDeletePlaceGroupDialogEvent)
        {
            Object value;
            // Only the visibility flag of the delete-group dialog is taken from the event.
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    PlaceUiState.copy((PlaceUiState) value, null, null, null, null, null, false, false, false, ((ShowDeletePlaceGroupDialogEvent) event).visible, false,
                    false, false, null, null, 32255))) {}
        }
        else if (event instanceof ShowMovePlaceDialogEvent)
        {
            Object current;
            PlaceUiState state;
            Place place;
            do
            {
                current = uiState.getValue();
                state = (PlaceUiState) current;
                // As with the delete dialog, a non-null place both shows the move dialog and
                // becomes the place to move.
                place = ((ShowMovePlaceDialogEvent) event).place;
            } while (!uiState.compareAndSet(current,
                    PlaceUiState.copy(state, null, null, null, null, null, false, false, false, false, false, false, place != null,
                    null, place, 12287)));
        }
        else if (event instanceof ShowRenameDialogEvent)
        {
            Object current;
            PlaceUiState state;
            boolean visible;
            do
            {
                current = uiState.getValue();
                state = (PlaceUiState) current;
                visible = ((ShowRenameDialogEvent) event).visible;
            } while (!uiState.compareAndSet(current,
                    PlaceUiState.copy(state, null, null, null, null, visible ? state.groupName : "", false, false, false, false, visible, false,
                    false, null, null, 31727)));
        }
        else if (event instanceof SetEditModeEvent)
        {
            Object value;
            // Only the edit-mode flag is taken from the event.
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    PlaceUiState.copy((PlaceUiState) value, null, null, null, null, null, false, ((SetEditModeEvent) event).enabled, false, false, false,
                    false, false, null, null, 32639))) {}
        }
        else
        {
            // Any other event type is reported as a failure instead of being ignored.
            ErrorReporter.fail();
        }
    }
}
