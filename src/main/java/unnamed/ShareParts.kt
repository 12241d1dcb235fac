package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.bottomsheets.ShareContentBottomSheet
import com.google.android.material.button.MaterialButton
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

/** The views of bottom_sheet_share_content the share sheet keeps. */
class ShareSheetBinding(
    val root: LinearLayout,
    val contentContainer: FrameLayout,
    val contentFrame: ConstraintLayout,
    val contentImage: ImageView,
    val contentTitle: TextView,
    val dataStatus: TextView,
    val placeName: TextView,
    val shareButton: MaterialButton,
)

/** The views of share_content_day the share sheet fills with the day. */
class ShareDayBinding(
    val root: ConstraintLayout,
    val gustIndicator: ImageView,
    val pop: TextView,
    val popChip: LinearLayout,
    val primaryTemperature: TextView,
    val secondaryTemperature: TextView,
    val secondaryTemperatureDescription: TextView,
    val uvIndex: TextView,
    val uvIndexChip: LinearLayout,
    val uvIndexIndicator: ImageView,
    val weatherDescription: TextView,
    val weatherIcon: ImageView,
    val windSpeed: TextView,
    val windSpeedChip: LinearLayout,
)

/** The views of share_content_alert the share sheet keeps. */
class ShareAlertBinding(
    val root: ConstraintLayout,
    val alertActiveIndicator: LinearLayout,
    val alertDescription: TextView,
    val alertEndContainer: ConstraintLayout,
    val alertEndTime: TextView,
    val alertInfoContainer: ConstraintLayout,
    val alertSender: TextView,
    val alertStartContainer: ConstraintLayout,
    val alertStartTime: TextView,
    val alertTitle: TextView,
)

/** The range forecast page of the share sheet (page_range_forecast). */
class RangeForecastBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
            RangeForecastBinding(inflater.inflate(R.layout.page_range_forecast, container, false))
    }
}

/** Draws a view, laid out at the screen's width, into a bitmap. */
class ShareBitmapBuilder(private val context: Context, private val mode: Int) {
    fun build(view: View): Bitmap {
        val width = view.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}

/**
 * The share sheet shows the card of its type: the day that the day details screen shows, or the alert
 * of the alert sheet, with the place.
 */
fun showSharedContent(sheet: ShareContentBottomSheet, value: Pair<*, *>) {
    val place = value.first as Place
    val binding = sheet.binding
    sheet.place = place
    binding.placeName.text = place.name
    sheet.image?.let { binding.contentImage.setImageBitmap(it); binding.contentImage.visibility = View.VISIBLE }
    val shown = value.second
    if (shown is WeatherAlert) showSharedAlert(sheet, shown) else showSharedDay(sheet, shown as Day)
}

/** The day card: the day's icon, high and low, condition, chance of rain, wind and UV index. */
fun showSharedDay(sheet: ShareContentBottomSheet, day: Day) {
    val dayBinding = sheet.dayBinding ?: return
    val formatter = WeatherFormatter(sheet.requireContext())
    sheet.binding.contentTitle.text = day.timestamp?.let {
        DateFormat.getDateInstance(DateFormat.FULL).apply { day.timezone?.let { zone -> timeZone = TimeZone.getTimeZone(zone) } }.format(Date(it))
    }
    dayBinding.weatherIcon.setImageResource(formatter.getIconResource(day.weatherId, day.weatherIcon, true, false))
    dayBinding.primaryTemperature.text = WeatherFormatter.formatTemperature(formatter, day.tempMax)
    dayBinding.secondaryTemperature.text = WeatherFormatter.formatTemperature(formatter, day.tempMin)
    dayBinding.secondaryTemperatureDescription.setText(R.string.day_details_min)
    dayBinding.weatherDescription.text = day.weatherDescription
    dayBinding.popChip.visibility = if (day.probabilityOfPrecipitation == null) View.GONE else View.VISIBLE
    dayBinding.pop.text = formatter.formatPercent(day.probabilityOfPrecipitation?.times(100))
    dayBinding.windSpeedChip.visibility = if (day.windSpeed == null) View.GONE else View.VISIBLE
    day.windSpeed?.let { dayBinding.windSpeed.text = formatter.formatGust(it, false) }
    dayBinding.gustIndicator.visibility = if (WeatherFormatter.isStrongWind(day.windGust)) View.VISIBLE else View.GONE
    dayBinding.uvIndexChip.visibility = if (day.uvIndexMax == null) View.GONE else View.VISIBLE
    dayBinding.uvIndex.text = day.uvIndexMax?.let { sheet.getString(R.string.share_uv_index, Math.round(it)) }
    dayBinding.uvIndexIndicator.visibility = if (WeatherFormatter.isHigh(day.uvIndexMax)) View.VISIBLE else View.GONE
    if (sheet.contentType == "day") sheet.showContentView(dayBinding.root)
}

/** The alert card: the event, its sender, from and until, the description, and whether it is active. */
fun showSharedAlert(sheet: ShareContentBottomSheet, alert: WeatherAlert) {
    val alertBinding = sheet.alertBinding ?: return
    sheet.binding.contentTitle.setText(R.string.details_alert_title)
    alertBinding.alertTitle.text = alert.event?.replaceFirstChar { it.titlecase() }
    alertBinding.alertSender.text = alert.senderName
    alertBinding.alertDescription.text = alert.description
    alertBinding.alertDescription.visibility = if (alert.description.isNullOrEmpty()) View.GONE else View.VISIBLE
    for ((time, view) in listOf(alert.start to alertBinding.alertStartTime, alert.end to alertBinding.alertEndTime)) {
        val formatter = PollenLabelFormatter(sheet.requireContext()).apply { setTimestamp(time!!, alert.timezone) }
        view.text = sheet.getString(R.string.ph_day_time, formatter.formatDate(true), formatter.formatTime(true))
    }
    alertBinding.alertActiveIndicator.visibility = if (alert.isActive()) View.VISIBLE else View.GONE
    if (sheet.contentType == "alert") sheet.showContentView(alertBinding.root)
}

/** The share button: the sheet's card is drawn to a PNG in the cache and handed to a share intent. */
fun shareContent(sheet: ShareContentBottomSheet) {
    val context = sheet.requireContext()
    val bitmap = sheet.bitmapBuilder!!.build(sheet.binding.contentFrame)
    val file = File(context.cacheDir, "shared/" + (sheet.contentType ?: "day") + ".png")
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    sheet.startActivity(Intent.createChooser(send, sheet.getString(R.string.action_share)))
}

/** The day details' share item and the alert sheet's share button open the share sheet on their day or alert. */
fun openShareSheet(activity: AppCompatActivity, type: String): Boolean {
    ShareContentBottomSheet().apply { arguments = bundleOf("share_content_type" to type) }
        .show(activity.supportFragmentManager, "share_content")
    return true
}
