/*
 * A single Function1 whose behaviour is chosen by an integer tag fixed at construction. The body
 * for each tag casts its captured values back to the types it expects; the private bodies read
 * them as arg1 to arg3 and the inline cases as first to third. invoke switches on the tag and
 * either runs a case inline or passes its one argument p0 to a private body. The bodies cover
 * hourly bar charts for air pollutants and pollen, scroll and drag animation steps, text selection
 * drawing and key commands, and text context menus. They also cover a capped store of recent
 * searches, lifecycle, LiveData and navigation registrations, border drawing and the hourly
 * weather chart setup. A callback built with one tag and the values of another fails with
 * ClassCastException on its first call.
 */
package unnamed

// Parts of UiCallback (an R8-merged Function1) that nothing in the build constructs: the typed
// constructors and the bodies of every tag but 12, moved here as they stood. Out of the build
// (excluded-sources.txt); a tag whose caller enters the build comes back into UiCallback.kt.

// class UiCallback: constructors and private bodies
    constructor(node: ScrollIntoViewNode, animationState: ScrollAnimationState, job: ParentJob, scope: ScrollingScope) {
        // Tag 7 makes invoke run animateScroll, which reads arg1 as the node, arg2 as the job to
        // cancel and arg3 as the scrolling scope.
        tag = 7
        arg1 = node
        arg2 = job
        arg3 = scope
    }

    constructor(label: String, scope: CoroutineScopeData, hostState: UiHostState) {
        // Tag 4 selects the inline semantics case, which sets a click action labelled by the
        // captured string.
        tag = 4
        arg3 = label
        arg1 = scope
        arg2 = hostState
    }

    constructor(previous: Ref.FloatRef, scrollScope: ScopeHolder, velocity: Ref.FloatRef, callback: ContentCallback) {
        // Tag 9 selects the inline animation step that feeds each frame's change to the
        // ScopeHolder and records the new value and velocity in the two float refs.
        tag = 9
        arg1 = previous
        arg2 = scrollScope
        arg3 = velocity
    }

    constructor(owner: QueueOwner, query: String, groupName: String, key: PreferenceKey) {
        // Tag 14 selects updateRecentSearches. The query goes into arg3 and the group name into
        // arg1, the order that body casts them back in.
        tag = 14
        arg3 = query
        arg1 = groupName
        arg2 = key
    }

    /**
     * Builds one bar per hour of air pollution for the measure chosen by the AqiSource ordinal in
     * arg2. Each bar is labelled with the hour's time in the zone held in arg3 and coloured from
     * that measure's thresholds. The left-axis maximum is then set for the source. Bar x positions
     * are the hour's index in the list, so labels and entries share indices.
     */
    private fun updateChart(p0: Any?): Any? {
        val hours = arg1 as List<*>
        val source = arg2 as AqiSource
        val zone = arg3 as String
        val chart = p0 as BarChart
        val context: Context = chart.context
        val entries = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        val colors = ArrayList<Int>()
        var index = 0
        for (item in hours) {
            val nextIndex = index + 1
            val hour = item as AirPollution
            // A new DateFormatter is made for each hour and set to its timestamp in the zone
            // before time(false) gives the label. A label is added for every hour, even when the
            // source adds no bar.
            val formatter = DateFormatter(context)
            formatter.setTimeAndZone(hour.timestamp, zone)
            labels.add(formatter.time(false))
            // aqi_color_2 is the starting colour, and only the AQI branch can leave it in place,
            // for values its other ranges skip.
            var colorRes = R.color.aqi_color_2
            var value = 0.0
            when (source.ordinal) {
                0 -> {
                    val aqi = hour.europeanAqi ?: 0
                    val entry = BarEntry(index.toFloat(), aqi.toFloat())
                    // Ranges overlap at their ends and the first match wins. 0 to 20 gives
                    // aqi_color_1, 21 to 40 keeps aqi_color_2, 41 to 60 gives 3, 61 to 80 gives 4
                    // and 81 to 100 gives 5. Anything above 100 or below 0 gives 6, and a missing
                    // index counts as 0.
                    if (aqi in 0..20) {
                        colorRes = R.color.aqi_color_1
                    } else if (aqi !in 20..40) {
                        if (aqi in 40..60) {
                            colorRes = R.color.aqi_color_3
                        } else if (aqi in 60..80) {
                            colorRes = R.color.aqi_color_4
                        } else if (aqi in 80..100) {
                            colorRes = R.color.aqi_color_5
                        } else {
                            colorRes = R.color.aqi_color_6
                        }
                    }
                    val color = context.getColor(colorRes)
                    entries.add(entry)
                    colors.add(color)
                }

                1 -> {
                    val amount = hour.ammonia ?: 0.0
                    val entry = BarEntry(index.toFloat(), amount.toFloat())
                    // Shared range ends go to the lower band, so 0.1 is aqi_color_1 and 0.3 is
                    // aqi_color_2. Anything above 1.0, and any negative amount, falls to
                    // aqi_color_5.
                    val color = context.getColor(
                        if (amount in 0.0..0.1) R.color.aqi_color_1
                        else if (amount in 0.1..0.3) R.color.aqi_color_2
                        else if (amount in 0.3..0.6) R.color.aqi_color_3
                        else if (amount in 0.6..1.0) R.color.aqi_color_4
                        else R.color.aqi_color_5
                    )
                    entries.add(entry)
                    colors.add(color)
                }

                2 -> {
                    value = hour.carbonMonoxide ?: 0.0
                    val entry = BarEntry(index.toFloat(), value.toFloat())
                    // The colour comes from AirQualityHelper for CO, unlike ammonia and dust,
                    // which use fixed bands here; the PM2.5, PM10, O3, NO2 and SO2 branches below
                    // use the same helper with their own pollutant.
                    val color = AirQualityHelper(AirPollutant.CO).getAqiColor(value, context, false)
                    entries.add(entry)
                    colors.add(color)
                }

                3 -> {
                    value = hour.dust ?: 0.0
                    val entry = BarEntry(index.toFloat(), value.toFloat())
                    // Dust bands test the truncated integer, so 30.9 becomes 30 and gets
                    // aqi_color_1 while 31 gets aqi_color_3. No dust value maps to aqi_color_2,
                    // and a negative one gets aqi_color_5.
                    val level = value.toInt()
                    val color = context.getColor(
                        if (level in 0..30) R.color.aqi_color_1
                        else if (level in 30..60) R.color.aqi_color_3
                        else if (level in 60..100) R.color.aqi_color_4
                        else R.color.aqi_color_5
                    )
                    entries.add(entry)
                    colors.add(color)
                }

                4 -> {
                    value = hour.fineParticlesMatter ?: 0.0
                    val entry = BarEntry(index.toFloat(), value.toFloat())
                    val color = AirQualityHelper(AirPollutant.PM2_5).getAqiColor(value, context, false)
                    entries.add(entry)
                    colors.add(color)
                }

                5 -> {
                    value = hour.coarseParticulateMatter ?: 0.0
                    val entry = BarEntry(index.toFloat(), value.toFloat())
                    val color = AirQualityHelper(AirPollutant.PM10).getAqiColor(value, context, false)
                    entries.add(entry)
                    colors.add(color)
                }

                6 -> {
                    value = hour.ozone ?: 0.0
                    val entry = BarEntry(index.toFloat(), value.toFloat())
                    val color = AirQualityHelper(AirPollutant.O3).getAqiColor(value, context, false)
                    entries.add(entry)
                    colors.add(color)
                }

                7 -> {
                    value = hour.nitrogenDioxide ?: 0.0
                    val entry = BarEntry(index.toFloat(), value.toFloat())
                    val color = AirQualityHelper(AirPollutant.NO2).getAqiColor(value, context, false)
                    entries.add(entry)
                    colors.add(color)
                }

                8 -> {
                    value = hour.sulphurDioxide ?: 0.0
                    val entry = BarEntry(index.toFloat(), value.toFloat())
                    val color = AirQualityHelper(AirPollutant.SO2).getAqiColor(value, context, false)
                    entries.add(entry)
                    colors.add(color)
                }

                else -> {
                }
            }
            // The index advances for every hour. With an ordinal outside 0 to 8, no entries are
            // added at all and the chart is cleared below.
            index = nextIndex
        }
        // With no bars, the chart's data, computed offsets, highlights and last touched highlight
        // are all reset, so the previous bars and selection are not kept.
        if (entries.isEmpty()) {
            chart.chartData = null
            chart.offsetsCalculated = false
            chart.highlightIndices = null
            chart.touchListener.lastHighlighted = null
            chart.invalidate()
            chart.invalidate()
        } else {
            // The tallest bar decides the axis. Each source has a fixed default maximum: 120 AQI,
            // 1.6 ammonia, 2400 CO, 160 dust, 100 PM2.5, 180 PM10, 500 O3 and NO2, and 1000 SO2.
            // Only a taller bar replaces it.
            val maxValue = entries.maxOf { it.y }
            // AxisLabels gets the labels in hour order, which matches the bars' x indices.
            chart.xAxis.valueFormatter = AxisLabels(labels)
            when (source.ordinal) {
                0 -> {
                    val axisLeft = chart.axisLeft
                    var max = 120.0f
                    if (maxValue > 120.0f) {
                        val rounded = maxValue.toInt()
                        max = MathUtils.roundUp(rounded, if (rounded + 9 >= 0) 19 else -1, 20, 20).toFloat()
                    }
                    axisLeft.setAxisMaximum(max)
                }

                1 -> {
                    // Above 1.6 the maximum is the truncated value plus one, so a tallest bar of
                    // 2.3 gives 3.0; granularity is 0.2.
                    chart.axisLeft.setAxisMaximum(if (maxValue > 1.6f) (maxValue.toInt() + 1).toFloat() else 1.6f)
                    chart.axisLeft.setGranularity(0.2f)
                }

                2 -> {
                    val axisLeft = chart.axisLeft
                    var max = 2400.0f
                    if (maxValue > 2400.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 200 >= 0) {
                            MathUtils.roundUp(rounded, 400, 400, 400).toFloat()
                        } else {
                            (rounded / 400 * 400).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                3 -> {
                    val axisLeft = chart.axisLeft
                    var max = 160.0f
                    if (maxValue > 160.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 15 >= 0) {
                            MathUtils.roundUp(rounded, 30, 30, 30).toFloat()
                        } else {
                            (rounded / 30 * 30).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                4 -> {
                    val axisLeft = chart.axisLeft
                    var max = 100.0f
                    if (maxValue > 100.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 10 >= 0) {
                            MathUtils.roundUp(rounded, 20, 20, 20).toFloat()
                        } else {
                            (rounded / 20 * 20).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                5 -> {
                    val axisLeft = chart.axisLeft
                    var max = 180.0f
                    if (maxValue > 180.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 15 >= 0) {
                            MathUtils.roundUp(rounded, 30, 30, 30).toFloat()
                        } else {
                            (rounded / 30 * 30).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                6, 7 -> {
                    val axisLeft = chart.axisLeft
                    var max = 500.0f
                    if (maxValue > 500.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 50 >= 0) {
                            MathUtils.roundUp(rounded, 100, 100, 100).toFloat()
                        } else {
                            (rounded / 100 * 100).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                8 -> {
                    val axisLeft = chart.axisLeft
                    var max = 1000.0f
                    if (maxValue > 1000.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 100 >= 0) {
                            MathUtils.roundUp(rounded, 200, 200, 200).toFloat()
                        } else {
                            (rounded / 200 * 200).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                else -> {
                }
            }
            // The data set has an empty label and draws no value text. Its colours are a list
            // parallel to the entries, and each bar takes 0.6 of an x step.
            val barDataSet = BarDataSet("", entries)
            barDataSet.drawValues = false
            barDataSet.colors = colors
            val barData = BarData(barDataSet)
            barData.barWidth = 0.6f
            chart.setData(barData)
            chart.invalidate()
        }
        return Unit
    }

    /**
     * Applies one animation frame's delta to the scroll. The delta is turned into an offset
     * through the node's scrolling logic and dispatched through the scope's logic. direction flips
     * the sign both going in and coming back, so consumed is in delta's units. If less was
     * consumed than asked, as with delta 10 and consumed 4, the job is cancelled with a message
     * naming both values.
     */
    private fun animateScroll(p0: Any?): Any? {
        val node = arg1 as ScrollIntoViewNode
        val job = arg2 as ParentJob
        val scope = arg3 as ScrollingScope
        val delta = p0 as Float
        val direction = if (node.positiveDirection) 1.0f else -1.0f
        val scaled = direction * delta
        val logic = node.scrollingLogic
        val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
        val scopeLogic = scope.logic
        val consumed = logic.toFloat(
            logic.reverseIfNeeded(scopeLogic.dispatchScroll(scopeLogic.scrollScope, offset, 1))
        ) * direction
        if (abs(consumed) < abs(delta)) {
            job.cancel(
                CancellationExceptions.create(
                    "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")",
                    null
                )
            )
        }
        return Unit
    }

    /**
     * Draws at most one highlighted range and then the text itself. The highlight range wins over
     * the preview range, and the preview over the selection in arg2. A range is drawn only when it
     * isn't collapsed and its start and end, after mapping through arg3, differ. Without a layout
     * result nothing is drawn.
     */
    private fun drawSelection(p0: Any?): Any? {
        val state = arg1 as SelectionState
        val selection = (arg2 as SelectableInfo).selection
        val mapping = arg3 as FloatItem
        val scope = p0 as DrawScope
        val layoutResult = state.getLayoutResult()
        if (layoutResult != null) {
            val canvas = scope.getDrawContext().getCanvas()
            val highlight = (state.highlightRangeState.value as SelectionValue).packed
            val preview = (state.previewRangeState.value as SelectionValue).packed
            val layout = layoutResult.layout
            val paragraphs = layout.paragraphs
            val input = layout.input
            val paint = state.highlightPaint
            val selectionColor = state.selectionColor
            if (!SelectionValue.isCollapsed(highlight)) {
                paint.setColor(selectionColor)
                val start = mapping.map(SelectionValue.getMin(highlight))
                val end = mapping.map(SelectionValue.getMax(highlight))
                if (start != end) {
                    canvas.drawPath(layout.getPathForRange(start, end), paint)
                }
            } else if (!SelectionValue.isCollapsed(preview)) {
                val textColor = input.style.getColor()
                var color: Color? = Color(textColor)
                // A packed colour value of 16L is treated as no colour, so the preview is based on
                // Color.unspecified.
                if (textColor == 16L) {
                    color = null
                }
                val base = if (color != null) color.value else Color.unspecified
                // The preview keeps the text colour but takes 0.2 of its alpha, so an opaque
                // colour draws at alpha 0.2.
                paint.setColor(Color.copyAlpha(Color.getAlpha(base) * 0.2f, base))
                val start = mapping.map(SelectionValue.getMin(preview))
                val end = mapping.map(SelectionValue.getMax(preview))
                if (start != end) {
                    canvas.drawPath(layout.getPathForRange(start, end), paint)
                }
            } else if (!SelectionValue.isCollapsed(selection)) {
                paint.setColor(selectionColor)
                val start = mapping.map(SelectionValue.getMin(selection))
                val end = mapping.map(SelectionValue.getMax(selection))
                if (start != end) {
                    canvas.drawPath(layout.getPathForRange(start, end), paint)
                }
            }
            // Clip to the layout bounds when the text overflows and is not shown in full
            val clip = layout.hasVisualOverflow() && input.overflow != 3
            if (clip) {
                val size = layout.size
                // The clip runs from the origin to the layout size. The size's two 32-bit integer
                // halves are converted to floats and repacked as float bits, so a 200 by 50 layout
                // clips to 0,0 through 200,50.
                val bounds = Geometry.rectOf(
                    0L,
                    ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32)
                            or (0xffffffffL and (size and 0xffffffffL).toInt().toFloat().toRawBits().toLong())
                )
                // save pairs with the restore in the finally block below, which runs only when
                // this clip was applied, so the canvas is restored even if painting throws.
                canvas.save()
                Canvas.clipRectDefault(canvas, bounds)
            }
            // A missing decoration, shadow or draw style falls back to its NONE or fill instance
            // before painting.
            val spanStyle = input.style.spanStyle
            val decoration = spanStyle.decoration
            val foreground = spanStyle.foreground
            val textDecoration = decoration ?: TextDecorationStyle.NONE
            val shadow = spanStyle.shadow ?: ShadowStyle.NONE
            val drawStyle = spanStyle.drawStyle ?: FillStyle.instance
            try {
                val brush = foreground.getBrush()
                val unspecified = UnspecifiedForeground.instance
                // A brush foreground paints with the brush and the foreground's alpha, or 1.0 for
                // the unspecified foreground. Otherwise the paragraphs paint with the foreground's
                // colour, or Color.unspecified.
                if (brush != null) {
                    MultiParagraph.paintWithBrush(
                        paragraphs,
                        canvas,
                        brush,
                        if (foreground !== unspecified) foreground.getAlpha() else 1.0f,
                        shadow,
                        textDecoration,
                        drawStyle
                    )
                } else {
                    MultiParagraph.paintWithColor(
                        paragraphs,
                        canvas,
                        if (foreground !== unspecified) foreground.getColor() else Color.unspecified,
                        shadow,
                        textDecoration,
                        drawStyle
                    )
                }
            } finally {
                if (clip) {
                    canvas.restore()
                }
            }
            return Unit
        }
        return Unit
    }

    /**
     * Fills the menu from arg1's components in order. Plain items get a label, an icon when
     * leadingIcon is non-zero, and a click callback tied to the session in arg3. Classification
     * items add an item only on API 28 and later with a non-null context. Separators add the
     * shared separator item, and any other component adds nothing.
     */
    private fun buildTextActions(p0: Any?): Any? {
        val data = arg1 as TextContextMenuData
        val context = arg2 as Context?
        val session = arg3 as GroupCallback
        val menu = p0 as ActionMenuBuilder
        val components = data.components
        val size = components.size
        for (i in 0 until size) {
            val component = components[i] as TextContextMenuComponent
            var icon: ComposableBlock? = null
            if (component is TextContextMenuItem) {
                val label = LabelLambda(component, 10)
                if (component.leadingIcon != 0) {
                    val iconLambda = IconLambda(component, 0)
                    icon = ComposableBlock(iconLambda, true, -1930700965)
                }
                ActionMenuBuilder.addItemDefault(menu, label, icon, CallbackLambda(15, component, session), 6)
            } else if (component is TextClassificationItem) {
                if (Build.VERSION.SDK_INT >= 28) {
                    if (context != null) {
                        val actionIndex = component.actionIndex
                        val classification: TextClassification = component.classification
                        // A negative actionIndex makes the item stand for the classification
                        // itself: label, icon and click come from the classification and the
                        // context. Otherwise it stands for actions[actionIndex], which must be a
                        // valid index.
                        if (actionIndex < 0) {
                            val label = ClassificationLabelLambda(classification, 3)
                            val drawable: Drawable? = classification.icon
                            if (drawable != null) {
                                val iconLambda = IconLambda(drawable, 1)
                                icon = ComposableBlock(iconLambda, true, -1123224187)
                            }
                            ActionMenuBuilder.addItemDefault(
                                menu,
                                label,
                                icon,
                                PairLambda(20, context, classification),
                                6
                            )
                        } else {
                            val action = classification.actions[actionIndex] as RemoteAction
                            val isFirst = actionIndex == 0
                            val label = ClassificationLabelLambda(action, 4)
                            // The first action always shows its icon; later actions show one only
                            // when shouldShowIcon is true.
                            if (isFirst || action.shouldShowIcon()) {
                                val iconLambda = IconLambda(action, 2)
                                icon = ComposableBlock(iconLambda, true, -1261173016)
                            }
                            ActionMenuBuilder.addItemDefault(menu, label, icon, RemoteActionLambda(action, 17), 6)
                        }
                    }
                }
            } else if (component is TextContextMenuSeparator) {
                menu.items.add(SharedDefaults.separatorItem)
            }
        }
        return Unit
    }

    /**
     * Places the content at the anchored offset: during lookahead, the anchor position of the
     * target value; otherwise, the live offset state. A NaN offset throws AnchorNotFoundException
     * with the lookahead flag, label, anchors and target. In a right-to-left layout a horizontal
     * offset is negated, so 30 places the content at x = -30.
     */
    private fun updateOffset(p0: Any?): Any? {
        val measureScope: MeasureScopeBase = arg1 as MeasureScopeImpl
        val node = arg2 as ScrollState
        val placeable = arg3 as Placeable
        val placementScope = p0 as PlaceableScope
        val lookingAhead = measureScope.isLookingAhead()
        val anchoredState = node.anchoredState
        val offset: Float
        if (lookingAhead) {
            val anchors = anchoredState.getAnchors()
            val target = (node.anchoredState.targetValueState as ObservableState).value
            offset = (anchors as AnchorMap).positionOf(target)
        } else {
            offset = (anchoredState.offsetState as FloatState).getFloatValue()
        }
        val lookingAheadAgain = measureScope.isLookingAhead()
        if (offset.isNaN()) {
            throw AnchorNotFoundException(
                lookingAheadAgain,
                node.debugLabel,
                node.anchoredState.getAnchors(),
                (node.anchoredState.targetValueState as ObservableState).value
            )
        }
        val layoutDirection = NodeUtils.requireLayoutNode(node).layoutDirection
        val rtl = LayoutDirection.Rtl
        val horizontal = Orientation.Horizontal
        val sign = if (layoutDirection == rtl && node.orientation == horizontal) -1.0f else 1.0f
        val orientation = node.orientation
        val x = if (orientation == horizontal) sign * offset else 0.0f
        // Only the axis matching the orientation gets the offset and the other stays 0; both are
        // rounded to whole pixels for placement.
        val y = if (orientation != Orientation.Vertical) 0.0f else offset
        // placingWithOffset is true only around this one placement and is cleared right after it.
        placementScope.placingWithOffset = true
        PlaceableScope.placeDefault(placementScope, placeable, x.roundToInt(), y.roundToInt())
        placementScope.placingWithOffset = false
        return Unit
    }

    /**
     * Adds a view lifecycle observer for the back stack entry in arg3. This is skipped when a
     * pending operation already names this fragment's tag or when the owner passed in is null. The
     * observer comes from the factory's observerFactory and is added only while the view lifecycle
     * is at least CREATED.
     */
    private fun observeViewLifecycle(p0: Any?): Any? {
        val factory = arg1 as ViewModelFactory
        val fragment = arg2 as Fragment
        val entry = arg3 as NavBackStackEntry
        val owner = p0 as LifecycleOwner?
        val pendingOps = factory.pendingOps
        var found = false
        if (!pendingOps.isEmpty()) {
            for (op in pendingOps) {
                // Pairs are matched on their first element against fragment.tag with ==, so a null
                // tag matches a pending pair whose first element is null.
                if ((op as Pair<*, *>).first == fragment.tag) {
                    found = true
                    break
                }
            }
        }
        if (owner != null && !found) {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            if (lifecycle.currentState.compareTo(LifecycleState.CREATED) >= 0) {
                lifecycle.addObserver(factory.observerFactory.invoke(entry) as LifecycleObserver)
            }
        }
        return Unit
    }

    /**
     * Records a search query in set-valued preferences keyed by group, with a counter of stored
     * queries and the last query. Repeating the last query only moves it to the set under arg2's
     * key when another group holds it. A new query is added to that set, and the counter and last
     * query are updated. The result is always null.
     */
    private fun updateRecentSearches(p0: Any?): Any? {
        val query = arg3 as String
        val groupName = arg1 as String
        val key = arg2 as PreferenceKey
        val prefs = p0 as MutablePreferences
        val zero: Long = 0L
        val counterKey = QueueOwner.counterKey
        val lastKey = QueueOwner.lastKey
        var oldestGroup = ""
        if ((PreferenceHelper.getOrDefault(prefs, lastKey, "") as String) == query) {
            val currentKey = QueueOwner.findGroupKey(prefs, query)
            // The query stays where it is when no group holds it or the group holding it is
            // already named groupName; otherwise it is taken out of the old set below.
            if (currentKey == null || currentKey.name == groupName) {
                return null
            }
            val previousKey = QueueOwner.findGroupKey(prefs, query)
            if (previousKey != null) {
                val set = HashSet<Any?>(
                    PreferenceHelper.getOrDefault(prefs, previousKey, HashSet<Any?>()) as Collection<*>
                )
                set.remove(query)
                // An old set left empty is removed rather than stored empty. The counter doesn't
                // change, because the query only changes group.
                if (set.isEmpty()) {
                    prefs.checkNotFrozen()
                    prefs.preferencesMap.remove(previousKey)
                } else {
                    prefs.set(previousKey, set)
                }
            }
            val set = HashSet<Any?>(PreferenceHelper.getOrDefault(prefs, key, HashSet<Any?>()) as Collection<*>)
            // The target set starts empty when its key is missing.
            set.add(query)
            prefs.set(key, set)
            return null
        }
        var count = PreferenceHelper.getOrDefault(prefs, counterKey, zero) as Long
        // Once the limit is reached, drop the oldest stored entry before adding a new one
        if (count + 1L == 30L) {
            // Eviction runs only when the counter is exactly 29. The smallest string by compareTo
            // across every set-valued preference is dropped and the counter falls to 28, so after
            // the add below it is back at 29.
            val storedCount = PreferenceHelper.getOrDefault(prefs, counterKey, zero) as Long
            var oldestSet: Set<*> = HashSet<Any?>()
            var oldest: String? = null
            for (entry in (prefs.asMap() as Map<*, *>).entries) {
                if (entry.value is Set<*>) {
                    val value = entry.value as Set<*>
                    for (element in value) {
                        val candidate = element as String
                        // A candidate replaces the current choice only when it compares smaller,
                        // so among equal strings the first one found is kept, and oldestGroup
                        // names the set it came from.
                        if (oldest != null && oldest.compareTo(candidate) <= 0) {
                            continue
                        }
                        oldestGroup = (entry.key as PreferenceKey).name
                        oldest = candidate
                        oldestSet = value
                    }
                }
            }
            val remaining = HashSet<Any?>(oldestSet)
            remaining.remove(oldest)
            // The reduced set is written back under a key with the found group's name even when it
            // is now empty, unlike the move path above.
            prefs.set(PreferenceKey(oldestGroup), remaining)
            count = storedCount - 1L
            prefs.set(counterKey, count)
        }
        val set = HashSet<Any?>(PreferenceHelper.getOrDefault(prefs, key, HashSet<Any?>()) as Collection<*>)
        // add returns false when the group already holds the query, and the counter then stays the
        // same; the last query is recorded either way.
        val added = set.add(query)
        prefs.set(key, set)
        prefs.set(counterKey, if (added) count + 1L else count)
        prefs.set(lastKey, query)
        return null
    }

    /**
     * Registers a LifecycleObserverImpl built from the emitter, the callback and a new empty
     * ObjectRef. It returns a DisposableHandle that holds the same owner, observer and ref.
     */
    private fun registerLifecycleObserver(p0: Any?): Any? {
        val owner = arg1 as LifecycleOwner
        val emitter = arg2 as EventEmitter
        val callback = arg3 as Function1<*, *>
        val observerRef = Ref.ObjectRef<Any?>()
        val observer = LifecycleObserverImpl(emitter, observerRef, callback, 0)
        owner.lifecycle.addObserver(observer)
        return DisposableHandle(owner, observer, observerRef, 1)
    }

    /**
     * LiveData.observe ties the LiveDataObserver to the owner's lifecycle; the returned
     * DisposerLambda keeps the LiveData and the observer together.
     */
    private fun addObserver(p0: Any?): Any? {
        val liveData = arg1 as LiveData<Any?>
        val owner = arg2 as LifecycleOwner
        val state = arg3 as MutableValueState
        val observer = LiveDataObserver(state)
        liveData.observe(owner, observer)
        return DisposerLambda(2, liveData, observer)
    }

    /**
     * A NavigationEventState holds at most one handler. The first call stores it, registers it
     * with the dispatcher and returns a disposer for the handler and state. A later call passes
     * the state and the new handler to SelectionAdjustment.throwIllegalState instead.
     */
    private fun registerNavigationHandler(p0: Any?): Any? {
        val state = arg1 as NavigationEventState
        val handler = arg2 as NavigationEventHandler
        val dispatcher = arg3 as NavigationEventDispatcher
        if (state.handler == null) {
            state.handler = handler
            NavigationEventDispatcher.addHandler(dispatcher, handler)
            return DisposerLambda(3, handler, state)
        }
        SelectionAdjustment.throwIllegalState(
            "NavigationEventState '",
            state,
            "' is already registered with a NavigationEventHandler '",
            handler,
            "'."
        )
        return null
    }

    /**
     * Draws the content clipped to a band around a measured element. The size from arg1 packs
     * width in its high 32 bits and height in its low 32 bits, as float bits. A width of 0 or less
     * draws the content with no clip.
     */
    private fun drawBackground(p0: Any?): Any? {
        val sizeProvider = arg1 as SizeProvider
        val padding = arg2 as PaddingValues
        val alignment = arg3 as HorizontalAlignment
        val scope = p0 as ContentDrawScope
        val packed = (sizeProvider.get() as SizeValue).packed
        val width = Float.fromBits((packed shr 32).toInt())
        if (width > 0.0f) {
            val gap = scope.toPx(4.0f)
            val drawScope = scope.canvasDrawScope
            val startPadding = scope.toPx(padding.calculateLeftPadding(scope.layoutDirection))
            val endPadding = scope.toPx(padding.calculateRightPadding(scope.layoutDirection))
            // The band's start is the alignment's position for the width inside the canvas width
            // minus both paddings, plus the start padding. If align gives 84 with 16 px paddings,
            // start is 100, and a 100 px width with a 4 px gap spans 96 to 204.
            val start = alignment.align(
                width.roundToInt(),
                (Float.fromBits((drawScope.getSize() shr 32).toInt()) - startPadding - endPadding).roundToInt(),
                scope.layoutDirection
            ) + startPadding
            val halfWidth = width / 2.0f
            val center = start + halfWidth
            val rawLeft = center - halfWidth - gap
            // The band's sides are held within 0 and the canvas width.
            val left = if (rawLeft < 0.0f) 0.0f else rawLeft
            val rawRight = center + halfWidth + gap
            val canvasWidth = Float.fromBits((drawScope.getSize() shr 32).toInt())
            val right = if (rawRight > canvasWidth) canvasWidth else rawRight
            val height = Float.fromBits((0xffffffffL and packed).toInt())
            // Vertically the band is centred on y = 0, running from minus half the height to plus
            // half.
            val top = -height / 2.0f
            val bottom = height / 2.0f
            val drawContext = drawScope.drawContext
            val previousSize = drawContext.getSize()
            drawContext.getCanvas().save()
            try {
                ((drawContext.transform as CanvasTransform).drawContext as DrawContext).getCanvas()
                    .clipRect(left, top, right, bottom, 0)
                scope.drawContent()
            } finally {
                // The canvas and the draw context size recorded before the clip are restored even
                // when drawContent throws.
                DrawContexts.restore(drawContext, previousSize)
            }
        } else {
            scope.drawContent()
        }
        return Unit
    }

    private fun onValueChanged(p0: Any?): Any? {
        val scope = arg1 as CoroutineScopeData
        val holder = arg2 as PlacesPickerHolder
        val state = arg3 as MutableValueState
        val value = p0 as Int
        // The fetch runs in a new coroutine on the captured scope, so this returns at once. The
        // chosen value goes to FetchTaskCoroutine together with the holder and state.
        CoroutineLauncher.launch(scope, null, null, FetchTaskCoroutine(holder, value, state, null), 3)
        return Unit
    }

    /**
     * Builds the hourly pollen bar chart in the same way as updateChart, for the pollen chosen by
     * the PollenType ordinal in arg2, with colours from SharedDefaults.pollenColorRes. An ordinal
     * outside 0 to 5 throws NoWhenBranchMatchedException on the first hour; an empty hour list
     * clears the chart instead.
     */
    private fun updateChartBars(p0: Any?): Any? {
        val hours = arg1 as List<*>
        val type = arg2 as PollenType
        val zone = arg3 as String
        val chart = p0 as BarChart
        val context: Context = chart.context
        val entries = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        val colors = ArrayList<Int>()
        var index = 0
        for (item in hours) {
            val nextIndex = index + 1
            val hour = item as AirPollution
            val formatter = DateFormatter(context)
            formatter.setTimeAndZone(hour.timestamp, zone)
            labels.add(formatter.time(false))
            val value: Double = when (type.ordinal) {
                0 -> hour.alderPollen ?: 0.0
                1 -> hour.birchPollen ?: 0.0
                2 -> hour.grassPollen ?: 0.0
                3 -> hour.mugwortPollen ?: 0.0
                4 -> hour.olivePollen ?: 0.0
                5 -> hour.ragweedPollen ?: 0.0
                else -> throw NoWhenBranchMatchedException()
            }
            val entry = BarEntry(index.toFloat(), value.toFloat())
            val color = context.getColor(SharedDefaults.pollenColorRes(type, value))
            entries.add(entry)
            colors.add(color)
            index = nextIndex
        }
        if (!entries.isEmpty()) {
            val maxValue = entries.maxOf { it.y }
            chart.xAxis.valueFormatter = AxisLabels(labels)
            // Default axis maxima are 50 for ordinal 0, 24 for 1 and 2, 150 for 3, and 70 for 4
            // and 5. Only a taller bar moves the maximum through MathUtils.roundUp.
            when (type.ordinal) {
                0 -> {
                    val axisLeft = chart.axisLeft
                    var max = 50.0f
                    if (maxValue > 50.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 5 >= 0) {
                            MathUtils.roundUp(rounded, 10, 10, 10).toFloat()
                        } else {
                            (rounded / 10 * 10).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                1, 2 -> {
                    val axisLeft = chart.axisLeft
                    var max = 24.0f
                    if (maxValue > 24.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 2 >= 0) {
                            MathUtils.roundUp(rounded, 4, 4, 4).toFloat()
                        } else {
                            (rounded / 4 * 4).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                3 -> {
                    val axisLeft = chart.axisLeft
                    var max = 150.0f
                    if (maxValue > 150.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 15 >= 0) {
                            MathUtils.roundUp(rounded, 30, 30, 30).toFloat()
                        } else {
                            (rounded / 30 * 30).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                4, 5 -> {
                    val axisLeft = chart.axisLeft
                    var max = 70.0f
                    if (maxValue > 70.0f) {
                        val rounded = maxValue.toInt()
                        max = if (rounded + 5 >= 0) {
                            MathUtils.roundUp(rounded, 10, 10, 10).toFloat()
                        } else {
                            (rounded / 10 * 10).toFloat()
                        }
                    }
                    axisLeft.setAxisMaximum(max)
                }

                else -> throw NoWhenBranchMatchedException()
            }
            val barDataSet = BarDataSet("", entries)
            barDataSet.drawValues = false
            barDataSet.colors = colors
            val barData = BarData(barDataSet)
            barData.barWidth = 0.6f
            chart.setData(barData)
            chart.invalidate()
        } else {
            chart.chartData = null
            chart.offsetsCalculated = false
            chart.highlightIndices = null
            chart.touchListener.lastHighlighted = null
            chart.invalidate()
            chart.invalidate()
        }
        return Unit
    }

    /**
     * Registers pending under the key in arg2 only if the group has no entry for it. In that case
     * the key leaves pendingKeys, gains the entry, and a DisposableHandle for the group, key and
     * pending is returned. A key already present goes to Checks.throwWithMessage with the parts
     * "Key " and " was used multiple times ".
     */
    private fun putUnique(p0: Any?): Any? {
        val group = arg1 as JobGroup
        val pending = arg3 as PendingGroup
        val entries = group.entries
        val key = arg2
        if (!entries.containsKey(key)) {
            group.pendingKeys.remove(key)
            entries.set(key, pending)
            return DisposableHandle(group, key, pending, 3)
        }
        Checks.throwWithMessage(key, " was used multiple times ", "Key ")
        return null
    }

    /**
     * A tap starts a selection only when the manager is enabled, its text isn't empty and it has a
     * layout result. The selection is then updated at the tap position with the adjustment from
     * arg2, the session is consumed and the shared handled flag is set.
     */
    private fun handleTap(p0: Any?): Any? {
        val selectionState = arg1 as TextSelectionState
        val adjustment = arg2 as SelectionAdjustment
        val handled = arg3 as Ref.BooleanRef
        val session = p0 as Session
        val position = session.position
        val manager = selectionState.manager as SelectionManager
        var started = false
        if (manager.isEnabled() && manager.currentValue().annotated.text.length != 0) {
            val state = manager.state
            if (state != null && state.getLayoutResult() != null) {
                selectionState.updateSelection(manager.currentValue(), position, false, adjustment)
                started = true
            }
        }
        if (started) {
            session.consume()
            handled.element = true
        }
        return Unit
    }

    /**
     * The failure handler sees the error first, and then the channel is closed or cancelled with
     * it. Every element still buffered is then taken out with tryReceive and passed, with the
     * error, to the element handler. The loop ends at the first tryReceive that gives no element.
     */
    private fun onFailure(p0: Any?): Any? {
        val failureHandler = arg1 as FailureHandler
        val scope = arg2 as OnFailureScope
        val elementHandler = arg3 as ElementFailureHandler
        val error = p0 as Throwable
        failureHandler.invoke(error)
        val channel = scope.channel
        channel.closeOrCancel(error, false)
        while (true) {
            val element = ChannelResults.getOrNull(channel.tryReceive()) ?: return Unit
            elementHandler.invoke(element, error)
        }
    }

    /**
     * Called once per range, in order; arg1 carries whether the previous range equalled the
     * target. The range right after a match is replaced when it holds a SpanStyle and has the
     * target's start and end. Its item becomes the style in arg3, or a default SpanStyle when that
     * is null. With ranges [T, R], where T equals the target and R spans the same bounds, R is
     * replaced, and the flag is then reset from R.
     */
    private fun mapState(p0: Any?): Any? {
        val matched = arg1 as Ref.BooleanRef
        val target = arg2 as RangeItem
        val style = arg3 as SpanStyle?
        val range = p0 as RangeItem
        val result: RangeItem
        if (matched.element) {
            val item = range.item
            val end = range.end
            val start = range.start
            if (item is SpanStyle && start == target.start && end == target.end) {
                result = RangeItem(
                    start,
                    end,
                    style ?: SpanStyle(
                        0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535
                    )
                )
            } else {
                result = range
            }
        } else {
            result = range
        }
        matched.element = target == range
        return result
    }

    /**
     * Commands are applied to the processor first. The resulting value goes to the input session
     * if one is open, then to onValueChange.
     */
    private fun onResult(p0: Any?): Any? {
        val processor = arg1 as EditProcessor
        val onValueChange = arg2 as Function1<Any?, Any?>
        val sessionRef = arg3 as Ref.ObjectRef<*>
        val commands = p0 as List<*>
        val session = sessionRef.element as TextInputSession?
        val value = processor.apply(commands)
        if (session != null) {
            session.update(null, value)
        }
        onValueChange.invoke(value)
        return Unit
    }

    /**
     * Runs one key command on the prepared selection, chosen by ordinal, and returns Unit.
     * Ordinals 0 to 16 other than 12 move the cursor; 17 to 19 copy, paste and cut; 20 to 25
     * delete; 26 selects all. Ordinals 27 to 42 repeat the moves and then call selectMovement, and
     * 43 collapses to the selection end. 44 and 45 handle Enter and Tab, 46 and 47 undo and redo,
     * and 12 and 48 do nothing.
     */
    private fun handleEditorAction(p0: Any?): Any? {
        val command = arg1 as KeyCommand
        val keyInput = arg2 as TextFieldKeyInput
        val handled = arg3 as Ref.BooleanRef
        val selection = p0 as TextPreparedSelection
        val done = Unit
        var newValue: SelectableInfo? = null
        when (command.ordinal) {
            0 -> {
                // cachedX is cleared by the horizontal moves and jumps; the line and page moves
                // (10, 11, 13, 14 and their selecting forms) leave it as it is.
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    // A collapsed cursor moves one step. A range instead collapses to its visual
                    // left end: the start in left-to-right text and the end otherwise, so a 3 to 7
                    // range becomes 3,3 in LTR and 7,7 in RTL.
                    if (SelectionValue.isCollapsed(selection.selection)) {
                        selection.moveCursorLeft()
                        return done
                    }
                    val ltr = selection.isLtr()
                    val range = selection.selection
                    if (ltr) {
                        val start = SelectionValue.getMin(range)
                        selection.setSelection(start, start)
                        return done
                    }
                    val end = SelectionValue.getMax(range)
                    selection.setSelection(end, end)
                }
            }

            // Mirror of ordinal 0: a range collapses to its end in LTR text and to its start in
            // RTL text.
            1 -> {
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    if (SelectionValue.isCollapsed(selection.selection)) {
                        selection.moveCursorRight()
                        return done
                    }
                    val ltr = selection.isLtr()
                    val range = selection.selection
                    if (ltr) {
                        val end = SelectionValue.getMax(range)
                        selection.setSelection(end, end)
                        return done
                    }
                    val start = SelectionValue.getMin(range)
                    selection.setSelection(start, start)
                    return done
                }
            }

            // Word moves follow the visual direction. In LTR text, ordinal 2 goes to the previous
            // word and 3 to the next; in RTL text they are swapped. A null word offset leaves the
            // selection unchanged.
            2 -> {
                val prepared = selection.state
                prepared.cachedX = null
                val styledText = selection.text
                val text = styledText.text
                val sameText = styledText.text
                if (text.length > 0) {
                    if (selection.isLtr()) {
                        prepared.cachedX = null
                        if (sameText.length > 0) {
                            val offset = selection.getPreviousWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                selection.setSelection(target, target)
                                return done
                            }
                        }
                    } else {
                        prepared.cachedX = null
                        if (sameText.length > 0) {
                            val offset = selection.getNextWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                selection.setSelection(target, target)
                                return done
                            }
                        }
                    }
                }
            }

            3 -> {
                val prepared = selection.state
                prepared.cachedX = null
                val styledText = selection.text
                val text = styledText.text
                val sameText = styledText.text
                if (text.length > 0) {
                    if (selection.isLtr()) {
                        prepared.cachedX = null
                        if (sameText.length > 0) {
                            val offset = selection.getNextWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                selection.setSelection(target, target)
                                return done
                            }
                        }
                    } else {
                        prepared.cachedX = null
                        if (sameText.length > 0) {
                            val offset = selection.getPreviousWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                selection.setSelection(target, target)
                                return done
                            }
                        }
                    }
                }
            }

            4 -> {
                selection.moveToPreviousParagraph()
                return done
            }

            5 -> {
                selection.moveToNextParagraph()
                return done
            }

            6 -> {
                selection.moveToLineStart()
                return done
            }

            7 -> {
                selection.moveToLineEnd()
                return done
            }

            // Ordinals 8 and 9 go to the visual line start and end, which are the line end and
            // start in RTL text; empty text does nothing.
            8 -> {
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveToLineStart()
                        return done
                    }
                    selection.moveToLineEnd()
                    return done
                }
            }

            9 -> {
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveToLineEnd()
                        return done
                    }
                    selection.moveToLineStart()
                    return done
                }
            }

            // Line moves need a layout; without one, or with empty text, the command falls through
            // and changes nothing.
            10 -> {
                if (selection.text.text.length > 0) {
                    val layout = selection.layout
                    if (layout != null) {
                        val target = selection.verticalLineOffset(layout, -1)
                        selection.setSelection(target, target)
                        return done
                    }
                }
            }

            11 -> {
                if (selection.text.text.length > 0) {
                    val layout = selection.layout
                    if (layout != null) {
                        val target = selection.verticalLineOffset(layout, 1)
                        selection.setSelection(target, target)
                        return done
                    }
                }
            }

            12, 48 -> {
            }

            // Page moves use layoutResult rather than layout, with the same fall-through for empty
            // text or a missing layout.
            13 -> {
                if (selection.text.text.length > 0) {
                    val layoutResult = selection.layoutResult
                    if (layoutResult != null) {
                        val target = selection.pageOffset(layoutResult, -1)
                        selection.setSelection(target, target)
                        return done
                    }
                }
            }

            14 -> {
                if (selection.text.text.length > 0) {
                    val layoutResult = selection.layoutResult
                    if (layoutResult != null) {
                        val target = selection.pageOffset(layoutResult, 1)
                        selection.setSelection(target, target)
                        return done
                    }
                }
            }

            // Ordinals 15 and 16 put a collapsed cursor at 0 and at the text length.
            15 -> {
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    selection.setSelection(0, 0)
                    return done
                }
            }

            16 -> {
                selection.state.cachedX = null
                val styledText = selection.text
                if (styledText.text.length > 0) {
                    val length = styledText.text.length
                    selection.setSelection(length, length)
                    return done
                }
            }

            17 -> {
                keyInput.selectionManager.copy(false)
                return done
            }

            18 -> {
                keyInput.selectionManager.paste()
                return done
            }

            19 -> {
                keyInput.selectionManager.cut()
                return done
            }

            // Each delete asks deleteIfSelectedOr for commands, passing a different
            // DeleteCommandLambda per ordinal; a null result applies nothing.
            20 -> {
                val commands = selection.deleteIfSelectedOr(DeleteCommandLambda(5))
                if (commands != null) {
                    keyInput.apply(commands)
                    return done
                }
            }

            21 -> {
                val commands = selection.deleteIfSelectedOr(DeleteCommandLambda(6))
                if (commands != null) {
                    keyInput.apply(commands)
                    return done
                }
            }

            22 -> {
                val commands = selection.deleteIfSelectedOr(DeleteCommandLambda(7))
                if (commands != null) {
                    keyInput.apply(commands)
                    return done
                }
            }

            23 -> {
                val commands = selection.deleteIfSelectedOr(DeleteCommandLambda(8))
                if (commands != null) {
                    keyInput.apply(commands)
                    return done
                }
            }

            24 -> {
                val commands = selection.deleteIfSelectedOr(DeleteCommandLambda(9))
                if (commands != null) {
                    keyInput.apply(commands)
                    return done
                }
            }

            25 -> {
                val commands = selection.deleteIfSelectedOr(DeleteCommandLambda(10))
                if (commands != null) {
                    keyInput.apply(commands)
                    return done
                }
            }

            // Select all spans 0 to the text length, so "hello" selects 0 to 5.
            26 -> {
                selection.state.cachedX = null
                val styledText = selection.text
                if (styledText.text.length > 0) {
                    selection.setSelection(0, styledText.text.length)
                    return done
                }
            }

            // The selecting forms run the same move and then selectMovement, which is called even
            // when the text is empty or the move was skipped.
            27 -> {
                selection.moveCursorLeft()
                selection.selectMovement()
                return done
            }

            28 -> {
                selection.moveCursorRight()
                selection.selectMovement()
                return done
            }

            29 -> {
                if (selection.text.text.length > 0) {
                    val layout = selection.layout
                    if (layout != null) {
                        val target = selection.verticalLineOffset(layout, -1)
                        selection.setSelection(target, target)
                    }
                }
                selection.selectMovement()
                return done
            }

            30 -> {
                if (selection.text.text.length > 0) {
                    val layout = selection.layout
                    if (layout != null) {
                        val target = selection.verticalLineOffset(layout, 1)
                        selection.setSelection(target, target)
                    }
                }
                selection.selectMovement()
                return done
            }

            31 -> {
                if (selection.text.text.length > 0) {
                    val layoutResult = selection.layoutResult
                    if (layoutResult != null) {
                        val target = selection.pageOffset(layoutResult, -1)
                        selection.setSelection(target, target)
                    }
                }
                selection.selectMovement()
                return done
            }

            32 -> {
                if (selection.text.text.length > 0) {
                    val layoutResult = selection.layoutResult
                    if (layoutResult != null) {
                        val target = selection.pageOffset(layoutResult, 1)
                        selection.setSelection(target, target)
                    }
                }
                selection.selectMovement()
                return done
            }

            33 -> {
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    selection.setSelection(0, 0)
                }
                selection.selectMovement()
                return done
            }

            34 -> {
                selection.state.cachedX = null
                val styledText = selection.text
                if (styledText.text.length > 0) {
                    val length = styledText.text.length
                    selection.setSelection(length, length)
                }
                selection.selectMovement()
                return done
            }

            35 -> {
                val prepared = selection.state
                prepared.cachedX = null
                val styledText = selection.text
                val text = styledText.text
                val sameText = styledText.text
                if (text.length > 0) {
                    if (selection.isLtr()) {
                        prepared.cachedX = null
                        if (sameText.length > 0) {
                            val offset = selection.getNextWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                selection.setSelection(target, target)
                            }
                        }
                    } else {
                        prepared.cachedX = null
                        if (sameText.length > 0) {
                            val offset = selection.getPreviousWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                selection.setSelection(target, target)
                            }
                        }
                    }
                }
                selection.selectMovement()
                return done
            }

            36 -> {
                val prepared = selection.state
                prepared.cachedX = null
                val styledText = selection.text
                val text = styledText.text
                val sameText = styledText.text
                if (text.length > 0) {
                    if (selection.isLtr()) {
                        prepared.cachedX = null
                        if (sameText.length > 0) {
                            val offset = selection.getPreviousWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                selection.setSelection(target, target)
                            }
                        }
                    } else {
                        prepared.cachedX = null
                        if (sameText.length > 0) {
                            val offset = selection.getNextWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                selection.setSelection(target, target)
                            }
                        }
                    }
                }
                selection.selectMovement()
                return done
            }

            37 -> {
                selection.moveToPreviousParagraph()
                selection.selectMovement()
                return done
            }

            38 -> {
                selection.moveToNextParagraph()
                selection.selectMovement()
                return done
            }

            39 -> {
                selection.moveToLineStart()
                selection.selectMovement()
                return done
            }

            40 -> {
                selection.moveToLineEnd()
                selection.selectMovement()
                return done
            }

            41 -> {
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveToLineStart()
                    } else {
                        selection.moveToLineEnd()
                    }
                }
                selection.selectMovement()
                return done
            }

            42 -> {
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveToLineEnd()
                    } else {
                        selection.moveToLineStart()
                    }
                }
                selection.selectMovement()
                return done
            }

            43 -> {
                selection.state.cachedX = null
                if (selection.text.text.length > 0) {
                    val range = selection.selection
                    val zeroMarker = SelectionValue.zeroMarker
                    // The end is the packed selection's low 32 bits, so low bits of 9 give a
                    // cursor at 9,9.
                    val end = (range and 0xffffffffL).toInt()
                    selection.setSelection(end, end)
                    return done
                }
            }

            44 -> {
                // In a multi-line field Enter commits a newline. In a single-line field it runs
                // the IME action and stores in the shared flag whether that action was handled.
                if (!keyInput.singleLine) {
                    keyInput.apply(ListHelpers.listOfSingle(CommitTextCommand("\n", 1)))
                    return done
                }
                val runner = keyInput.state.keyboardActionRunner
                val imeAction = keyInput.imeAction
                handled.element = runner.owner.actionHandler.performAction(imeAction)
                return done
            }

            45 -> {
                if (!keyInput.singleLine) {
                    keyInput.apply(ListHelpers.listOfSingle(CommitTextCommand("\t", 1)))
                    return done
                }
                // Tab in a single-line field sets the shared handled flag to false and changes no
                // text.
                handled.element = false
                return done
            }

            46 -> {
                // Undo first snapshots the current value, then steps back only if at least two
                // entries are stacked. The top entry moves to the redo stack, its text length
                // comes off storedCharacters, and the entry below becomes the new value. With one
                // entry nothing changes and the command falls through.
                keyInput.undoManager.makeSnapshot(
                    SelectableInfo.copyDefault(selection.originalValue, selection.text, selection.selection, 4)
                )
                val undoManager = keyInput.undoManager
                val top = undoManager.undoStack
                if (top != null) {
                    val below = top.next as LinkedEntry?
                    if (below != null) {
                        undoManager.undoStack = below
                        undoManager.storedCharacters -= (top.value as SelectableInfo).annotated.text.length
                        val undone = top.value as SelectableInfo
                        val redo = undoManager.redoStack
                        undoManager.redoStack = LinkedEntry(24, redo, undone)
                        newValue = below.value as SelectableInfo
                    }
                }
                if (newValue != null) {
                    keyInput.onValueChange.invoke(newValue)
                    return done
                }
            }

            47 -> {
                val undoManager = keyInput.undoManager
                val redo = undoManager.redoStack
                // Redo moves the top redo entry back onto the undo stack, adds its text length to
                // storedCharacters and makes it the value; an empty redo stack changes nothing.
                if (redo != null) {
                    undoManager.redoStack = redo.next as LinkedEntry?
                    val redone = redo.value as SelectableInfo
                    val undo = undoManager.undoStack
                    undoManager.undoStack = LinkedEntry(24, undo, redone)
                    val stored = undoManager.storedCharacters
                    undoManager.storedCharacters = redone.annotated.text.length + stored
                    newValue = redo.value as SelectableInfo
                }
                if (newValue != null) {
                    keyInput.onValueChange.invoke(newValue)
                    return done
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Commands that found nothing to do end here and return Unit.
        return done
    }

    /**
     * Adds the text actions between two separators, each only when its condition holds: cut, copy,
     * paste, select all and autofill. Labels come from Android string resources and keys from
     * TextContextMenuKeys. Every click lambda is built whether or not its item is added.
     */
    private fun buildContextMenu(p0: Any?): Any? {
        val manager = arg1 as SelectionManager
        val scope = arg2 as CoroutineScopeData
        val context = arg3 as Context
        val builder = p0 as ContextMenuBuilder
        val components = builder.components
        val items = builder.components
        val separator = TextContextMenuSeparator.instance
        components.add(separator)

        val collapsed = SelectionValue.isCollapsed(manager.currentValue().selection)
        // Cut needs a non-empty selection, an editable field and a clipboard. Copy below drops the
        // editable check. Paste needs an editable field, a clipboard and a true canPasteState.
        val canCut = !collapsed && manager.isEditable() && manager.clipboard != null
        val cutAction = ClipboardActionLambda(manager, null, 1)
        // Each clipboard action is wrapped with the coroutine scope in a PairLambda with 21 and
        // then in a MenuActionLambda with 25 and no fallback; cut, copy and paste all use this
        // shape.
        val cutHandler = PairLambda(21, scope, cutAction)
        val cutResources: Resources = context.resources
        val cutClick = MenuActionLambda(25, cutHandler, null)
        if (canCut) {
            val key = TextContextMenuKeys.cutKey
            val label = cutResources.getString(android.R.string.cut)
            items.add(TextContextMenuItem(label, cutClick, android.R.attr.actionModeCutDrawable, key))
        }

        val canCopy = !SelectionValue.isCollapsed(manager.currentValue().selection) && manager.clipboard != null
        val copyAction = ClipboardActionLambda(manager, null, 2)
        val copyHandler = PairLambda(21, scope, copyAction)
        val copyResources: Resources = context.resources
        val copyClick = MenuActionLambda(25, copyHandler, null)
        if (canCopy) {
            val key = TextContextMenuKeys.copyKey
            val label = copyResources.getString(android.R.string.copy)
            items.add(TextContextMenuItem(label, copyClick, android.R.attr.actionModeCopyDrawable, key))
        }

        val canPaste = manager.isEditable() && (manager.canPasteState.value as Boolean) && manager.clipboard != null
        val pasteAction = ClipboardActionLambda(manager, null, 3)
        val pasteHandler = PairLambda(21, scope, pasteAction)
        val pasteResources: Resources = context.resources
        val pasteClick = MenuActionLambda(25, pasteHandler, null)
        if (canPaste) {
            val key = TextContextMenuKeys.pasteKey
            val label = pasteResources.getString(android.R.string.paste)
            items.add(TextContextMenuItem(label, pasteClick, android.R.attr.actionModePasteDrawable, key))
        }

        // Select all is offered unless the selection already covers the whole text.
        val canSelectAll =
            SelectionValue.getMax(manager.currentValue().selection) - SelectionValue.getMin(manager.currentValue().selection) != manager.currentValue().annotated.text.length
        // Select all, unlike the clipboard items, gets a fallback lambda. Selecting 0 to 5 of
        // "hello" already spans all 5 characters and hides the item.
        val selectAllFallback = SelectionActionLambda(manager, 0)
        val selectAllAction = SelectionActionLambda(manager, 1)
        val selectAllResources: Resources = context.resources
        val selectAllClick = MenuActionLambda(25, selectAllAction, selectAllFallback)
        if (canSelectAll) {
            val key = TextContextMenuKeys.selectAllKey
            val label = selectAllResources.getString(android.R.string.selectAll)
            items.add(TextContextMenuItem(label, selectAllClick, android.R.attr.actionModeSelectAllDrawable, key))
        }

        // Autofill is offered only for an editable field with a collapsed cursor, and its item has
        // icon 0.
        val canAutofill = manager.isEditable() && SelectionValue.isCollapsed(manager.currentValue().selection)
        val autofillAction = SelectionActionLambda(manager, 2)
        val autofillResources: Resources = context.resources
        val autofillClick = MenuActionLambda(25, autofillAction, null)
        if (canAutofill) {
            val key = TextContextMenuKeys.autofillKey
            val label = autofillResources.getString(android.R.string.autofill)
            items.add(TextContextMenuItem(label, autofillClick, 0, key))
        }
        items.add(separator)
        return Unit
    }

    /**
     * Checks the chosen provider against the plan. The first provider checked is refused on
     * FreePlan, and the second is refused unless isPremium is true. A provider that passes is sent
     * as SourceSelectedEvent, one that fails sends PremiumRequiredEvent, and state is set to null
     * in both cases.
     */
    private fun onDataSourceCleared(p0: Any?): Any? {
        val plan = arg1 as Plan
        val events = arg2 as DialogEventSink
        val state = arg3 as MutableValueState
        val source = p0 as WeatherProvider
        val needsPremiumForApple = source == WeatherProvider.APPLE_WEATHER_KIT && plan is FreePlan
        val needsPremiumForOwm = source == WeatherProvider.OPEN_WEATHER_MAP && !plan.isPremium()
        if (!needsPremiumForApple && !needsPremiumForOwm) {
            events.send(SourceSelectedEvent(source))
        } else {
            events.send(PremiumRequiredEvent.instance)
        }
        state.value = null
        return Unit
    }

    // invoke: the cases of when (tag)
            0 -> return updateChart(p0)
            /**
             * Drag animation step: each frame moves the draggable by the change since the last
             * frame, then measures how far it really moved. The refs keep the last value and the
             * velocity. If the move fell short by more than 0.5, as with a delta of 10 and a move
             * of 3, the animation is cancelled.
             */
            1 -> {
                val previous = first as Ref.FloatRef
                val draggable = second as DraggableOffset
                val velocity = third as Ref.FloatRef
                val animation = p0 as AnimationScope
                val delta = (animation.valueState.value as Number).toFloat() - previous.element
                val before = draggable.offsetState.getFloatValue()
                draggable.setOffset(before + delta)
                val moved = draggable.offsetState.getFloatValue() - before
                previous.element = (animation.valueState.value as Number).toFloat()
                velocity.element = (animation.getVelocity() as Number).toFloat()
                if (abs(delta - moved) > 0.5f) {
                    animation.cancelAnimation()
                }
                return unit
            }

            /**
             * Stores the new value and the text, but calls onTextChange only when the text
             * differs, so a change that keeps "abc" as "abc" isn't reported.
             */
            2 -> {
                val onTextChange = first as Function1<Any?, Any?>
                val valueState = second as MutableValueState
                val textState = third as MutableValueState
                val value = p0 as SelectableInfo
                valueState.value = value
                val unchanged = (textState.value as String?) == value.annotated.text
                val annotated = value.annotated
                textState.value = annotated.text
                if (!unchanged) {
                    onTextChange.invoke(annotated.text)
                }
                return unit
            }

            3 -> {
                val scope = first as CoroutineScopeData
                val state = second as MutableValueState
                val hostState = third as UiHostState
                val event = p0 as LaunchEvent
                // The event is handled in a new coroutine on the scope, so this returns
                // immediately.
                CoroutineLauncher.launch(scope, null, null, ScreenContentLambda(event, state, hostState, null, 6), 3)
                return unit
            }

            4 -> {
                val label = third as String
                val scope = first as CoroutineScopeData
                val hostState = second as UiHostState
                val receiver = p0 as SemanticsReceiver
                val action = CallbackLambda(8, scope, hostState)
                val properties: Array<KProperty<*>> = SemanticsDelegates.delegatedProperties
                // The click action carries the captured label and a CallbackLambda over the scope
                // and host state.
                receiver.set(SemanticsActionKeys.clickAction, AccessibilityAction(label, action))
                return unit
            }

            /**
             * Draws a rounded border in one of three ways. A stroke wider than half the shorter
             * side fills the whole rounded rect with the brush: 30 on a 100 by 40 shape gives 60 >
             * 40. When the corner radius's x part is below half the stroke, a filled rounded rect
             * is drawn under a clip built from the rect inset by the full stroke width. Otherwise
             * the stroke is drawn on the rect inset by half its width, with the corner radii inset
             * to match.
             */
            5 -> {
                val border = first as BorderSpec
                val rect = second as RoundRect
                val brush = third as PaintBrush
                val scope = p0 as DrawScope
                var strokeWidth = border.width.value
                // A negative border width is treated as 0.
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f
                }
                val halfStroke = strokeWidth / 2.0f
                val minSide = min(abs(rect.width()), abs(rect.height()))
                val left = rect.left
                val top = rect.top
                // A stroke wider than half the shape fills it completely
                val fillWhole = strokeWidth * 2.0f > minSide
                val cornerRadius = rect.cornerRadius
                val stroke = Stroke(strokeWidth, 0.0f, 0, 0, 30)
                if (fillWhole) {
                    // Offsets and sizes are packed as float bits: x or width in the high 32 bits,
                    // y or height in the low 32.
                    val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val width = rect.width()
                    val height = rect.height()
                    DrawScope.drawRoundRectDefault(
                        scope,
                        brush,
                        topLeft,
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        cornerRadius,
                        0.0f,
                        null,
                        null,
                        240
                    )
                } else if (Float.fromBits((cornerRadius shr 32).toInt()) < halfStroke) {
                    val innerLeft = left + strokeWidth
                    val innerTop = top + strokeWidth
                    val innerRight = rect.right - strokeWidth
                    val innerBottom = rect.bottom - strokeWidth
                    // The canvas is saved before the clip, and the finally block restores it with
                    // the size recorded here, even if drawing throws.
                    val drawContext = scope.getDrawContext()
                    val previousSize = drawContext.getSize()
                    drawContext.getCanvas().save()
                    try {
                        ((drawContext.transform as CanvasTransform).drawContext as DrawContext).getCanvas()
                            .clipRect(innerLeft, innerTop, innerRight, innerBottom, 0)
                        val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                        val width = rect.width()
                        val height = rect.height()
                        DrawScope.drawRoundRectDefault(
                            scope,
                            brush,
                            topLeft,
                            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                            cornerRadius,
                            0.0f,
                            null,
                            null,
                            240
                        )
                    } finally {
                        DrawContexts.restore(drawContext, previousSize)
                    }
                } else {
                    val topLeft = ((left + halfStroke).toRawBits().toLong() shl 32) or
                            ((top + halfStroke).toRawBits().toLong() and 0xffffffffL)
                    // With stroke 4 on a 100 by 40 rect, the stroke rect starts 2 in from the left
                    // and top and measures 96 by 36.
                    val insetWidth = rect.width() - strokeWidth
                    val insetHeight = rect.height() - strokeWidth
                    DrawScope.drawRoundRectDefault(
                        scope,
                        brush,
                        topLeft,
                        (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL),
                        CornerRadii.inset(halfStroke, cornerRadius),
                        0.0f,
                        stroke,
                        null,
                        208
                    )
                }
                return unit
            }

            6 -> {
                val border = first as BorderSpec
                val bounds = second as BoundsRect
                val top = bounds.top
                val bottom = bounds.bottom
                val left = bounds.left
                val right = bounds.right
                val brush = third as PaintBrush
                val scope = p0 as DrawScope
                var strokeWidth = border.width.value
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f
                }
                // Same rule as the rounded case: twice the stroke above the shorter side fills the
                // bounds. Otherwise the stroke is drawn on the rect inset by half its width, so
                // stroke 4 on 100 by 40 gives 96 by 36 at 2,2.
                val fillWhole = strokeWidth * 2.0f > min(abs(right - left), abs(bottom - top))
                val topLeft: Long
                if (fillWhole) {
                    topLeft = bounds.topLeft()
                } else {
                    val halfStroke = strokeWidth / 2.0f
                    topLeft = ((left + halfStroke).toRawBits().toLong() shl 32) or
                            ((halfStroke + top).toRawBits().toLong() and 0xffffffffL)
                }
                val size: Long
                if (fillWhole) {
                    size = bounds.size()
                } else {
                    val widthBits = (right - left - strokeWidth).toRawBits().toLong()
                    size = ((bottom - top - strokeWidth).toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                }
                DrawScope.drawRectDefault(
                    scope,
                    brush,
                    topLeft,
                    size,
                    0.0f,
                    if (fillWhole) FillStyle.instance else Stroke(strokeWidth, 0.0f, 0, 0, 30),
                    null,
                    104
                )
                return unit
            }

            7 -> return animateScroll(p0)
            8 -> return drawSelection(p0)
            /**
             * Scroll animation step: the change since the last frame goes to scrollBy. A consumed
             * amount more than 0.5 away from the delta cancels the animation, and the refs record
             * the last value and velocity.
             */
            9 -> {
                val previous = first as Ref.FloatRef
                val scrollScope = second as ScopeHolder
                val velocity = third as Ref.FloatRef
                val animation = p0 as AnimationScope
                val delta = (animation.valueState.value as Number).toFloat() - previous.element
                val consumed = scrollScope.scrollBy(delta)
                previous.element = (animation.valueState.value as Number).toFloat()
                velocity.element = (animation.getVelocity() as Number).toFloat()
                if (abs(delta - consumed) > 0.5f) {
                    animation.cancelAnimation()
                }
                return unit
            }

            10 -> return buildTextActions(p0)
            11 -> return updateOffset(p0)
            13 -> return observeViewLifecycle(p0)
            14 -> return updateRecentSearches(p0)
            15 -> return registerLifecycleObserver(p0)
            16 -> return addObserver(p0)
            17 -> return registerNavigationHandler(p0)
            18 -> return drawBackground(p0)
            19 -> return onValueChanged(p0)
            20 -> return updateChartBars(p0)
            21 -> return putUnique(p0)
            22 -> return handleTap(p0)
            23 -> return onFailure(p0)
            24 -> return mapState(p0)
            25 -> return onResult(p0)
            26 -> return handleEditorAction(p0)
            27 -> return buildContextMenu(p0)
            28 -> return onDataSourceCleared(p0)
            else -> {
                // Sets up the hourly weather chart in a FrameLayout whose child 0 must be a
                // BarChart and child 1 a LineChart. Both charts are emptied and made invisible,
                // and then the metric's ordinal shows one of them. Ordinals 4, 5, 6, 9, 10 and 11
                // use the bar chart, 7, 8 and 12 the line chart, and any other metric hides both.
                val controller = first as ChartController
                val metric = second as ChartMetric
                val theme = third as ChartTheme
                val group: ViewGroup = p0 as FrameLayout
                val firstChild: View = group.getChildAt(0)
                val barChart = firstChild as BarChart
                val secondChild: View = group.getChildAt(1)
                val lineChart = secondChild as LineChart
                // The charts are attached to the controller before its entry and colour lists are
                // cleared.
                controller.attachCharts(barChart, lineChart)
                val units = controller.unitSettings
                val hourly = controller.hourlyData as Iterable<*>
                controller.primaryEntries.clear()
                controller.secondaryEntries.clear()
                controller.primaryColors.clear()
                controller.secondaryColors.clear()
                // Old data sets are cleared and the data notified, so the previous metric's series
                // doesn't draw while the new one is set up.
                if (lineChart.lineData != null) {
                    val lineData = lineChart.lineData
                    val dataSets = lineData.dataSets
                    if (dataSets != null) {
                        dataSets.clear()
                    }
                    lineData.notifyDataChanged()
                    lineChart.invalidate()
                }
                lineChart.visibility = 4
                if (barChart.barData != null) {
                    val barData = barChart.barData
                    val dataSets = barData.dataSets
                    if (dataSets != null) {
                        dataSets.clear()
                    }
                    barData.notifyDataChanged()
                    barChart.invalidate()
                }
                // The x-axis shift and spacing are reset on every setup. Only the stacked rain
                // case changes them, so a later metric doesn't keep its shifted labels.
                barChart.xAxis.shiftEnabled = false
                barChart.xAxis.shiftLabels = false
                barChart.xAxis.spaceMin = 0.5f
                barChart.xAxis.spaceMax = 0.5f
                barChart.visibility = 4
                when (metric.ordinal) {
                    4, 5, 6, 9, 10, 11 -> {
                        barChart.visibility = 0
                        lineChart.visibility = 8
                        controller.setMetric(metric)
                        val axisLeft: YAxis = barChart.axisLeft
                        val axisContext = barChart.context
                        ChartController.styleLeftAxis(axisLeft, metric, theme, axisContext)
                        val themeContext = barChart.context
                        val secondary = ThemeAttrs.resolveColor(themeContext, R.attr.secondaryTextColor)
                        val secondaryColor = secondary ?: 0
                        val tertiary = ThemeAttrs.resolveColor(themeContext, R.attr.colorTertiary)
                        val tertiaryColor = tertiary ?: 0
                        val viewPortHandler = barChart.viewPortHandler
                        val xAxis: XAxis = barChart.xAxis
                        val transformer = barChart.transformer
                        // Label colours are the theme's tertiary and then secondary text colours;
                        // a missing attribute becomes colour 0.
                        val labelColors = ListHelpers.listOfArray(arrayOf<Int?>(tertiaryColor, secondaryColor))
                        val typeface = Typeface.create("sans-serif-medium", 0)
                        val typefaces = ListHelpers.listOfSingle(typeface)
                        barChart.setXAxisRenderer(
                            ColoredXAxisRenderer(viewPortHandler, xAxis, transformer, labelColors, typefaces)
                        )
                        val bottomAxis: AxisBase = barChart.xAxis
                        bottomAxis.valueFormatter = controller.bottomAxisFormatter
                        when (metric.ordinal) {
                            4, 5, 6 -> {
                                val unitType = MeasureUnit.valueOf(units.getUnitName(WeatherParameter.PRECIPITATION))
                                // Rain and snow maxima over all hours, with missing volumes
                                // counted as 0, are divided by 25.4 when the unit maps to 8. When
                                // both are above 0 the chart is stacked.
                                var maxRain = hourly.maxOf { (it as HourlyForecast).rainVolumeLast1Hour ?: 0.0 }
                                // Millimetres are converted to inches for this unit
                                if (UnitWhenMappings.`$SwitchMap$unnamed$u37`[unitType.ordinal] == 8) {
                                    maxRain /= 25.4
                                }
                                val rainMax = maxRain.toFloat()
                                var maxSnow = hourly.maxOf { (it as HourlyForecast).snowVolumeLast1Hour ?: 0.0 }
                                if (UnitWhenMappings.`$SwitchMap$unnamed$u37`[unitType.ordinal] == 8) {
                                    maxSnow /= 25.4
                                }
                                val snowMax = maxSnow.toFloat()
                                val highest = if (rainMax > snowMax) rainMax else snowMax
                                val stacked = rainMax > 0.0 && snowMax > 0.0
                                val leftAxis = barChart.axisLeft
                                leftAxis.valueFormatter = controller.leftAxisFormatter
                                barChart.axisLeft.setLabelCount(6)
                                barChart.axisLeft.granularityEnabled = true
                                val millimeter = MeasureUnit.MILLIMETER
                                // Millimetres step by 2 with a default maximum of 12. Other units
                                // step by 0.1 and use a fixed ladder: 1.2 gives 1.5, 3.5 gives 4
                                // and 11 gives 50.
                                barChart.axisLeft.setGranularity(if (unitType == millimeter) 2.0f else 0.1f)
                                val maxAxis: Float
                                if (unitType == millimeter) {
                                    if (highest > 12.0f) {
                                        val rounded = (highest + 4.0f).toInt()
                                        maxAxis = if (rounded >= 0) {
                                            MathUtils.roundUp(2, rounded, 4, 4).toFloat()
                                        } else {
                                            ((rounded - 2) / 4 * 4).toFloat()
                                        }
                                    } else {
                                        maxAxis = 12.0f
                                    }
                                } else {
                                    val highestValue = highest.toDouble()
                                    maxAxis = if (highestValue > 10.0) 50.0f
                                    else if (highestValue > 4.0) 10.0f
                                    else if (highestValue > 3.0) 4.0f
                                    else if (highestValue > 2.0) 3.0f
                                    else if (highestValue > 1.5) 2.0f
                                    else if (highestValue > 1.0) 1.5f
                                    else if (highestValue > 0.8) 1.0f
                                    else if (highestValue > 0.5) 0.8f
                                    else 0.5f
                                }
                                barChart.axisLeft.setAxisMaximum(maxAxis)
                                barChart.axisLeft.setAxisMinimum(0.0f)
                                // Stacked bars shift the x labels and move the spacing to 0 before
                                // the first bar and 1 after the last.
                                if (stacked) {
                                    barChart.xAxis.shiftEnabled = true
                                    barChart.xAxis.shiftLabels = true
                                    barChart.xAxis.spaceMin = 0.0f
                                    barChart.xAxis.spaceMax = 1.0f
                                }
                                ChartController.setBarStyle(barChart, stacked)
                                val dataContext = barChart.context
                                // All three rain ordinals build data for ChartMetric.RAIN, passing
                                // the stacked flag.
                                ChartController.applyBarData(
                                    controller,
                                    barChart,
                                    controller.buildBarData(ChartMetric.RAIN, dataContext, false, stacked)
                                )
                                return unit
                            }

                            // Clouds here and humidity (ordinal 11) share a fixed 0 to 100 axis
                            // with granularity 20.
                            9 -> {
                                val leftAxis = barChart.axisLeft
                                leftAxis.valueFormatter = controller.leftAxisFormatter
                                barChart.axisLeft.granularityEnabled = true
                                barChart.axisLeft.setGranularity(20.0f)
                                barChart.axisLeft.setAxisMinimum(0.0f)
                                barChart.axisLeft.setAxisMaximum(100.0f)
                                ChartController.setBarStyle(barChart, true)
                                val dataContext = barChart.context
                                ChartController.applyBarData(
                                    controller,
                                    barChart,
                                    controller.buildBarData(ChartMetric.CLOUDS, dataContext, true, false)
                                )
                                return unit
                            }

                            10 -> {
                                // UV keeps a 0 to 12 axis unless the highest hour exceeds 12. The
                                // maximum is then that value rounded, plus 3, so 13.4 gives 16.
                                val maxUv = hourly.maxOf { (it as HourlyForecast).uvIndexMax ?: 0.0 }
                                val highest = maxUv.toFloat()
                                val leftAxis = barChart.axisLeft
                                leftAxis.valueFormatter = controller.leftAxisFormatter
                                barChart.axisLeft.granularityEnabled = true
                                barChart.axisLeft.setGranularity(3.0f)
                                barChart.axisLeft.setAxisMinimum(0.0f)
                                barChart.axisLeft.setAxisMaximum(
                                    if (highest > 12.0) (highest.roundToInt() + 3).toFloat() else 12.0f
                                )
                                ChartController.setBarStyle(barChart, true)
                                val dataContext = barChart.context
                                ChartController.applyBarData(
                                    controller,
                                    barChart,
                                    controller.buildBarData(ChartMetric.UV_INDEX, dataContext, true, false)
                                )
                                return unit
                            }

                            11 -> {
                                val leftAxis = barChart.axisLeft
                                leftAxis.valueFormatter = controller.leftAxisFormatter
                                barChart.axisLeft.granularityEnabled = true
                                barChart.axisLeft.setGranularity(20.0f)
                                barChart.axisLeft.setAxisMinimum(0.0f)
                                barChart.axisLeft.setAxisMaximum(100.0f)
                                ChartController.setBarStyle(barChart, true)
                                val dataContext = barChart.context
                                ChartController.applyBarData(
                                    controller,
                                    barChart,
                                    controller.buildBarData(ChartMetric.HUMIDITY, dataContext, true, false)
                                )
                                return unit
                            }

                            else -> return unit
                        }
                    }

                    // Line metrics mirror the bar setup on the line chart, with the bar chart
                    // gone.
                    7, 8, 12 -> {
                        barChart.visibility = 8
                        lineChart.visibility = 0
                        controller.setMetric(metric)
                        val axisLeft: YAxis = lineChart.axisLeft
                        val axisContext = lineChart.context
                        ChartController.styleLeftAxis(axisLeft, metric, theme, axisContext)
                        val themeContext = lineChart.context
                        val secondary = ThemeAttrs.resolveColor(themeContext, R.attr.secondaryTextColor)
                        val secondaryColor = secondary ?: 0
                        val tertiary = ThemeAttrs.resolveColor(themeContext, R.attr.colorTertiary)
                        val tertiaryColor = tertiary ?: 0
                        val viewPortHandler = lineChart.viewPortHandler
                        val xAxis: XAxis = lineChart.xAxis
                        val transformer = lineChart.transformer
                        val labelColors = ListHelpers.listOfArray(arrayOf<Int?>(tertiaryColor, secondaryColor))
                        val typeface = Typeface.create("sans-serif-medium", 0)
                        val typefaces = ListHelpers.listOfSingle(typeface)
                        lineChart.setXAxisRenderer(
                            ColoredXAxisRenderer(viewPortHandler, xAxis, transformer, labelColors, typefaces)
                        )
                        val bottomAxis: AxisBase = lineChart.xAxis
                        bottomAxis.valueFormatter = controller.bottomAxisFormatter
                        when (metric.ordinal) {
                            12 -> {
                                val unitType = MeasureUnit.valueOf(units.getUnitName(WeatherParameter.AIR_PRESSURE))
                                var maxPressure = hourly.maxOf { (it as HourlyForecast).pressure ?: 0.0 }
                                // Pressure maxima and minima are scaled for unit ordinals 9 (by
                                // 0.001) and 11 (by a fixed factor), and kept as they are for
                                // other units.
                                val maxOrdinal = unitType.ordinal
                                if (maxOrdinal != 9) {
                                    if (maxOrdinal == 11) {
                                        maxPressure *= 0.029529983071445
                                    }
                                } else {
                                    maxPressure *= 0.001
                                }
                                var minPressure = hourly.minOf { (it as HourlyForecast).pressure ?: 0.0 }
                                val minOrdinal = unitType.ordinal
                                if (minOrdinal != 9) {
                                    if (minOrdinal == 11) {
                                        minPressure *= 0.029529983071445
                                    }
                                } else {
                                    minPressure *= 0.001
                                }
                                // Axis limits are set only for hectopascal and millibar; other
                                // pressure units keep the chart's own limits.
                                if (unitType == MeasureUnit.HECTOPASCAL || unitType == MeasureUnit.MILLIBAR) {
                                    // Readings inside 998 to 1029.9, such as 1005 to 1012, get 5
                                    // forced labels on a 998 to 1030 axis. Other readings get 7
                                    // labels on a 990 to 1038 default axis, forced only while the
                                    // max is under 1038 and the min over 990, as with 1000 to
                                    // 1035.
                                    val normalRange = 998.0 <= maxPressure && maxPressure <= 1029.9 &&
                                            998.0 <= minPressure && minPressure <= 1029.9
                                    if (normalRange) {
                                        val leftAxis = lineChart.axisLeft
                                        leftAxis.setLabelCount(5)
                                        leftAxis.forceLabels = true
                                    } else {
                                        val leftAxis = lineChart.axisLeft
                                        val force = maxPressure < 1038.0 && minPressure > 990.0
                                        leftAxis.setLabelCount(7)
                                        leftAxis.forceLabels = force
                                    }
                                    val leftAxis = lineChart.axisLeft
                                    leftAxis.valueFormatter = controller.leftAxisFormatter
                                    lineChart.axisLeft.granularityEnabled = true
                                    lineChart.axisLeft.setGranularity(8.0f)
                                    val axisMax: Float
                                    // Only readings beyond 1038 or below 990 replace those
                                    // defaults, through MathUtils.roundUp on the value moved 4
                                    // outward.
                                    if (maxPressure > 1038.0) {
                                        val rounded = (maxPressure + 4.0).toInt()
                                        axisMax = if (rounded >= 0) {
                                            MathUtils.roundUp(4, rounded, 8, 8).toFloat()
                                        } else {
                                            ((rounded - 4) / 8 * 8).toFloat()
                                        }
                                    } else {
                                        axisMax = if (normalRange) 1030.0f else 1038.0f
                                    }
                                    lineChart.axisLeft.setAxisMaximum(axisMax)
                                    val axisMin: Float
                                    if (minPressure < 990.0) {
                                        val rounded = (minPressure - 4.0).toInt()
                                        axisMin = if (rounded >= 0) {
                                            MathUtils.roundUp(4, rounded, 8, 8).toFloat()
                                        } else {
                                            ((rounded - 4) / 8 * 8).toFloat()
                                        }
                                    } else {
                                        axisMin = if (normalRange) 998.0f else 990.0f
                                    }
                                    lineChart.axisLeft.setAxisMinimum(axisMin)
                                }
                                val dataContext = lineChart.context
                                lineChart.setData(controller.buildLineData(ChartMetric.PRESSURE, dataContext))
                                lineChart.invalidate()
                                lineChart.visibility = 0
                                return unit
                            }

                            8 -> {
                                // Gust extremes are converted to the chosen unit and rounded to
                                // integers before the unit ordinal picks the axis.
                                val unitType = MeasureUnit.valueOf(units.getUnitName(WeatherParameter.GUST))
                                val maxGust = hourly.maxOf { (it as HourlyForecast).windGust ?: 0.0 }
                                val highest = WindUnits.convert(maxGust, unitType).roundToInt()
                                val minGust = hourly.minOf { (it as HourlyForecast).windGust ?: 0.0 }
                                val lowest = WindUnits.convert(minGust, unitType).roundToInt()
                                when (unitType.ordinal) {
                                    2 -> {
                                        // For unit ordinal 2 the axis starts at 0 unless the range
                                        // reaches 60 or the highest exceeds 70. In that case the
                                        // lowest value is moved down 10 when lowest - 5 is
                                        // negative and then floored to tens: 23 gives 20, 4 gives
                                        // 0 and 0 gives -10.
                                        val wideRange = highest - lowest >= 60
                                        lineChart.axisLeft.setLabelCount(6)
                                        lineChart.axisLeft.granularityEnabled = true
                                        lineChart.axisLeft.setGranularity(10.0f)
                                        lineChart.axisLeft.setAxisMaximum(
                                            if (highest >= 60) {
                                                if (highest + 5 >= 0) MathUtils.roundUp(highest, 10, 10, 10).toFloat()
                                                else (highest / 10 * 10).toFloat()
                                            } else 60.0f
                                        )
                                        lineChart.axisLeft.setAxisMinimum(
                                            if (!wideRange && highest <= 70) 0.0f
                                            else ((if (lowest - 5 < 0) lowest - 10 else lowest) / 10 * 10).toFloat()
                                        )
                                    }

                                    3 -> {
                                        // Unit ordinal 3 uses the same scheme, with 50 as the
                                        // default maximum and range limit and 60 as the highest
                                        // value that keeps a 0 minimum.
                                        val wideRange = highest - lowest >= 50
                                        lineChart.axisLeft.setLabelCount(6)
                                        lineChart.axisLeft.granularityEnabled = true
                                        lineChart.axisLeft.setGranularity(10.0f)
                                        lineChart.axisLeft.setAxisMaximum(
                                            if (highest >= 50) {
                                                if (highest + 5 >= 0) MathUtils.roundUp(highest, 10, 10, 10).toFloat()
                                                else (highest / 10 * 10).toFloat()
                                            } else 50.0f
                                        )
                                        lineChart.axisLeft.setAxisMinimum(
                                            if (!wideRange && highest <= 60) 0.0f
                                            else ((if (lowest - 5 < 0) lowest - 10 else lowest) / 10 * 10).toFloat()
                                        )
                                    }

                                    4 -> {
                                        // Unit ordinal 4 works in steps of 4. The default maximum
                                        // is 20, and the minimum stays 0 while the range is under
                                        // 20 and the highest is 24 or less. Otherwise the lowest
                                        // value is moved down 4 when lowest - 2 is negative and
                                        // then floored to fours.
                                        val wideRange = highest - lowest >= 20.0f
                                        lineChart.axisLeft.setLabelCount(6)
                                        lineChart.axisLeft.granularityEnabled = true
                                        lineChart.axisLeft.setGranularity(4.0f)
                                        lineChart.axisLeft.setAxisMaximum(
                                            if (highest >= 20.0f) {
                                                if (highest + 2 >= 0) MathUtils.roundUp(highest, 4, 4, 4).toFloat()
                                                else (highest / 4 * 4).toFloat()
                                            } else 20.0f
                                        )
                                        lineChart.axisLeft.setAxisMinimum(
                                            if (!wideRange && highest <= 24) 0.0f
                                            else ((if (lowest - 2 < 0) lowest - 4 else lowest) / 4 * 4).toFloat()
                                        )
                                    }

                                    else -> {
                                        // Any other unit gets a fixed 0 to 12 axis with
                                        // granularity 2.
                                        lineChart.axisLeft.setLabelCount(6)
                                        lineChart.axisLeft.setGranularity(2.0f)
                                        lineChart.axisLeft.setAxisMinimum(0.0f)
                                        lineChart.axisLeft.setAxisMaximum(12.0f)
                                    }
                                }
                                val leftAxis = lineChart.axisLeft
                                leftAxis.valueFormatter = controller.leftAxisFormatter
                                val dataContext = lineChart.context
                                lineChart.setData(controller.buildLineData(ChartMetric.WIND_GUST, dataContext))
                                lineChart.invalidate()
                                lineChart.visibility = 0
                                return unit
                            }

                            7 -> {
                                val category = WeatherParameter.WIND_SPEED
                                val unitType = MeasureUnit.valueOf(units.getUnitName(category))
                                val maxSpeed = hourly.maxOf { (it as HourlyForecast).windSpeed ?: 0.0 }
                                val highest = WindUnits.convert(maxSpeed, unitType).roundToInt()
                                val minSpeed = hourly.minOf { (it as HourlyForecast).windSpeed ?: 0.0 }
                                val lowest = WindUnits.convert(minSpeed, unitType).roundToInt()
                                // Wind speed follows the gust scheme with lower limits: 50 and 40
                                // for unit ordinals 2 and 3 with 5 labels, 16 for ordinal 4, and
                                // the same fixed 0 to 12 fallback.
                                when (MeasureUnit.valueOf(units.getUnitName(category)).ordinal) {
                                    2 -> {
                                        val wideRange = highest - lowest >= 50
                                        lineChart.axisLeft.setLabelCount(5)
                                        lineChart.axisLeft.granularityEnabled = true
                                        lineChart.axisLeft.setGranularity(10.0f)
                                        lineChart.axisLeft.setAxisMaximum(
                                            if (highest >= 50) {
                                                if (highest + 5 >= 0) MathUtils.roundUp(highest, 10, 10, 10).toFloat()
                                                else (highest / 10 * 10).toFloat()
                                            } else 50.0f
                                        )
                                        lineChart.axisLeft.setAxisMinimum(
                                            if (!wideRange && highest <= 70) 0.0f
                                            else ((if (lowest - 5 < 0) lowest - 10 else lowest) / 10 * 10).toFloat()
                                        )
                                    }

                                    3 -> {
                                        val wideRange = highest - lowest >= 40
                                        lineChart.axisLeft.setLabelCount(5)
                                        lineChart.axisLeft.granularityEnabled = true
                                        lineChart.axisLeft.setGranularity(10.0f)
                                        lineChart.axisLeft.setAxisMaximum(
                                            if (highest >= 40) {
                                                if (highest + 5 >= 0) MathUtils.roundUp(highest, 10, 10, 10).toFloat()
                                                else (highest / 10 * 10).toFloat()
                                            } else 40.0f
                                        )
                                        lineChart.axisLeft.setAxisMinimum(
                                            if (!wideRange && highest <= 60) 0.0f
                                            else ((if (lowest - 5 < 0) lowest - 10 else lowest) / 10 * 10).toFloat()
                                        )
                                    }

                                    4 -> {
                                        val wideRange = highest - lowest >= 16.0f
                                        lineChart.axisLeft.setLabelCount(6)
                                        lineChart.axisLeft.granularityEnabled = true
                                        lineChart.axisLeft.setGranularity(4.0f)
                                        lineChart.axisLeft.setAxisMaximum(
                                            if (highest >= 16.0f) {
                                                if (highest + 2 >= 0) MathUtils.roundUp(highest, 4, 4, 4).toFloat()
                                                else (highest / 4 * 4).toFloat()
                                            } else 16.0f
                                        )
                                        lineChart.axisLeft.setAxisMinimum(
                                            if (!wideRange && highest <= 24) 0.0f
                                            else ((if (lowest - 2 < 0) lowest - 4 else lowest) / 4 * 4).toFloat()
                                        )
                                    }

                                    else -> {
                                        lineChart.axisLeft.setLabelCount(6)
                                        lineChart.axisLeft.setGranularity(2.0f)
                                        lineChart.axisLeft.setAxisMinimum(0.0f)
                                        lineChart.axisLeft.setAxisMaximum(12.0f)
                                    }
                                }
                                val leftAxis = lineChart.axisLeft
                                leftAxis.valueFormatter = controller.leftAxisFormatter
                                val dataContext = lineChart.context
                                lineChart.setData(controller.buildLineData(ChartMetric.WIND_SPEED, dataContext))
                                lineChart.invalidate()
                                lineChart.visibility = 0
                                return unit
                            }

                            else -> return unit
                        }
                    }

                    else -> {
                        // Metrics with no chart leave both charts gone.
                        barChart.visibility = 8
                        lineChart.visibility = 8
                        return unit
                    }
                }
            }
