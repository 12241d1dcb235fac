package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.beltalia.michael.weather.uiCompose.MainActivity

/**
 * type 0 opens the store listing; any other type may start the in-app review flow and then
 * dismisses the dialog.
 */
class DialogClickListener2(
    val activity: MainActivity,
    val type: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (type) {
            0 -> {
                val url =
                    "https://play.google.com/store/apps/details?id=" + "com.example.app"
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            else -> {
                val configurations = activity.configurations
                val usageCount = configurations.usageCount()
                val purchaseStatus = activity.viewModel().purchaseStatus.state.value as PurchaseStatus
                // Review is offered unless the user is premium with fewer than 50 uses; e.g.
                // premium with 49 uses skips straight to dismiss.
                if ((purchaseStatus is PremiumPurchased).not() || usageCount >= 50) {
                    val reviewInfo = activity.pendingAdState
                    // Both review info and a manager are required; without them the dialog is just
                    // dismissed.
                    if (reviewInfo != null) {
                        val manager = activity.reviewManager
                        if (manager != null) {
                            val it = reviewInfo as ReviewRequest

                            // A fallback request completes at once with null and shows no review
                            // UI.
                            val task = if (it.isFallback) {
                                TaskFactory.completed(null)
                            } else {
                                val intent = Intent(
                                    activity,
                                    PlayCoreDialogWrapperActivity::class.java
                                )
                                // These extras are what PlayCoreDialogWrapperActivity reads to
                                // show the confirmation and report back.
                                intent.putExtra(
                                    "confirmation_intent",
                                    it.confirmationIntent
                                )
                                intent.putExtra(
                                    "window_flags",
                                    activity.window.decorView.windowSystemUiVisibility
                                )
                                // The task completes when the receiver gets the result, posted on
                                // the manager's handler.
                                val taskSource = TaskSource()
                                val handler = manager.handler as Handler
                                intent.putExtra(
                                    "result_receiver",
                                    ReviewResultReceiver(
                                        handler,
                                        taskSource
                                    )
                                )
                                activity.startActivity(intent)
                                taskSource.task
                            }
                            // The same completion callback is attached on both the fallback and
                            // the launched path.
                            task?.onComplete(CompletionLambda(20))
                        }
                    }
                }
                // Runs on every non-zero path, whether or not a review was requested.
                di.dismiss()
            }
        }
    }
}
