/*
 * Holds three suspend extensions: one builds and logs a session-start event carrying the
 * collection status of two optional configs, one fetches two API results concurrently and
 * assembles a snapshot, and one forwards an event flow to an EventCollector.
 */
package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun SessionCheck.logSessionStart(
  currentSession: SessionInfo,
) {
  // Returns before any installation lookup or config load when disabled, so no event is built.
  if (!isEnabled()) return
  val installation = InstallationIds.fetch(config)

  val coreConfigs = ConfigProvider.loadCoreConfigs()
  val performanceConfig = coreConfigs[ConfigKey.PERFORMANCE]
  // A missing config maps to SDK not installed; otherwise the handler's isEnabled picks enabled or
  // disabled.
  val performanceStatus =
    when {
      performanceConfig == null -> {
        PerformanceStatus.COLLECTION_SDK_NOT_INSTALLED
      }
      performanceConfig.handler.isEnabled() -> {
        PerformanceStatus.COLLECTION_ENABLED
      }
      else -> {
        PerformanceStatus.COLLECTION_DISABLED
      }
    }
  val crashlyticsConfig = coreConfigs[ConfigKey.CRASHLYTICS]
  // Same three-way rule as above, applied to the crash-reporting config.
  val crashlyticsStatus =
    when {
      crashlyticsConfig == null -> {
        PerformanceStatus.COLLECTION_SDK_NOT_INSTALLED
      }
      crashlyticsConfig.handler.isEnabled() -> {
        PerformanceStatus.COLLECTION_ENABLED
      }
      else -> {
        PerformanceStatus.COLLECTION_DISABLED
      }
    }
  val dataCollectionStatus =
    DataCollectionStatus(performanceStatus, crashlyticsStatus, samplingRate.sample())

  val sessionStartEvent =
    SessionFirelogPublisher.SessionEvent.SessionStart(
      sessionData=SessionData(
        sessionId = currentSession.sessionId,
        firstSessionId = currentSession.firstSessionId,
        sessionIndex = currentSession.sessionIndex,
        eventTimestampUs = currentSession.timestamp,
        dataCollectionStatus = dataCollectionStatus,
        firebaseInstallationId = installation.installationId,
        firebaseAuthenticationToken = installation.authToken,
      ),
      applicationInfo=AppInfoFactory.create(modelProvider),
    )
  // Only RuntimeException is caught and logged; any other throwable propagates to the caller.
  try {
    eventLogger.log(sessionStartEvent)
    Log.d("FirebaseSessions", "Successfully logged Session Start event.")
  } catch (e: RuntimeException) {
    Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
  }
}

internal suspend fun OneCallRepository.loadSnapshot(
  location: LocationEntry,
  request: OneCallRequest,
): OneCallSnapshot = coroutineScope {
  val oneCallDeferred = async { fetchOneCall(request) }
  val extrasDeferred = async { fetchExtras(request) }
  // Inside coroutineScope, a failure in either fetch cancels the other and rethrows here, so the
  // awaits below only read finished results.
  awaitAll(oneCallDeferred, extrasDeferred)
  val oneCall = oneCallDeferred.await()
  val extras = extrasDeferred.await()
  // A null one-call result throws IllegalStateException after both fetches finish and before the
  // location is recorded.
  if (oneCall == null) error("One call API returned null")
  requestLog.record(location.id)

  val now = System.currentTimeMillis()
  // Keep only entries that have not passed yet
  val hourly = oneCall.hourly.filter { (it.time ?: 0L) >= now }.take(48)
  // The first daily entry is passed alongside the full daily list, and extras contribute only
  // their first element, or null when empty.
  OneCallSnapshot(
    location,
    oneCall.current,
    oneCall.daily.firstOrNull(),
    oneCall.daily,
    hourly,
    oneCall.minutely,
    oneCall.alerts,
    extras.firstOrNull(),
    null,
    null,
  )
}

internal suspend fun EventHost.collectEvents(
  primaryAction: () -> Unit,
  secondaryAction: () -> Unit,
  tertiaryAction: () -> Unit,
  context: Context,
  handler: ActionHandler,
  scope: CoroutineScope,
  state: UiState,
) {
  // Suspends until the events flow completes, since collect returns only then.
  events.collect(
    EventCollector(primaryAction, secondaryAction, tertiaryAction, context, handler, scope, state)
  )
}
