package unnamed

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View


import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity

/**
 * actionId selects both the behaviour and the type target is cast to. Any id above 6 is treated as
 * the widget size sheet.
 */
class ActionClickListener(private val target: Any?, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            2 -> {
                val activity = target as MainActivity
                // The connectivity panel exists from Android 10 (API 29). Older versions open the
                // wireless settings screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val panelIntent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                    panelIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(panelIntent)
                } else {
                    val settingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(settingsIntent)
                }
            }
        }
    }
}
