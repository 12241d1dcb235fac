package unnamed

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * The alert card's texts, as AlertCardContent reads them: the alert's start (executor: day,
 * context: time) and end (storage: day, provider: time) in the alert's zone. The member names
 * are those of the alert form of ConsentManager, the R8 bag that stays out of the build.
 */
class AlertPresenter(alert: WeatherAlert, context: Context) {
    private val start = DateFormatter(context).apply { setTimeAndZone(alert.start, alert.timezone) }
    private val end = DateFormatter(context).apply { setTimeAndZone(alert.end, alert.timezone) }
    @JvmField val context: Any = start.time(true)
    @JvmField val provider: Any = end.time(true)
    @JvmField val executor: Any = DateFormatter.dayLabel(start, orNothing = true)
    @JvmField val storage: Any = DateFormatter.dayLabel(end, orNothing = true)
}

/** A modifier that describes its element to accessibility services. */
fun described(modifier: Modifier, description: String): Modifier = modifier.semantics { contentDescription = description }

/**
 * Draws Home2Parts.sunPath's arc: the whole half ellipse in the track colour, the part up to
 * progress in colour (packed colours), and the icon at that point.
 */
class SunPathDrawing(
    private val progress: Float,
    private val strokeWidth: Float,
    private val color: Long,
    private val trackColor: Long,
    private val iconWidth: Float,
    private val iconHeight: Float,
    private val icon: Painter?
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val stroke = strokeWidth.dp.toPx()
        val iconSize = Size(iconWidth.dp.toPx(), iconHeight.dp.toPx())
        val inset = maxOf(stroke, iconSize.width, iconSize.height) / 2
        val arc = Size(size.width - 2 * inset, 2 * (size.height - 2 * inset))
        val topLeft = Offset(inset, inset)
        drawArc(Color(trackColor.toULong()), 180f, 180f, false, topLeft, arc, style = Stroke(stroke, cap = StrokeCap.Round))
        drawArc(Color(color.toULong()), 180f, 180f * progress, false, topLeft, arc, style = Stroke(stroke, cap = StrokeCap.Round))
        if (icon != null) {
            val angle = Math.PI * (1 - progress)
            val x = inset + arc.width / 2 * (1 + cos(angle)).toFloat()
            val y = inset + arc.height / 2 * (1 - sin(angle)).toFloat()
            translate(x - iconSize.width / 2, y - iconSize.height / 2) { with(icon) { draw(iconSize) } }
        }
    }
}

/** Italic, boxed for Home2Parts.java's FontWeightValues. */
fun italicStyle(): Any = FontStyle.Italic

/** What TemperatureRowContent's second value is: the day's low, or the feels-like temperature. */
enum class TemperatureMode { MaxMin, MaxFeels }
