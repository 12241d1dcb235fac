/*
 * Packs many small deferred actions into one Function0. Each instance holds a kind code and two
 * Any? slots. invoke switches on the code, casts the slots to the types that branch expects, and
 * runs it. The branches cover UI callbacks, listener removal, state writes, work scheduling,
 * lifecycle-gated calls, serializer descriptors and composition slot searches. The fields are vals
 * fixed at construction, so one runner can be invoked any number of times. Branches that produce
 * nothing return Unit; the others return the value they build.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkDatabase
import com.beltalia.michael.weather.R
import java.util.UUID
import kotlin.jvm.internal.Ref

class ActionRunner : Function0<Any?> {

    /**
     * Selects the branch in invoke. Codes 0 to 28 each have their own branch, and any other value,
     * including negatives, falls to the last one.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(
        s: s24,
        y: NavBackStackHolder,
        vb: FragmentRegistry,
        q1: Fragment
    ) {
        // Binds this runner to branch 22, which walks y's pending transitions on behalf of the
        // fragment q1.
        this.kind = 22
        this.target = y
        this.payload = q1
    }

    constructor(
        xd: xd3,
        function: Function0<*>
    ) {
        // Binds this runner to branch 16, which runs the function only while xd's lifecycle stage
        // is at least RESUMED.
        this.kind = 16
        this.target = xd
        this.payload = function
    }


    constructor(
        kind: Int,
        target: Any?,
        payload: Any?
    ) {
        // The caller must pair kind with a target and payload of the types that branch casts to;
        // otherwise invoke throws ClassCastException when it runs, not here.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Only some branches return explicitly. The others fall out of the when and reach the final
     * Unit return, so the result type depends on kind.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The callback receives the label resource and a glossary resource. For example,
                // ordinal 3 gives (label, air_quality_glossary_pm25), while ordinal 0 or 1 gives
                // (label, 0), so the receiver must treat 0 as "no glossary".
                val callback = target as Function2<Any?, Int, Unit>
                val xr = payload as AirQualityItem
                val label = xr.getPollutantLabelRes(false)
                val glossaryRes: Int = run {
                    val pollutant = xr.payload
                    // only these pollutant ordinals have a glossary entry
                    return@run when ((pollutant as AirPollutant).ordinal) {
                        2 -> R.string.air_quality_glossary_no2
                        3 -> R.string.air_quality_glossary_pm25
                        4 -> R.string.air_quality_glossary_pm10
                        5 -> R.string.air_quality_glossary_o3
                        6 -> R.string.air_quality_glossary_so2
                        else -> 0
                    }
                }
                callback.invoke(label, glossaryRes)
            }

            1 -> (target as Function1<CallbackArgument, Unit>).invoke(payload as CallbackArgument)
            // Runs the supplier now and leaves its result in the shared reference, where the
            // caller reads it after invoke returns.
            2 -> (target as Ref.ObjectRef<Any?>).element = (payload as Function0<*>).invoke()
            3 -> (target as ValueSink).accept(payload)
            4 -> {
                // Recomputes the outline from the current draw size and layout direction and
                // stores it on the node. The draw scope itself is also passed as the third
                // argument.
                val node = target as ShapeBackgroundNode
                val x = payload as NodeDrawScope
                node.newOutline =
                    node.shape.createOutline(
                        x.drawScope.size(),
                        x.getLayoutDirection(),
                        x
                    )
                return Unit
            }

            5 -> {
                val owner = target as ListenerOwner
                val listener = payload as Listener
                val a = owner.registry
                // Removal and the emptiness check share one lock hold. onEmpty therefore runs only
                // when this call actually removed the listener and left the set empty. Removing an
                // absent listener does nothing.
                synchronized(a.lock) {
                    if (a.listeners.remove(listener) && a.listeners.isEmpty()) {
                        a.onEmpty()
                    }
                }
                return Unit
            }

            6 -> {
                val fe = target as fe6
                val d = payload as MutableBooleanState
                // Writes fe into the state only when it differs from the current value in b or c,
                // so an equal value causes no state write.
                val d3 = d.value as fe6
                val z1 =
                    SelectionValue.isSame(fe.b, d3.b) && fe.c == d3.c
                if (!z1) {
                    d.value = fe
                }
                return Unit
            }

            7 -> {
                return run {
                    val chain = target as TransformChain?
                    var value = payload as TransformValue?
                    if (chain != null) {
                        // Every transformer runs in list order on one builder seeded with the
                        // chain's current value, and the builder's result becomes the new current
                        // value. With no transformers, the current value is kept. A non-null
                        // current value is returned in place of the payload. A null chain, or a
                        // null current value, returns the payload unchanged.
                        val arrayList = chain.transformers
                        val empty = arrayList.isEmpty()
                        var b = chain.current
                        if (!empty) {
                            val builder = TransformBuilder(b)
                            val k = arrayList.size
                            var n = 0
                            while (n < k) {
                                (arrayList[n] as Function1<TransformBuilder, Unit>).invoke(builder)
                                n += 1
                            }
                            b = builder.result
                        }
                        chain.current = b
                        if (b != null) {
                            value = b
                        }
                    }
                    value
                }
            }

            8 -> {
                return run {
                    // Starts a SuspendAction for tj in iz's scope and returns true as soon as
                    // start returns.
                    val iz = target as iz0
                    val tj = payload as LaunchTarget
                    CoroutineLauncher.start(
                        iz,
                        null,
                        null,
                        SuspendAction(tj, null, 0),
                        3
                    )
                    true
                }
            }

            9 -> {
                val s = target as String
                return run {
                    val na = payload as WorkRuntime

                    val database: WorkDatabase = na.database
                    val task = DatabaseTask(database, s, na, 1)
                    // Branches 9 and 10 both hand a task to the database's p before calling
                    // WorkScheduling.schedule, so scheduling always follows the hand-over. Branch
                    // 9 identifies the work by the string s, branch 10 by a UUID.
                    database.p(RunnableAction(task, 24))
                    WorkScheduling.schedule(na.configuration, database, na.schedulers)
                    return@run Unit
                }
            }

            10 -> {
                return run {
                    val na = target as WorkRuntime
                    val uuid = payload as UUID

                    val database = na.database
                    val hd = TaskDispatcher(5, na, uuid)
                    database.p(RunnableAction(hd, 24))
                    WorkScheduling.schedule(na.configuration, na.database, na.schedulers)
                    return@run Unit
                }
            }

            // Order matters here: i(0) on the target runs before the flag is set to false.
            11 -> {
                return run {
                    (target as hj4).i(0)
                    (payload as MutableBooleanState).value = false
                    return@run Unit
                }
            }

            12 -> {
                return run {
                    // Searches the composer's table for o, comparing by identity either directly
                    // or through a SlotValueHolder's value. Groups are visited in index order.
                    // Within a group, the group's node is checked before its slots, and the first
                    // hit ends the search.
                    val mq = target as TraceRequest
                    val o = payload

                    val he = mq.composer
                    val table = he.c
                    // The reader is closed in finally, so it is released even when the search
                    // throws.
                    val proxyNode = table.openReader()
                    var location: SlotLocation? = null
                    try {
                        var pos = 0
                        label@ while (pos < table.groupCount) {
                            if (proxyNode.isNode(pos)) {
                                val tag: Any? = proxyNode.node(pos)
                                if (tag === o || ((tag as? SlotValueHolder)?.value === o)) {
                                    location = SlotLocation(pos, null)
                                    break@label
                                }
                            }
                            val iArr = proxyNode.groups
                            // h is the table index of the group's first slot, and dataSize counts
                            // the slots up to the next group's start or, for the last group, up to
                            // slotCount. For example, h = 7 and a next start of 10 give slots 0 to
                            // 2.
                            val h = SlotIndexes.dataIndex(iArr, pos)
                            val g: Int = pos + 1
                            // slots of this group end where the next group's slots begin
                            val i = if (g < proxyNode.groupCount) {
                                iArr[g * 5 + 4]
                            } else {
                                proxyNode.slotCount
                            }
                            val dataSize: Int = i - h
                            var slot = 0
                            while (slot < dataSize) {
                                val tag: Any? = proxyNode.slot(pos, slot)
                                if (tag === o || ((tag as? SlotValueHolder)?.value === o)) {
                                    location = SlotLocation(pos, slot)
                                    break@label
                                }
                                slot += 1
                            }
                            pos = g
                        }
                    } finally {
                        proxyNode.close()
                    }
                    // On a match, a fresh reader collects from the found group and slot, and the
                    // result is concatenated with G(). With no match, the list is empty, but C is
                    // still passed to the result.
                    val list: List<Any?>
                    if (location != null) {
                        val nx = table.openReader()
                        val found = try {
                            SourceInfoCollector.collect(
                                nx,
                                location.group,
                                location.slot
                            )
                        } finally {
                            nx.close()
                        }
                        list = ListUtils.concat(found, he.G())
                    } else {
                        list = emptyList()
                    }
                    return@run TraceResult(list, he.C)
                }
            }

            13 -> return run {
                (target as Function1<EventArgument, Unit>).invoke(payload as EventArgument)
                return@run Unit
            }

            14 -> {
                return run {
                    // The supplier is called only when this branch runs. Its value is mapped,
                    // packed by SerialUtil and wrapped in a PackedValue.
                    val packed = SerialUtil.toPackedValue(
                        (target as ValueMapper).map((payload as Function0<MapInput>).invoke())
                    )
                    return PackedValue(
                        packed
                    )
                }
            }

            15 -> {
                return run {
                    (target as EventDispatcher).onEvent.invoke(payload as DispatchedEvent)
                    return@run Unit
                }
            }

            16 -> return run {
                val xd = target as xd3
                val md = LifecycleStage.RESUMED
                val function = payload as Function0<Unit>
                // When the stage compares below RESUMED, the function is simply skipped; nothing
                // queues it for a later stage.
                if (xd.lifecycle.currentStage().compareTo(
                        md
                    ) >= 0
                ) {
                    function.invoke()
                }
                return@run Unit
            }

            17 -> {
                return run {
                    val ur = target as PlacesViewModel
                    val function = payload as Function1<String, Unit>
                    // The hide event reaches the view model before the callback is told the fixed
                    // origin string.
                    ur.handleEvent(
                        VisibilityEvent(false)
                    )
                    function.invoke("origin_move_place_to_group")
                    return@run Unit
                }
            }

            18 -> {
                return run {
                    val ur = target as PlacesViewModel
                    val lz = payload as PlaceItem
                    ur.handleEvent(
                        PlaceEvent(lz)
                    )
                    return@run Unit
                }
            }

            19 -> {
                // The dismiss event is handled before the callback runs.
                return (target as PlacesViewModel).let { ur ->
                    (this.payload as Function0<Unit>).let { function ->
                        ur.handleEvent(
                            DismissEvent.INSTANCE
                        )
                        function.invoke()
                        return@let Unit
                    }
                }
            }

            20 -> {
                val kv = target as EnumCodec
                val s = payload as String

                // Returns the codec's existing descriptor if it has one. Otherwise, it builds a
                // new one named s with one element per enum constant, in array order, using each
                // constant's name. For example, values [A, B] give elements "A" and "B".
                return (kv.descriptor as EnumDescriptorBuilder?) ?: run {
                    val values = (kv.values as Array<Enum<*>>)
                    val descriptor = EnumDescriptorBuilder(s, values.size)
                    for (enum in values) {
                        descriptor.addElement(enum.name, false)
                    }
                    return@run descriptor
                }
            }

            // Stores in the shared reference whatever currentLocal returns for the payload flow
            // with MemorySpace.INSTANCE.
            21 -> {
                (target as Ref.ObjectRef<Any?>).element =
                    PainterResources.currentLocal(
                        payload as RequestFlow,
                        MemorySpace.INSTANCE
                    )
                return Unit
            }

            22 -> {
                val y: NavBackStackHolder = target as NavBackStackHolder
                val q1 = payload as Fragment
                // Reads the transitions value once and marks each entry in it complete. Verbose
                // logging only adds one log line per entry and does not change the outcome.
                val iterable = (y.state.transitions.value as Iterable<s24>)
                var iterator = iterable.iterator()

                while (iterator.hasNext()) {
                    val s = iterator.next()
                    if (FragmentRegistry.isVerboseLogging()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $s due to fragment $q1 viewmodel being cleared"
                        )
                    }
                    y.markTransitionComplete(s)
                }
                return Unit
            }

            23 -> {
                val composer = target as he2
                val reference = payload as ContentReference

                composer.E(
                    reference.content,
                    reference.locals,
                    reference.parameter,
                    true
                )
                return Unit
            }

            24 -> {
                val function = target as Function0<Unit>
                val handle = payload as PendingHandle
                // release runs only after function returns normally. If function throws, the
                // exception leaves invoke before the handle is released.
                function.invoke()
                handle.release()
                return Unit
            }

            25 -> {
                (target as Function1<ResultArgument, Unit>).invoke(payload as ResultArgument)
                return Unit
            }

            26 -> {
                val cp = target as cp5
                val z1 = payload as SerializerContext

                // Builds a map from each alias name to the index of the element that declared it.
                // For example, aliases [a, b] on element 0 and [c] on element 2 give {a=0, b=0,
                // c=2}. Elements without exactly one NameAliases add nothing.
                val linkedHashMap = LinkedHashMap<String, Int>()
                WeatherWidgetUtils.checkSerialKind(z1, cp)
                val f = cp.f()

                var i = 0
                while (i < f) {
                    val list = ArrayList<Any?>()
                    for (o in cp.i(i)) {
                        if (o is NameAliases) {
                            list.add(o)
                        }
                    }
                    // only a single alias annotation per element is taken into account
                    val c = (if (list.size == 1) list[0] else null) as NameAliases?
                    if (c != null) {
                        val strings = c.names()
                        if (strings != null) {
                            for (str in strings) {
                                // The label only shapes the error text: it is "enum value" when
                                // e() equals StructureKinds.ENUM, and "property" otherwise.
                                val kindLabel = if (cp.e() == StructureKinds.ENUM) "enum value" else "property"
                                if (linkedHashMap.containsKey(str)) {
                                    // A name claimed earlier, whether by another element or
                                    // earlier in the same names list, aborts with a
                                    // SerializationFailure whose message reports both indexes
                                    // through g.
                                    throw SerializationFailure(
                                        i90.i0(
                                            -1,
                                            "The suggested name '" + str + "' for " + kindLabel + " " + cp
                                                .g(i) +
                                                    " is already one of the names for " + kindLabel + " " + cp.g(
                                                (linkedHashMap.getValue(
                                                    str
                                                ) as Number).toInt()
                                            ) + " in " + cp,
                                            null,
                                            null,
                                            null
                                        )
                                    )
                                }
                                linkedHashMap.put(str, i)
                            }
                        }
                    }
                    ++i
                }

                // An empty result comes back as emptyMap() rather than the empty LinkedHashMap. A
                // non-empty one keeps insertion order, which follows element index.
                return if (linkedHashMap.isEmpty()) emptyMap<String, Int>() else linkedHashMap
            }

            27 -> {
                val th = target as DerivedValue
                val s = payload as ListLayoutState
                val value2 = th.value as ItemContent
                return run {
                    // The nearest range and the derived content are each read once, at invoke
                    // time, and both feed the FlagDefinition that the new ItemSource receives.
                    val range = s.position.nearestRange.value
                    val flagDefinition = FlagDefinition(
                        range as IntRange,
                        value2
                    )
                    ItemSource(s, value2, flagDefinition)
                }
            }

            28 -> {
                val th = target as DerivedValue
                val qd = payload as qd1
                val nh = th.value as PageContent
                // Mirrors branch 27 for pages, taking the range from qd's rangeState instead of a
                // layout position.
                val list = qd.d.rangeState
                return run {
                    val range = (list as RangeState).value as IntRange
                    val flagDefinition = FlagDefinition(
                        range,
                        nh
                    )
                    PageSource(
                        qd,
                        nh,
                        flagDefinition
                    )
                }
            }

            else -> {
                return run {
                    // Every kind outside 0 to 28 lands here and builds a holder whose map starts
                    // empty.
                    val owner = target as ContentOwner
                    return ContentHolder(
                        owner,
                        emptyMap(),
                        payload as ContentConfig
                    )
                }
            }
        }
        return Unit
    }
}
