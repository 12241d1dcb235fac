/*
 * Starts the main screen's platform services through a series of blocks that run inside
 * MainActivity.onCreate: install the splash screen, turn analytics collection on or off, attach a
 * navigation destination listener, ask for a consent-information update and request an in-app
 * review flow. The blocks share the activity as context and as callback target. Consent success
 * and review completion each report to a new ActivityCallback on this activity. The consent block
 * also keeps the consent information object in adsLoader. The consent request is queued on the
 * consent client's executor, and a review request with a connection is posted to the connection's
 * handler.
 */
package com.beltalia.michael.weather.uiCompose

import unnamed.CommonUtils
import unnamed.ConsentManager
import unnamed.ConsentParameters
import unnamed.ConsentRequestTask
import unnamed.ContextCompatHelper
import unnamed.ErrorReporter
import unnamed.FeatureInitializer
import unnamed.LazyProvider
import unnamed.PlayLogger
import unnamed.PlayTask
import unnamed.ReviewErrorCodes
import unnamed.ReviewFlowCallback
import unnamed.ReviewRequestRunnable
import unnamed.ReviewService
import unnamed.SerializationException
import unnamed.SetCollectionEnabledTask
import unnamed.SplashScreenApi31
import unnamed.StatusException
import unnamed.TaggedCallable
import unnamed.TaggedHolder
import unnamed.TaggedHolder2
import unnamed.TaskFactory
import unnamed.TaskSource

/*
 * Out of the build: library code that R8 inlined into MainActivity.onCreate, kept as it stands.
 * MainActivity calls the library function each block is the body of.
 */

// SplashScreen.installSplashScreen, inlined
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 the platform splash screen is installed; older releases install through
            // TaggedHolder2 instead.
            SplashScreenApi31(this).install()
        } else {
            TaggedHolder2(this, 23).install()
        }


// FirebaseAnalytics.setAnalyticsCollectionEnabled, inlined
        val analyticsSdk = AnalyticsLogger.getAnalytics().sdk
        /**
         * The flag read from analyticsEnabled.element is wrapped in a task and handed to the SDK's
         * execute call rather than written directly.
         */
        analyticsSdk.execute(SetCollectionEnabledTask(analyticsSdk, analyticsEnabled.element))


// NavController.addOnDestinationChangedListener, inlined
                    val controllerState = navController.state
                    /**
                     * The listener is added before the back queue is read. If the queue is not
                     * empty, the listener is then called once with the top entry's destination, so
                     * it learns the current screen without waiting for the next navigation. With
                     * an empty queue it first hears of the first change.
                     */
                    controllerState.destinationListeners.add(listener)
                    val backQueue = controllerState.backQueue
                    if (!backQueue.isEmpty()) {
                        val entryBackStackEntry = backQueue.last()
                        val navigator = controllerState.navController
                        val destination = entryBackStackEntry.destination
                        entryBackStackEntry.state.arguments()
                        listener.onDestinationChanged(navigator, destination)
                    }


// UMP getConsentInformation / requestConsentInfoUpdate, inlined
                        val config = TaggedHolder(this, 7)
                        // add this device id for testing purposes
                        (config.first as ArrayList<String>).add("3CE03912431F8BC58BB80E4A12727440")
                        config.build()
                        val consentParameters = ConsentParameters(3)
                        val consentInformation = (ConsentManager.getInstance(this).informationProvider as LazyProvider).get() as ConsentInfo
                        adsLoader = consentInformation
                        val onSuccess = ActivityCallback(this)
                        val onFailure = SerializationException(19)
                        /**
                         * requestPending is set under the information object's lock before the
                         * request task is queued, so any reader that takes the same lock sees a
                         * request in flight even before the task starts.
                         */
                        synchronized(consentInformation.lock) {
                            consentInformation.requestPending = true
                        }
                        val consentClient = consentInformation.client
                        /**
                         * The task gets the activity, the parameters and both outcome handlers:
                         * ActivityCallback for success and the SerializationException instance for
                         * failure.
                         */
                        val requestTask = ConsentRequestTask(consentClient, this, consentParameters, onSuccess, onFailure)
                        (consentClient.executor as Executor).execute(requestTask)


// ReviewManagerFactory.create, inlined
                        val reviewService = ReviewService(context)
                        /**
                         * The review block below reads this service back through client.service,
                         * so the client has to exist before the flow is requested.
                         */
                        val client = ReviewClient(reviewService)


// ReviewManager.requestReviewFlow, inlined
                        val service = client.service as ReviewService
                        val logger = ReviewService.logger
                        logger.log("requestInAppReview (%s)", *arrayOf<Any?>(service.packageName))
                        val connection = service.connection
                        /**
                         * Assigned on both branches below: an already failed task when there is no
                         * connection, otherwise the task of a new source.
                         */
                        val reviewTask: PlayTask?
                        if (connection == null) {
                            val noArgs = arrayOfNulls<Any>(0)
                            // 6 is the value of Log.ERROR, so the message is written only when the
                            // PlayCore tag is loggable at error level.
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e("PlayCore", PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", *noArgs))
                            }
                            // For code -1 the message is "Review Error(-1): " followed by its
                            // description and a reference note when the descriptions table holds
                            // -1, and by an empty string otherwise.
                            val message = String.format(
                                Locale.getDefault(),
                                "Review Error(%d): %s",
                                -1,
                                if (ReviewErrorCodes.descriptions.containsKey(-1)) (ReviewErrorCodes.descriptions[-1] as String?) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ReviewErrorCodes.names[-1] + ")" else ""
                            )
                            val status = Status(-1, message, null, null)
                            reviewTask = TaskFactory.failed(StatusException(status))
                        } else {
                            val ka = TaskSource()
                            val callback = ReviewFlowCallback(service, ka, ka)
                            val request = ReviewRequestRunnable(connection, ka, ka, callback)
                            // The request is posted to the connection's handler instead of running
                            // here. ka is passed both as source and as target, and reviewTask is
                            // ka's task, so whatever later gives ka a result decides what the
                            // listener sees.
                            connection.handler().post(request)
                            reviewTask = ka.task
                        }
                        /**
                         * The same completion listener is attached on both paths, so a missing
                         * connection still reaches the activity, as a failed task.
                         */
                        reviewTask?.addOnCompleteListener(ActivityCallback(this))

