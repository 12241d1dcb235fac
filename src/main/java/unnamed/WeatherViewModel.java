/*
 * View model for a settings screen that keeps its UI state in a MutableUiState, exposes it as a
 * shared state flow, and turns user actions into state updates or launched coroutines. The
 * constructor creates its collaborators, starts observing the repository in the view model scope,
 * and records whether notifications may be posted. handleAction maps each action type to one state
 * change or one launched job.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

public final class WeatherViewModel extends AndroidViewModelBase {
    public final WeatherRepository repository;
    public final ClockPreferences settings;
    public final Notifier notifier;
    public final LocationPermissionHelper scheduler;
    public final EventChannel eventChannel;
    public final EventFlow events;
    public final MutableUiState uiState;
    public final StateFlowHolder stateFlow;
    public final ActionHandler actionHandler;

    public WeatherViewModel(Application application) {
        super(application);
        this.repository = new WeatherRepository(application, 21);
        this.settings = new ClockPreferences(application);
        this.notifier = new Notifier(application);
        this.scheduler = new LocationPermissionHelper(application, 0);
        // Events are sent through this channel and exposed to observers as a flow.
        this.eventChannel = WeatherUtils.createChannel(0, 7, null);
        this.events = FlowUtils.asFlow(this.eventChannel);
        int sdkInt = Build.VERSION.SDK_INT;
        // The starting state's second argument is 4 on API 33 or later and 3 below it.
        this.uiState = WeatherUiUtils.wrapNullable(new SettingsUiState(0, sdkInt >= 33 ? 4 : 3, null, false, false));
        // The shared flow is built in the view model scope with the current state as its initial
        // value.
        this.stateFlow = FlowSharing.stateIn(this.uiState, CommonUtils.getViewModelScope(this), new WhileSubscribedStarted(5000L, Long.MAX_VALUE), this.uiState.getValue());
        this.actionHandler = new ActionHandler(this);
        ObservedFlow observedFlow = this.repository.observe();
        ReadBlock readBlock = new ReadBlock(this, null, 15);
        // Repository updates pass through ReadBlock and are collected in the view model scope from
        // construction onward.
        WeatherUiHelpers.launchInScope(new TransformedFlow(observedFlow, readBlock, 2), CommonUtils.getViewModelScope(this));
        Context application2 = getApplication();
        new ClockPreferences(application2);
        Object systemService = application2.getSystemService("alarm");
        AlarmManager alarmManager = (AlarmManager) systemService;
        // Below API 33, notifications count as allowed without a check. From API 33 on, the
        // POST_NOTIFICATIONS permission must be granted.
        boolean notificationsAllowed = sdkInt < 33 || ContextCompatHelper.checkSelfPermission(application2, "android.permission.POST_NOTIFICATIONS") == 0;
        MutableUiState mutableUiState = this.uiState;
        Object value;
        // compareAndSet retry loop: if another writer changes the state between the read and the
        // write, the copy is rebuilt from the new value, so no concurrent update is lost.
        do {
            value = mutableUiState.getValue();
        } while (!mutableUiState.compareAndSet(value, SettingsUiState.copy((SettingsUiState) value, 0, null, false, notificationsAllowed, 47)));
    }

    public final void handleAction(UiAction action) {
        MutableUiState mutableUiState = this.uiState;
        if (action instanceof SelectPage) {
            Object value;
            // Selecting a page writes its index into the state with the same retry loop.
            do {
                value = mutableUiState.getValue();
            } while (!mutableUiState.compareAndSet(value, SettingsUiState.copy((SettingsUiState) value, ((SelectPage) action).index, null, false, false, 62)));
        } else if (action instanceof NavigateToSearch) {
            // This launch is the only one that passes actionHandler as its second argument.
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), this.actionHandler, null, new ActionJob(this, null, 0), 2);
        } else if (action instanceof RefreshAction) {
            // Refresh, schedule and cancel each launch an ActionJob, told apart by kinds 3, 2 and
            // 4.
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), null, null, new ActionJob(this, null, 3), 3);
        } else if (action instanceof ScheduleAction) {
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), null, null, new ActionJob(this, null, 2), 3);
        } else if (action instanceof CancelAction) {
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), null, null, new ActionJob(this, null, 4), 3);
        } else if (action instanceof SetNotificationsEnabled) {
            SetNotificationsEnabled enableAction;
            Object value2;
            // The new flag is written into the state before ToggleTask is launched with the same
            // value.
            do {
                value2 = mutableUiState.getValue();
                enableAction = (SetNotificationsEnabled) action;
            } while (!mutableUiState.compareAndSet(value2, SettingsUiState.copy((SettingsUiState) value2, 0, null, false, enableAction.enabled, 47)));
            boolean enabled = enableAction.enabled;
            CoroutineLauncher.launch(CommonUtils.getViewModelScope(this), null, null, new ToggleTask(this, enabled, null, 1), 3);
        } else {
            // Any other action type goes to WhenBranches.noMatch.
            WhenBranches.noMatch();
        }
    }
}
