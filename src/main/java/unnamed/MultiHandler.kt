/*
 * Wraps one object chosen by an integer kind and offers methods that each treat that object as a
 * specific type. The constructors either take the object directly or fetch a DAO from AppDatabase
 * or LoggingDatabase for the given kind. getDirectionLabel reads target as a WeatherFormatter and
 * maps a bearing to a localized label. getLogs and getLogsByIndex run blocking queries on the
 * database of a WidgetConfigDao or DailyForecastDao. queryLogs hands a WidgetUpdateLambda to
 * BlockingRunner.performSuspending. Each method works only when target holds the type it casts to,
 * so a caller must build the instance for the matching kind or the cast fails.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Pair
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.LoggingDatabase

import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

import kotlin.text.Charsets

public class MultiHandler {
    /**
     * Fixed at construction; the Application constructor sets 17, and the Context constructor uses
     * it to pick which DAO to load.
     */
    @JvmField
    val kind: kotlin.Int

    /**
     * Mutable so the Context constructor can replace the null that it first passes to the private
     * constructor.
     */
    @JvmField
    var target: kotlin.Any?

    private constructor(kind: kotlin.Int, target: kotlin.Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Takes the arguments in the order (target, kind) and only swaps them into the private
     * constructor.
     */
    constructor(target: kotlin.Any?, kind: kotlin.Int) : this(kind, target)

    /**
     * Always kind 17, holding the PlaceGroupDao from AppDatabase.
     */
    constructor(application: android.app.Application) : this(17, AppDatabase.getInstance(application).getPlaceGroupDao())

    /**
     * Kinds 10, 13 and 25 select specific DAOs; every other kind, 17 included, ends up holding the
     * ApiLogDao.
     */
    constructor(context: android.content.Context, kind: kotlin.Int) : this(kind, null) {
        when (kind) {
            10 -> {
                this.target = AppDatabase.getInstance(context).getDailyForecastDao()
            }
            13 -> {
                this.target = LoggingDatabase.getInstance(context).getWorkManagerLogDao()
            }
            25 -> {
                this.target = AppDatabase.getInstance(context).getWidgetConfigDao()
            }
            else -> {
                // The logging database is built once and cached in LoggingDatabase.INSTANCE, and
                // later calls reuse it. Main-thread queries are allowed on it.
                val database = LoggingDatabase.getInstance(context)
                val apiLogDao = database.getApiLogDao()
                this.target = apiLogDao
            }
        }
    }

    /**
     * Splits the circle into eight sectors with upper bounds included: north is above 335 or at
     * most 25, north-east is above 25 up to 65, and east is above 65 up to 115. For example, 115.0
     * gives east and 115.1 gives south-east. Negative values and values above 360 still resolve,
     * such as -10 and 400 both giving north. A null bearing, or NaN, which fails every comparison,
     * yields an empty string. short picks the *_short string set.
     */
    fun getDirectionLabel(degrees: kotlin.Double?, short: kotlin.Boolean): kotlin.String {
        var resolvedString: kotlin.String = ""
        val formatter = this.target as WeatherFormatter
        if (degrees != null) {
            if (!short) {
                if (!(degrees > 335.0 || degrees <= 25.0)) {
                    resolvedString = if (degrees > 25.0 && degrees <= 65.0) {
                        formatter.context.getString(R.string.direction_short_north_east)
                    } else if (degrees > 65.0 && degrees <= 115.0) {
                        formatter.context.getString(R.string.direction_short_east)
                    } else if (degrees > 115.0 && degrees <= 155.0) {
                        formatter.context.getString(R.string.direction_short_south_east)
                    } else if (degrees > 155.0 && degrees <= 205.0) {
                        formatter.context.getString(R.string.direction_short_south)
                    } else if (degrees > 205.0 && degrees <= 245.0) {
                        formatter.context.getString(R.string.direction_short_south_west)
                    } else if (degrees > 245.0 && degrees <= 295.0) {
                        formatter.context.getString(R.string.direction_short_west)
                    } else if (degrees > 295.0) {
                        formatter.context.getString(R.string.direction_short_north_west)
                    } else {
                        ""
                    }
                } else {
                    resolvedString = formatter.context.getString(R.string.direction_short_north)
                }
            } else {
                resolvedString = if (degrees > 335.0 || degrees <= 25.0) {
                    formatter.context.getString(R.string.direction_short_north_short)
                } else if (degrees > 25.0 && degrees <= 65.0) {
                    formatter.context.getString(R.string.direction_short_north_east_short)
                } else if (degrees > 65.0 && degrees <= 115.0) {
                    formatter.context.getString(R.string.direction_short_east_short)
                } else if (degrees > 115.0 && degrees <= 155.0) {
                    formatter.context.getString(R.string.direction_short_south_east_short)
                } else if (degrees > 155.0 && degrees <= 205.0) {
                    formatter.context.getString(R.string.direction_short_south_short)
                } else if (degrees > 205.0 && degrees <= 245.0) {
                    formatter.context.getString(R.string.direction_short_south_west_short)
                } else if (degrees > 245.0 && degrees <= 295.0) {
                    formatter.context.getString(R.string.direction_short_west_short)
                } else if (degrees > 295.0) {
                    formatter.context.getString(R.string.direction_short_north_west_short)
                } else {
                    ""
                }
            }
        }
        return resolvedString
    }

    fun getLogs(): kotlin.collections.List<*>? {
        // Runs QueryAllLambda(15) through BlockingRunner.performBlocking on the DAO's database and
        // casts the result to a list; the !! throws if target is null.
        return BlockingRunner.performBlocking((this.target as WidgetConfigDao?)!!.database,
            true,
            false,
            QueryAllLambda(15)) as kotlin.collections.List<*>?
    }

    /**
     * Same blocking call, but on a DailyForecastDao's database with a WeatherQueryFunction built
     * from index and 4.
     */
    fun getLogsByIndex(index: kotlin.Int): kotlin.collections.List<*>? {
        return BlockingRunner.performBlocking((this.target as DailyForecastDao?)!!.database,
            true,
            false,
            WeatherQueryFunction(index, 4)) as kotlin.collections.List<*>?
    }

    /**
     * Suspends until performSuspending has run WidgetUpdateLambda with this DAO and the given
     * settings; the result is discarded.
     */
    suspend fun queryLogs(settings: WidgetSettings): kotlin.Unit {
        val store = this.target as WidgetConfigDao
        BlockingRunner.performSuspending(store.database, false, true, WidgetUpdateLambda(store, settings, 1))
    }
}
