package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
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
                // Review is offered unless the plan is PremiumPurchased (free) with fewer than 50
                // uses; e.g. free with 49 uses skips straight to dismiss.
                if ((purchaseStatus is PremiumPurchased).not() || usageCount >= 50) {
                    val reviewInfo = activity.pendingAdState
                    // Both review info and a manager are required; without them the dialog is just
                    // dismissed.
                    if (reviewInfo != null) {
                        val manager = activity.reviewManager
                        if (manager != null) {
                            // Play's review library launches the flow; a fallback review info
                            // completes at once and shows no review UI.
                            manager.launchReviewFlow(activity, reviewInfo)
                        }
                    }
                }
                // Runs on every non-zero path, whether or not a review was requested.
                di.dismiss()
            }
        }
    }
}
