/*
 * Packs many unrelated one-argument callbacks into a single function type. A constructor stores an
 * integer kind and two captured values, and invoke casts first, second and its argument to the
 * types that kind expects, then runs that kind's branch. There is one explicit branch for each
 * kind from 0 to 28, and any other kind falls into a last branch that launches a coroutine. The
 * branches cover database writes and a place lookup, precipitation chart setup, navigation, layout
 * placement, observers and disposers. A kind whose captured values are of the wrong types fails
 * with ClassCastException only when invoke runs, not at construction.
 */
package unnamed

import android.content.Context
import com.beltalia.michael.weather.R
import java.io.File
import java.text.DecimalFormat
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Kotlin treats each instance as an ordinary (Any?) -> Any? lambda. Most branches return Unit, but
 * some return a value: kind 6 returns an entry or null, kind 12 returns a Place or null, and kinds
 * 13, 18, 24 and the last branch return disposer objects.
 */
class SwitchFunction : (Any?) -> Any? {

    /**
     * Selects the branch in invoke; it is fixed at construction, so one instance always runs the
     * same branch.
     */
    @JvmField
    val kind: Int
    /**
     * Together with second, holds the values captured for the branch; what each must be depends
     * entirely on kind.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(unused: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Used only for kind 28. The arguments are stored crosswise: placements go into second and
     * deferredPlacements into first, which matches how branch 28 reads second as the animated list
     * and first as the dismissal list.
     */
    constructor(placements: ArrayList<*>?, deferredPlacements: ArrayList<*>?) {
        this.kind = 28
        this.second = placements
        this.first = deferredPlacements
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The adapter receives the database handle passed to invoke and the captured list;
                // kinds 11, 14 and 22 follow the same pattern with other DAOs.
                val roomDatabase = (first as ListInsertDao).insertAdapter
                val razerMapGames = second as List<*>
                val db = p1 as jf5
                roomDatabase.L(db, razerMapGames)
                Unit
            }
            1 -> {
                val forecast = first as ForecastState
                val context = second as Context
                val chart = p1 as me3
                val items = forecast.precipitationItems
                // The chart is built only when there are at least 60 items; with fewer items the
                // chart is left untouched and the branch just returns Unit.
                if (items.isNotEmpty() && items.size >= 60) {
                    val entries = ArrayList<fv1>()
                    val labels = ArrayList<String>()
                    // X values are zero-based indices, while labels are one-based: item 0 is
                    // plotted at x 0 with label "1". A null precipitation throws here because of
                    // the !! operator.
                    for ((index, item) in items.withIndex()) {
                        val entry = fv1()
                        entry.E = index.toFloat()
                        entry.C = item.precipitation!!.toFloat()
                        entries.add(entry)
                        labels.add((index + 1).toString())
                    }
                    val format = DecimalFormat("#")
                    // Feeds the axis-step table below; for example, a highest value of 13.2
                    // matches the ">= 12" case and gives an axis maximum of 14.
                    val maxPrecipitation =
                        if (items.isEmpty()) 0.0f else items.maxOf { it.precipitation!! }.toFloat()
                    val color = context.getColor(R.color.rain_color)
                    val dataSet = qe3(context.getString(R.string.precipitation), entries)
                    dataSet.A = mv6.c(2.0f)
                    dataSet.H = 0.2f
                    dataSet.C = 3
                    var colors = dataSet.a
                    // The colour lists may start out null, so each is created before being cleared
                    // and given the single rain colour. This keeps exactly one colour in each
                    // list.
                    if (colors == null) {
                        colors = ArrayList()
                        dataSet.a = colors
                    }
                    colors.clear()
                    dataSet.a.add(color)
                    dataSet.J = false
                    var circleColors = dataSet.D
                    if (circleColors == null) {
                        circleColors = ArrayList()
                        dataSet.D = circleColors
                    }
                    circleColors.clear()
                    dataSet.D.add(color)
                    dataSet.y = color
                    dataSet.B = true
                    dataSet.k = false
                    val lineData = pe3(dataSet)
                    // Data left over from an earlier call is cleared and the chart redrawn before
                    // new data is attached, so old entries do not stay on screen.
                    if (chart.lineData != null) {
                        val previousData: mg0 = chart.lineData
                        previousData.i?.clear()
                        previousData.a()
                        chart.invalidate()
                    }
                    chart.description.a = false
                    chart.legend.a = false
                    chart.setHighlightPerTapEnabled(false)
                    chart.setHighlightPerDragEnabled(false)
                    chart.setScaleEnabled(false)
                    chart.setPinchZoom(false)
                    chart.setTouchEnabled(false)
                    chart.axisRight.a = false
                    chart.axisLeft.a = true
                    chart.axisLeft.r = false
                    chart.axisLeft.q = true
                    val axisLeftText: yn0 = chart.axisLeft
                    // If the theme attribute does not resolve, the colour falls back to 0.
                    axisLeftText.e = ThemeUtils.resolveColor(context, R.attr.secondaryTextColor) ?: 0
                    val axisLeftLine: zy = chart.axisLeft
                    axisLeftLine.g = ThemeUtils.resolveColor(context, R.attr.colorOutline) ?: 0
                    chart.axisLeft.o = false
                    // The axis minimum is fixed at 0; the maximum comes from the table below.
                    chart.axisLeft.g(0.0f)
                    val axisLeftRange: zy = chart.axisLeft
                    // Round the axis maximum up to the next step above the highest value
                    val axisMaximum = when {
                        // Cases are checked top-down, so each value lands on the first threshold
                        // it reaches. For example, 4.5 falls through to ">= 4" and gives 5, and
                        // anything below 3, including 0, gives 3.
                        maxPrecipitation >= 40.0f -> 50.0f
                        maxPrecipitation >= 35.0f -> 40.0f
                        maxPrecipitation >= 30.0f -> 35.0f
                        maxPrecipitation >= 25.0f -> 30.0f
                        maxPrecipitation >= 20.0f -> 25.0f
                        maxPrecipitation >= 18.0f -> 20.0f
                        maxPrecipitation >= 14.0f -> 18.0f
                        maxPrecipitation >= 12.0f -> 14.0f
                        maxPrecipitation >= 10.0f -> 12.0f
                        maxPrecipitation >= 9.0f -> 10.0f
                        maxPrecipitation >= 8.0f -> 9.0f
                        maxPrecipitation >= 7.0f -> 8.0f
                        maxPrecipitation >= 6.0f -> 7.0f
                        maxPrecipitation >= 5.0f -> 6.0f
                        maxPrecipitation >= 4.0f -> 5.0f
                        maxPrecipitation >= 3.0f -> 4.0f
                        else -> 3.0f
                    }
                    axisLeftRange.f(axisMaximum)
                    chart.axisLeft.h(1.0f)
                    // The y-axis labels are formatted by ChartValueFormatter with mode 2 and the
                    // forecast. The x-axis labels below use PrecipitationAxisFormatter with the
                    // same items and the "#" pattern.
                    chart.axisLeft.f = ChartValueFormatter(2, forecast)
                    chart.xAxis.r = false
                    chart.xAxis.q = false
                    chart.xAxis.A = 0.0f
                    chart.xAxis.D = 2
                    val xAxis: yn0 = chart.xAxis
                    xAxis.e = ThemeUtils.resolveColor(context, R.attr.secondaryTextColor) ?: 0
                    chart.xAxis.f = PrecipitationAxisFormatter(context, items, format)
                    chart.xAxis.a(10.0f)
                    // Data is attached only after all axis settings are in place, and then
                    // invalidate forces a redraw with the new configuration.
                    chart.setData(lineData)
                    chart.invalidate()
                }
                Unit
            }
            2 -> {
                val dataSources = first as nz3
                val sink = second as wo5
                // Records the argument together with the captured sink as a new kz3 entry on the
                // captured object's d list.
                dataSources.d.add(kz3(sink, p1))
                Unit
            }
            3 -> {
                val keys = first as Set<*>
                val subscriptions = second as nz3
                // Arguments outside the captured key set are ignored. For a matching key, the
                // value found in the scope map is either a collection (x04) whose elements are
                // each passed to invalidated.d, or a single wo5 passed directly.
                if (keys.contains(p1)) {
                    val scopeMap = subscriptions.c
                    val invalidated = subscriptions.e
                    val subscription = scopeMap.d(p1)
                    if (subscription != null) {
                        if (subscription is x04) {
                            val keySubscriptions: vh5 = subscription
                            val elements = keySubscriptions.b
                            val metadata = keySubscriptions.a
                            // The last metadata word is reserved, so lastIndex is two below the
                            // size. A size of 2 gives lastIndex 0, and a size below 2 skips the
                            // walk.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                // Walk the occupied slots of the scatter set, eight per metadata word
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // For every word before lastIndex, i - lastIndex is
                                        // negative, its inverse is non-negative, and the shift
                                        // yields 0, so count is 8. At i == lastIndex the inverse
                                        // is -1 and the shift yields 1, so count is 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // Each byte of the word describes one slot. Only bytes
                                            // below 0x80 are treated as holding an element, and
                                            // the element index is the word index times 8 plus the
                                            // byte position.
                                            if ((slot and 0xffL) < 0x80L) {
                                                invalidated.d(elements[(i shl 3) + j] as wo5)
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last word has a count other than 8, so this
                                        // break ends the walk after that word.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            invalidated.d(subscription as wo5)
                        }
                    }
                }
                Unit
            }
            4 -> {
                val changedDirectory = first as File
                val continuation = second as qy4
                val rDirectory = p1 as String?
                if (rDirectory == changedDirectory.name) py2.O(continuation, Unit)
                Unit
            }
            5 -> {
                val topBarDestination = first as m34
                val controller = (second as z24).b
                val arguments = p1 as i44
                val options = arguments.a
                // Both option fields are reset on every call, before the destination check decides
                // whether b and c are also set.
                options.e = 0
                options.f = 0
                if (topBarDestination is a44) {
                    // Applies only to a44 destinations. Fields b and c are set only when none of
                    // the ids produced by ap5.n0 equals the E of controller.f(); a null f() yields
                    // a null E.
                    if (ap5.n0(topBarDestination, DestinationLambda(25)).none { it == controller.f()?.E }) {
                        arguments.b = cb1.u(controller.g()).D.C
                        arguments.c = true
                    }
                }
                Unit
            }
            6 -> {
                val navigator = first as e54
                val state = second as h44
                val entry = p1 as s24
                val arguments = entry.J
                var currentDestination: m34? = entry.D
                if (currentDestination == null) {
                    currentDestination = null
                }
                if (currentDestination != null) {
                    // The navigator may map the entry's destination to another one. The same
                    // destination returns the existing entry, a different one builds a new entry
                    // with the same arguments, and a null result, like a null destination, returns
                    // null.
                    val destination = navigator.c(currentDestination, arguments.a(), state)
                    if (destination != null) {
                        return if (destination == currentDestination) {
                            entry
                        } else {
                            navigator.b().b(destination, destination.b(arguments.a()))
                        }
                    }
                }
                null
            }
            7 -> {
                val task: u23 = first as a26
                val continuation = second as qy4
                val exception = p1 as dv0
                // task.k runs with null before the continuation is handed the exception, so the
                // task is updated before the continuation sees the failure.
                task.k(null)
                (continuation as jf0).l(exception)
                Unit
            }
            8 -> {
                val float = first as zg4
                val placementPosition = second as qo4
                val placeableScope = p1 as po4
                // Flag U chooses between two placement calls, po4.j and po4.h. Both use the Q and
                // R values, first converted through the scope's x0.
                if (float.U) {
                    po4.j(
                        placeableScope,
                        placementPosition,
                        placeableScope.x0(float.Q),
                        placeableScope.x0(float.R)
                    )
                } else {
                    po4.h(
                        placeableScope,
                        placementPosition,
                        placeableScope.x0(float.Q),
                        placeableScope.x0(float.R)
                    )
                }
                Unit
            }
            9 -> {
                val disposable = first as (Any?, Any?) -> Any?
                val isDisposed = second as yl9
                val preview = (p1 as ib3) as fw4<*>
                // Calls the captured two-argument function with the preview's a and the b taken
                // from isDisposed.s().
                disposable(preview.a, isDisposed.s().b)
                Unit
            }
            10 -> {
                val baseline: n26 = first as d14
                val position = second as ArrayList<*>
                val placeableScope = p1 as po4
                val placeAll = PlacementLambda(1, position)
                // Flag C is true only for the duration of placeAll. Setting it back afterwards
                // keeps later placements in this scope outside that mode.
                placeableScope.C = true
                placeAll.invoke(placeableScope)
                placeableScope.C = false
                baseline.value
                Unit
            }
            11 -> {
                val gamesRazer = first as ListWriteDao
                val adsRazer = second as List<*>
                val db = p1 as jf5
                gamesRazer.writeAdapter.d(db, adsRazer)
                Unit
            }
            12 -> {
                val title = first as String
                val query = second as String?
                val db = p1 as jf5
                // The first placeholder takes the title and the second the country filter; both
                // are matched with LIKE, so wildcard characters in the inputs apply.
                val st: pf5 = db.r0("SELECT * FROM place WHERE address_title like ? AND country like ?")
                try {
                    st.L(1, title)
                    if (query == null) {
                        // A null query is not bound with L; index 2 is passed to st.i instead.
                        st.i(2)
                    } else {
                        st.L(2, query)
                    }
                    // Column positions are looked up by name once, before the row is read, so the
                    // query's column order does not matter.
                    val _cursorIndexOfId = dd.z(st, "id")
                    val _cursorIndexOfName = dd.z(st, "name")
                    val _cursorIndexOfAddressTitle = dd.z(st, "address_title")
                    val _cursorIndexOfAdminArea = dd.z(st, "admin_area")
                    val _cursorIndexOfCountry = dd.z(st, "country")
                    val _cursorIndexOfCountryCode = dd.z(st, "country_code")
                    val _cursorIndexOfLongitude = dd.z(st, "longitude")
                    val _cursorIndexOfLatitude = dd.z(st, "latitude")
                    val _cursorIndexOfResultCategory = dd.z(st, "result_category")
                    val _cursorIndexOfIsSelected = dd.z(st, "is_selected")
                    val _cursorIndexOfIsFavorite = dd.z(st, "is_favorite")
                    val _cursorIndexOfListPosition = dd.z(st, "list_position")
                    val _cursorIndexOfPlaceGroupId = dd.z(st, "place_group_id")
                    val _cursorIndexOfIsLocation = dd.z(st, "is_location")
                    val _cursorIndexOfCreationDate = dd.z(st, "creation_date")
                    val _cursorIndexOfLastUpdate = dd.z(st, "last_update")
                    val _result: Place?
                    if (st.l0()) {
                        // The 64-bit id is narrowed to Int, so values beyond the Int range would
                        // wrap.
                        val _tmpId: Int = st.getLong(_cursorIndexOfId).toInt()
                        val _tmpName: String
                        _tmpName = st.Z(_cursorIndexOfName)
                        val _tmpAddressTitle: String
                        _tmpAddressTitle = st.Z(_cursorIndexOfAddressTitle)
                        val _tmpAdminArea: String?
                        if (st.isNull(_cursorIndexOfAdminArea)) {
                            _tmpAdminArea = null
                        } else {
                            _tmpAdminArea = st.Z(_cursorIndexOfAdminArea)
                        }
                        val _tmpCountry: String?
                        if (st.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = st.Z(_cursorIndexOfCountry)
                        }
                        val _tmpCountryCode: String?
                        if (st.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null
                        } else {
                            _tmpCountryCode = st.Z(_cursorIndexOfCountryCode)
                        }
                        val _tmpLongitude: Double
                        _tmpLongitude = st.getDouble(_cursorIndexOfLongitude)
                        val _tmpLatitude: Double
                        _tmpLatitude = st.getDouble(_cursorIndexOfLatitude)
                        val _tmpResultCategory: String?
                        if (st.isNull(_cursorIndexOfResultCategory)) {
                            _tmpResultCategory = null
                        } else {
                            _tmpResultCategory = st.Z(_cursorIndexOfResultCategory)
                        }
                        val _tmpIsSelected: Boolean
                        val _tmp: Int
                        _tmp = st.getLong(_cursorIndexOfIsSelected).toInt()
                        // Boolean columns are stored as integers, and any non-zero value reads as
                        // true; the same rule applies to is_favorite and is_location below.
                        _tmpIsSelected = _tmp != 0
                        val _tmpIsFavorite: Boolean
                        val _tmp_1: Int
                        _tmp_1 = st.getLong(_cursorIndexOfIsFavorite).toInt()
                        _tmpIsFavorite = _tmp_1 != 0
                        val _tmpListPosition: Int?
                        if (st.isNull(_cursorIndexOfListPosition)) {
                            _tmpListPosition = null
                        } else {
                            _tmpListPosition = st.getLong(_cursorIndexOfListPosition).toInt()
                        }
                        val _tmpPlaceGroupId: Int?
                        if (st.isNull(_cursorIndexOfPlaceGroupId)) {
                            _tmpPlaceGroupId = null
                        } else {
                            _tmpPlaceGroupId = st.getLong(_cursorIndexOfPlaceGroupId).toInt()
                        }
                        val _tmpIsLocation: Boolean
                        val _tmp_2: Int
                        _tmp_2 = st.getLong(_cursorIndexOfIsLocation).toInt()
                        _tmpIsLocation = _tmp_2 != 0
                        val _tmpCreationDate: Long
                        _tmpCreationDate = st.getLong(_cursorIndexOfCreationDate)
                        val _tmpLastUpdate: Long
                        _tmpLastUpdate = st.getLong(_cursorIndexOfLastUpdate)
                        _result = Place(_tmpId,_tmpName,_tmpAddressTitle,_tmpAdminArea,_tmpCountry,
                            _tmpCountryCode,_tmpLongitude,_tmpLatitude,_tmpResultCategory,_tmpIsSelected,_tmpIsFavorite,
                            _tmpListPosition,_tmpPlaceGroupId,_tmpIsLocation,_tmpCreationDate,_tmpLastUpdate)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The statement is closed in finally, so it is released both after a normal
                    // return and when reading a column throws.
                    st.close()
                }
            }
            13 -> {
                val entry = first as fz
                val entryScope = second as gp0
                val activity = entry.a
                // With an activity, the handler is registered on it directly. Otherwise a
                // dispatcher is created from the owner and registered on the parent's c. Having
                // neither reaches the Unreachable call and returns null without a disposer.
                if (activity != null) {
                    q44.a(activity, entryScope.b)
                } else {
                    val parent = entry.b
                    if (parent == null) {
                        f.p("Unreachable")
                        return null
                    }
                    val owner = entryScope.a
                    val localDispatcher =
                        owner.`createNavigationEventHandler$activity`(ib4(null, owner))
                    q44.a(parent.b().c, localDispatcher)
                }
                // The returned disposer captures the same entry and scope, so it can act on what
                // this branch registered.
                EffectDisposer(4, entry, entryScope)
            }
            14 -> {
                val polygons = first as EntityDao
                val polygon = second as SavedEntity
                val db = p1 as jf5
                polygons.insertAdapter.M(db, polygon)
                Unit
            }
            15 -> {
                val subjectImpl = first as bt3
                val booleanExpression = second as z34
                // The captured expression is evaluated on the argument, and its result is passed
                // to the subject's k.
                subjectImpl.k(booleanExpression.invoke(p1))
                Unit
            }
            16 -> {
                val downloadScope = first as gx0
                val parentScope = second as x04?
                (downloadScope as oq0).A(p1)
                if (parentScope != null) {
                    parentScope.d(p1)
                }
                Unit
            }
            17 -> {
                val result = first as r65
                var primaryException = second as Throwable?
                var reportedException = p1 as Throwable?
                synchronized(result.c) {
                    if (primaryException != null) {
                        if (reportedException != null) {
                            // A CancellationException reported next to a primary exception is
                            // dropped instead of being added as suppressed. A non-cancellation
                            // exception is attached to the primary one, which stays the recorded
                            // cause.
                            if (reportedException is CancellationException) {
                                reportedException = null
                            }
                            if (reportedException != null) {
                                primaryException.addSuppressed(reportedException)
                            }
                        }
                    } else {
                        primaryException = null
                    }
                    result.e = primaryException
                    result.u.j(null, o65.ShutDown)
                }
                Unit
            }
            18 -> {
                val owner = first as xd3?
                val observer = second as zo0
                val lifecycleEventObserver = ObserverLambda(observer, 2)
                // With a lifecycle owner the observer is driven by lifecycle events. Without one
                // it is set straight to the ON_RESUME value and a() is called once, so it behaves
                // as resumed.
                owner?.lifecycle?.a(lifecycleEventObserver)
                if (owner == null) {
                    observer.D = ld3.ON_RESUME.a()
                    observer.a()
                }
                // The disposer receives the owner, the wrapper and the observer, so it can undo
                // the registration made here.
                ObserverDisposer(owner, lifecycleEventObserver, observer, 2)
            }
            19 -> {
                val delta = first as k14
                val previousValue = second as n77
                val newValue = p1 as n77
                // The value derived from the old and new values by mw1 replaces delta.a's value on
                // each change.
                val difference = mw1(previousValue, newValue)
                delta.a.value = difference
                Unit
            }
            20 -> {
                val scrollContentMaxWidth = first as String?
                val clearMessage = second as () -> Unit
                val scope = p1 as no5
                // The text at lo5.b is added only when a string was captured. The clear action is
                // always added, wrapping the captured callback.
                scope.b(jo5.u, 1.0f)
                if (scrollContentMaxWidth != null) {
                    lo5.b(scope, scrollContentMaxWidth)
                }
                val clearAction = ActionLambda(26, clearMessage)
                scope.b(xn5.b, s2(null, clearAction))
                Unit
            }
            21 -> {
                val range = first as ck5
                val progress = second as ek5
                val offset = p1 as qm1
                val input =
                    if (offset.b) -1f else 1f
                range.a(
                    1,
                    ca4.f(
                        input,
                        if (progress.d == lf4.Horizontal)
                            ca4.a(offset.a, 0f, 1)
                            else ca4.a(offset.a, 0f, 2)))
                Unit
            }
            22 -> {
                val repository = first as WeatherAlertDao
                val user = second as SavedRecord
                val db = p1 as jf5
                repository.insertAdapter.M(db, user)
                Unit
            }
            23 -> {
                val desiredSize = first as () -> Number
                val scale = second as d14
                val default = p1 as ew5
                // The factor scales both halves of the packed default size. For example, a default
                // of 100 by 50 and a factor of 0.5 give 50 by 25.
                val sign = desiredSize().toFloat()
                // The size packs width in the high and height in the low 32 bits
                val width = Float.fromBits((default.a shr 32).toInt()) * sign
                val height = Float.fromBits((default.a and 0xffffffffL).toInt()) * sign
                // The state is written only when the width or height actually differs, so an
                // unchanged result causes no write.
                if (Float.fromBits(((scale.value as ew5).a shr 32).toInt()) != width
                    || Float.fromBits(((scale.value as ew5).a and 0xffffffffL).toInt()) != height) {
                    // Repacks the scaled halves in the same layout: width bits in the upper 32 and
                    // height bits in the lower 32. Masking the height keeps its sign bit from
                    // spreading into the width half.
                    val longValue = (width.toRawBits().toLong() shl 32) or
                        (height.toRawBits().toLong() and 0xffffffffL)
                    scale.value = ew5(longValue)
                }
                Unit
            }
            24 -> {
                val clearFunction = first as d14
                val snackbarKey = second as e04
                // Returns a disposer that holds the captured state and key.
                EffectDisposer(5, clearFunction, snackbarKey)
            }
            25 -> {
                val resizeMethod = first as () -> Unit
                val prediction = second as (() -> Boolean)?
                val match = p1 as gc6
                resizeMethod()
                // The close condition is checked after the resize callback has run. match is
                // closed when no predicate was captured or the predicate returns true; only an
                // explicit false keeps it open.
                if (prediction?.invoke() != false) {
                    match.close()
                }
                Unit
            }
            26 -> {
                val transitionSpec = first as pk
                val matchFactors = (second as mf3).b
                val accumulator = p1 as hb6
                val annotation = transitionSpec.a as kf3
                val trigger = annotation.a()?.a
                // Bits 1, 2 and 4 of f() select components b, c and d, and each selected one is
                // chained into the next through c. For example, f() == 5 selects b and d: delegate
                // is b, page is delegate.c(null), and the final option is page.c(d).
                var delegateMatchOption = if (matchFactors.f() and 1 != 0) {
                    annotation.a()?.b
                } else null
                if (trigger != null) {
                    // A present trigger is always applied, even when bit 1 left the delegate
                    // option null.
                    delegateMatchOption = trigger.c(delegateMatchOption)
                }
                var pageMatchOption = if (matchFactors.f() and 2 != 0) {
                    annotation.a()?.c
                } else null
                if (delegateMatchOption != null) {
                    pageMatchOption = delegateMatchOption.c(pageMatchOption)
                }
                val previousPageMatchOption = if (matchFactors.f() and 4 != 0) {
                    annotation.a()?.d
                } else null
                val matchOption = if (pageMatchOption != null) {
                    pageMatchOption.c(previousPageMatchOption)
                } else previousPageMatchOption
                val callback = UiCallback(Ref.BooleanRef(), transitionSpec, matchOption, 24)
                // The callback is combined into the accumulator's existing value through a.b, and
                // the result is stored in b.
                accumulator.b = accumulator.a.b(callback)
                Unit
            }
            27 -> {
                val flowState = first as if6
                val transitionSpec = second as pk
                val animator = p1 as qc5
                val lastPosition = flowState.b
                val state = flowState.a
                val session = (state.value as ef6?)?.a?.a
                val fingerprint: mf?
                if (lastPosition == session) {
                    val layoutResult = state.value as ef6?
                    if (layoutResult != null) {
                        val layout = layoutResult.b
                        val containerCoordinates = if6.c(transitionSpec, layoutResult)
                        if (containerCoordinates != null) {
                            val c = containerCoordinates.c
                            val b = containerCoordinates.b
                            fingerprint = layoutResult.i(b, c)
                            val start = layoutResult.b(b)
                            // Offset c is treated as exclusive, so the last covered offset is c -
                            // 1.
                            val lastOffset = c - 1
                            val end = layoutResult.b(lastOffset)
                            // The horizontal part is the smaller a of the two ends when layout.d
                            // gives the same value for both ends, and 0 otherwise.
                            val dimension = if (layout.d(b) == layout.d(lastOffset)) {
                                min(end.a, start.a)
                            } else 0f
                            val top = start.b
                            // Translate by the negated offset (sign bits of both halves flipped)
                            fingerprint.h(((dimension.toRawBits().toLong() shl 32)
                                or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L)
                        } else fingerprint = null
                    } else fingerprint = null
                } else fingerprint = null

                val rememberedObject = fingerprint?.let(::hf6)
                if (rememberedObject != null) {
                    // The animator receives the new object before f(true) is called.
                    animator.o(rememberedObject)
                    animator.f(true)
                }
                Unit
            }
            28 -> {
                // A null list is treated as empty, so one of the two lists may be absent.
                val animations = second as List<Pair<qo4, jz2>>? ?:
                    emptyList()

                val dismissals = first as List<Pair<qo4, (() -> jz2)?>>? ?:
                    emptyList()

                val placeableScope = p1 as po4
                for ((placeable, position) in animations) {
                    po4.i(placeableScope, placeable, position.a)
                }
                for ((placeable, position) in dismissals) {
                    // When a dismissal has no position function, the placeable is placed at offset
                    // 0; otherwise the function is called at placement time for its current
                    // position.
                    val offset = if (position != null) position().a else 0L
                    po4.i(placeableScope, placeable, offset)
                }
                Unit
            }
            else -> {
                val scope = first as iz0
                val state = second as tl6
                // Starts LaunchBlock in the captured scope with UNDISPATCHED start, so it starts
                // running in the calling thread before g90.c returns. The returned
                // DisposerLambda(3) does not capture the job or the state.
                g90.c(scope, null, kz0.UNDISPATCHED, LaunchBlock(state, null), 1)
                DisposerLambda(3)
            }
        }
    }
}
