/*
 * Routes a one-argument function-reference call to one of many bodies chosen by kind, and each
 * body casts the receiver and the argument to its own types. Several cases replace a state cell in
 * a compare-and-set retry loop: the radar player and the place search state. Others launch
 * coroutines through Launcher.launchDefault on the receiver's scope. Some compute and return a
 * value: the HTTP client, the await result and the key handler's consumed flag. Most other cases
 * return Unit and act only through side effects, and an unmatched player event returns null. kind
 * is fixed at construction, so one instance always runs the same case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.beltalia.michael.weather.uiCompose.fragments.PlacesFragment
import com.beltalia.michael.weather.uiCompose.fragments.SearchPlaceFragment
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/*
 * Out of the build: the function-reference dispatcher that R8 merged into ActionDispatcher (the
 * current-weather store), kept as it stands. Nothing in the build constructs it, and every case
 * needs classes the build lacks: 0-4 and 11-13 are Compose foundation, coroutines and HTTP client
 * internals (interactions, await, job nodes, client builder, gestures, text-field keys); 7 (the radar player), 8-10 (place search) and the last
 * (WeatherViewModel events) wait for their screens. Cases 5 and 6 (the places screen) stand in
 * ActionDispatcher.kt (PlaceActionDispatcher).
 */

private class ActionDispatcherLib(
    arity: Int,
    receiver: Any?,
    owner: java.lang.Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    kotlin.jvm.functions.Function1<Any?, Any?>, SuspendFunction {

    /**
     * kind alone picks the case; an argument or receiver of the wrong type for that kind fails at
     * its cast with a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                val node = receiver as InteractionNode
                val pressedInteractions: InteractionSet = node.pressedInteractions
                // Enabling only notifies the node; disabling ends each interaction still held
                // before it notifies.
                if (enabled) {
                    node.onEnabled()
                } else {
                    // Without an interaction source nothing is emitted, but the set is still
                    // cleared and the hover reset below, so no held interaction survives a
                    // disable.
                    if (node.interactionSource != null) {
                        val elements = pressedInteractions.elements
                        val metadata = pressedInteractions.metadata
                        // Groups 0 to size - 2 are read, so lastIndex is the final group. For
                        // example, a 3-long array gives groups 0 and 1, and a 1-long array gives
                        // -1, which skips the walk.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var groupIndex = 0
                            // walks the set's control bytes, eight slots per long; a byte below 0x80 marks a used slot
                            while (true) {
                                var slots = metadata[groupIndex]
                                // The expression equals the mask only when every byte of the long
                                // has its top bit set and its lowest bit clear. Such a group has
                                // no byte below 0x80, so it is skipped whole.
                                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 8 for each group before the last and 7 for the last.
                                    // With lastIndex 2, group 0 gives (-2).inv() = 1, and 1 ushr
                                    // 31 = 0, so 8. Group 2 gives (0).inv() = -1, and -1 ushr 31 =
                                    // 1, so 7.
                                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        if ((slots and 0xffL) < 128L) {
                                            // Slot s of group g sits at element index g*8+s; for
                                            // example, group 1, slot 2 reads elements[10].
                                            val interaction = elements[(groupIndex shl 3) + slot] as TrackedInteraction
                                            // Each held interaction gets its own launched block,
                                            // which keeps its own reference to the interaction, so
                                            // clearing the set afterwards does not lose it.
                                            Launcher.launchDefault(
                                                node.scope(),
                                                null,
                                                null,
                                                InteractionEmitBlock(node, interaction, null, 0),
                                                3
                                            )
                                        }
                                        // Moves the next slot's byte into the low eight bits for
                                        // the test above.
                                        slots = slots shr 8
                                    }
                                    // A count other than 8 only occurs on the last group, so the
                                    // walk ends here once that group is scanned.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                // Also ends the walk when the last group was skipped by the mask
                                // test, since the break above runs only for scanned groups.
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                        val hoverInteraction = node.hoverInteraction
                        if (hoverInteraction != null) {
                            Launcher.launchDefault(
                                node.scope(),
                                null,
                                null,
                                InteractionEmitBlock(node, hoverInteraction, null, 1),
                                3
                            )
                        }
                    }
                    // Clearing after the walk keeps the metadata unchanged while it is read. The
                    // hover is dropped and onDisabled called only after all end blocks are
                    // launched.
                    pressedInteractions.clear()
                    node.hoverInteraction = null
                    node.onDisabled()
                }
                return Unit
            }
            1 -> {
                // The await result is returned unchanged; if the await suspends, the caller gets
                // the coroutine suspension marker and later resumes through the passed
                // continuation.
                return ((receiver as Awaitable) as AwaitableImpl).await(p1 as Continuation<Any?>)
            }
            2 -> {
                // p1 holds the ids of changed tables; each observer is given only the names of its
                // own tables among them.
                val changedIds = p1 as Set<Any?>
                val registry = receiver as ObserverRegistry
                val lock: ReentrantLock = registry.lock
                // Only the copy of the observer values is made under the lock. Observers are
                // called after unlock, so an observer that adds or removes observers does not
                // change this pass, and other threads do not wait on the callbacks.
                lock.lock()
                val entries: Iterable<*> = try {
                    ListExtensions.toList(registry.observers.values)
                } finally {
                    lock.unlock()
                }
                for (item in entries) {
                    val task = item as BackgroundTask
                    val tableIds = task.tableIds
                    val length = tableIds.size
                    var changedTables: Set<*> = emptySet<Any?>()
                    // A task with no table ids keeps the empty set and is never called.
                    if (length != 0) {
                        if (length != 1) {
                            // tableIds and tableNames are read in step. For example, with ids [5,
                            // 9], names ["a", "b"] and changed ids {9}, index 1 matches and the
                            // set built is {"b"}.
                            val builder = SetBuilder<Any?>()
                            var index = 0
                            for (tableId in tableIds) {
                                val next = index + 1
                                if (changedIds.contains(tableId)) {
                                    builder.add(task.tableNames[index])
                                }
                                index = next
                            }
                            changedTables = CommonUtils.buildSet(builder)
                        } else if (changedIds.contains(tableIds[0])) {
                            changedTables = task.singleTableSet
                        }
                    }
                    // Observers with no changed table are skipped, so onChanged never receives an
                    // empty set.
                    if (!(changedTables as Collection<*>).isEmpty()) {
                        task.observer.onChanged(changedTables)
                    }
                }
                return Unit
            }
            3 -> {
                // The failure is passed to the job node and Unit is returned; nothing here
                // rethrows it.
                val error = p1 as Throwable
                (receiver as JobNodeBase).handleFailure(error)
                return Unit
            }
            4 -> {
                val settings = p1 as TimeoutSettings?
                val config: ConfigBlock = (receiver as HttpEngineFactory).config
                // The builder starts from the shared prototype client's newBuilder, so each call
                // gets its own builder.
                val builder: ClientBuilder = (HttpEngineFactory.prototype.value as ClientInstance).newBuilder()
                // The dispatcher is set before the config block runs, so that block may replace
                // it.
                builder.dispatcher = TaskDispatcher(7)
                (config.configure as BuilderConfigBlock).invoke(builder)
                // Timeouts are applied after the config block, so values from settings override
                // any the block set. With null settings the builder keeps what it already has.
                if (settings != null) {
                    val connectTimeout: Number? = settings.connectTimeout
                    val fallback = 0L
                    val unit = TimeUnit.MILLISECONDS
                    if (connectTimeout != null) {
                        val longValue = connectTimeout.toLong()
                        val log: LogSink = TimeoutSupport.log
                        // Long.MAX_VALUE becomes 0 before conversion: 5000 gives a 5000 ms connect
                        // timeout, and Long.MAX_VALUE gives 0.
                        val millis = if (longValue == Long.MAX_VALUE) 0L else longValue
                        builder.connectTimeout = DurationChecks.toMillis(millis, unit)
                    }
                    val socketTimeout: Number? = settings.socketTimeout
                    if (socketTimeout != null) {
                        val longValue = socketTimeout.toLong()
                        val log: LogSink = TimeoutSupport.log
                        val millis = if (longValue == Long.MAX_VALUE) 0L else longValue
                        // One socket value sets both the read and the write timeout. Both map
                        // Long.MAX_VALUE to 0, the write one through fallback.
                        builder.readTimeout = DurationChecks.toMillis(millis, unit)
                        builder.writeTimeout = DurationChecks.toMillis(if (longValue != Long.MAX_VALUE) longValue else fallback, unit)
                    }
                }
                // A new ClientInstance is built from the builder on every call.
                return ClientInstance(builder)
            }
            7 -> {
                // Radar player events. Each state change below reads the current PlayerState,
                // derives a new one and retries the compare-and-set until no other writer changed
                // the cell in between.
                val event = p1 as LoadingState
                val source = receiver as WeatherDataSource
                val state: StateCell = source.state
                if (event is LoadFramesEvent) {
                    // Loading runs in a coroutine on the source's view-model scope with the
                    // source's own dispatcher; this branch leaves the state to that task.
                    Launcher.launchDefault(
                        ViewModelScopes.scopeOf(source),
                        source.dispatcher,
                        null,
                        LoadTask(source, null, 0),
                        2
                    )
                } else if (event is SelectFrameEvent) {
                    val index = event.index
                    var expected: Any?
                    var updated: PlayerState
                    // With no frames the loop writes back the value it read, so selecting a frame
                    // before frames exist changes nothing. Otherwise the indexed state, marked
                    // changed, passes through adjust.
                    do {
                        val value = state.value
                        expected = value
                        updated = value as PlayerState
                        if (!updated.frames.isEmpty()) {
                            updated = source.adjust(updated.withIndex(index).withChanged(true))
                        }
                    } while (!state.compareAndSet(expected, updated))
                } else if (event is PlayEvent) {
                    val value = state.value as PlayerState
                    // Frames and busy are checked on a single read outside the retry loop, so a
                    // play request while busy or with no frames is ignored.
                    if (!value.frames.isEmpty() && !value.busy) {
                        var current: Any?
                        do {
                            current = state.value
                        } while (!state.compareAndSet(current, (current as PlayerState).withPlaying(true).withChanged(true)))
                        // The previous play job is cancelled before the new one is stored, so
                        // playJob always refers to the latest loop.
                        val playJob = source.playJob
                        if (playJob != null) {
                            playJob.cancel(null)
                        }
                        // Playback runs on the worker dispatcher, not on the source's dispatcher
                        // used for loading.
                        source.playJob = Launcher.launchDefault(
                            ViewModelScopes.scopeOf(source),
                            BackgroundDispatchers.worker,
                            null,
                            PlayTask(source, null, 1),
                            2
                        )
                    }
                } else if (event is PauseEvent) {
                    // Pause cancels the loop first and only then clears playing, leaving the index
                    // and the changed flag as they are.
                    val playJob = source.playJob
                    if (playJob != null) {
                        playJob.cancel(null)
                    }
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(current, (current as PlayerState).withPlaying(false)))
                } else if (event is ResetEvent) {
                    // Reset stops playback, moves to index 1, clears playing, marks the state
                    // changed and passes it through adjust.
                    val playJob = source.playJob
                    if (playJob != null) {
                        playJob.cancel(null)
                    }
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(
                            current,
                            source.adjust((current as PlayerState).withIndex(1).withPlaying(false).withChanged(true))
                        )
                    )
                } else if (event is ToggleEvent) {
                    // Toggle copies the state with the event's enabled value as copyOf's second
                    // argument. Show and Hide below differ only in the ninth argument, true for
                    // Show and false for Hide.
                    val enabled = event.enabled
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(
                            current,
                            PlayerState.copyOf(current as PlayerState, null, enabled, null, 0, null, false, null, null, false, false, 2043)
                        )
                    )
                } else if (event is ClearChangedEvent) {
                    // Resets only the changed flag that the other events set.
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(current, (current as PlayerState).withChanged(false)))
                } else if (event is ShowEvent) {
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(
                            current,
                            PlayerState.copyOf(current as PlayerState, null, false, null, 0, null, false, null, null, true, false, 1535)
                        )
                    )
                } else if (event is HideEvent) {
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(
                            current,
                            PlayerState.copyOf(current as PlayerState, null, false, null, 0, null, false, null, null, false, false, 1535)
                        )
                    )
                } else {
                    // An event of none of the listed types goes to Branches.unreachable; if that
                    // returns, the call returns null instead of Unit.
                    Branches.unreachable()
                    return null
                }
                return Unit
            }
            8 -> {
                val query = p1 as String
                val viewModel = receiver as PlaceSearchViewModel
                // The trimmed text only picks the mode. For example, "  " trims to empty and gives
                // EmptySearch, while the state keeps the untrimmed "  " as its query.
                val trimmed = StringSearch.trim(query).toString()
                val uiState: StateCell = viewModel.mutableUiState
                var expected: Any?
                var updated: PlaceSearchUiState
                // Retries until the cell holds the copy made from the value read in the same pass.
                do {
                    val value = uiState.value
                    expected = value
                    updated = PlaceSearchUiState.copyOf(
                        value as PlaceSearchUiState,
                        query,
                        null,
                        if (trimmed.length == 0) EmptySearch else ActiveSearch,
                        null,
                        null,
                        false,
                        0,
                        506
                    )
                } while (!uiState.compareAndSet(expected, updated))
                return Unit
            }
            9 -> {
                val place = p1 as PlaceSuggestion
                val fragment = receiver as SearchPlaceFragment
                // A pick made while the search state is busy is dropped, so a second tap during a
                // save starts no second save.
                if (!(fragment.getViewModel().uiState.source.value as PlaceSearchUiState).isBusy()) {
                    fragment.trySavePlace(SavePlaceBlock(fragment, place, null, 6))
                }
                return Unit
            }
            10 -> {
                val location = p1 as LocationResult
                val fragment = receiver as SearchPlaceFragment
                if (!(fragment.getViewModel().uiState.source.value as PlaceSearchUiState).isBusy()) {
                    // The same busy guard applies to a location result; only the SavePlaceBlock's
                    // last argument differs from the suggestion case.
                    fragment.trySavePlace(SavePlaceBlock(fragment, location, null, 7))
                }
                return Unit
            }
            11 -> {
                val position = (p1 as PackedPosition).packedValue
                val node = receiver as GestureNode
                // The handler is read from a local value at the node; without one the event is
                // ignored.
                val handler = LocalValues.currentValueOf(node, GestureLocals.handler) as GestureHandler?
                if (handler != null) {
                    val callback = GestureCallback(node, position)
                    // The packed position goes to both the callback and the launched task.
                    Launcher.launchDefault(
                        node.scope(),
                        null,
                        null,
                        GestureTask(node, position, handler, callback, null),
                        3
                    )
                }
                return Unit
            }
            12 -> {
                // Registers the given function with the holder's registry and returns Unit.
                val handler = p1 as Function1<*, *>
                (receiver as CallbackHolder).registry.register(handler)
                return Unit
            }
            13 -> {
                val event: KeyEvent = (p1 as KeyInputEvent).nativeEvent
                val handler = receiver as KeyInputHandler
                val selectionMemory: SelectionMemory = handler.selectionMemory
                val editable = handler.editable
                // Action 0 is KeyEvent.ACTION_DOWN, so text is committed on key down only, and
                // control characters never become text.
                val commitText: CommitText?
                if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val combiner: DeadKeyCombiner = handler.deadKeyCombiner
                    val unicodeChar = event.unicodeChar
                    // A set top bit in unicodeChar (KeyCharacterMap.COMBINING_ACCENT) stores the
                    // accent without that bit and commits nothing yet; for example, 0x80000060
                    // stores 0x60.
                    val codePoint: Int?
                    if ((Int.MIN_VALUE and unicodeChar) != 0) {
                        // dead key: kept until the next character arrives
                        combiner.pendingDeadChar = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val pending = combiner.pendingDeadChar
                        if (pending != null) {
                            combiner.pendingDeadChar = null
                            // getDeadChar returns 0 when the pair has no combined form; the plain
                            // character is then committed alone and the accent is dropped.
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            val combined: Int? = if (deadChar == 0) null else deadChar
                            codePoint = combined ?: unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    commitText = if (codePoint != null) {
                        // appendCodePoint writes a code point above the basic plane as two UTF-16
                        // units.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        CommitText(text, 1)
                    } else {
                        null
                    }
                } else {
                    commitText = null
                }
                val consumed: Boolean
                if (commitText != null) {
                    // A read-only field does not consume typed text, so the event is left for
                    // other handlers. After a commit, the cached horizontal position is reset, so
                    // the next vertical move measures from the new caret.
                    if (editable) {
                        handler.applyCommands(CollectionsUtil.listOfOne(commitText))
                        selectionMemory.cachedX = null
                        consumed = true
                    } else {
                        consumed = false
                    }
                } else if (KeyEvents.typeOf(event) == 2) {
                    // Only events of type 2 look for a command; any other non-text event is not
                    // consumed.
                    val modifierDefaults: ModifierTable = KeyModifiers.defaults
                    val modifiers = KeyModifiers.maskOf(event)
                    val altModifier = SharedUtils.altModifier
                    // The first table covers the arrows under masks 9 and 1. Mask 9 gives the
                    // selecting forms of the line-left, line-right, home and end moves that mask 1
                    // gives, and mask 1 also maps Backspace to deleting back to line start.
                    var command: TextKeyCommand?
                    if (modifiers == 9) {
                        val key = Keys.fromKeyCode(event.keyCode)
                        command = if (KeyCodes.matches(key, KeyCodes.LEFT)) {
                            TextKeyCommand.SELECT_LINE_LEFT
                        } else if (KeyCodes.matches(key, KeyCodes.RIGHT)) {
                            TextKeyCommand.SELECT_LINE_RIGHT
                        } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                            TextKeyCommand.SELECT_HOME
                        } else if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                            TextKeyCommand.SELECT_END
                        } else {
                            null
                        }
                    } else if (modifiers == 1) {
                        val key = Keys.fromKeyCode(event.keyCode)
                        command = if (KeyCodes.matches(key, KeyCodes.LEFT)) {
                            TextKeyCommand.LINE_LEFT
                        } else if (KeyCodes.matches(key, KeyCodes.RIGHT)) {
                            TextKeyCommand.LINE_RIGHT
                        } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                            TextKeyCommand.HOME
                        } else if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                            TextKeyCommand.END
                        } else if (KeyCodes.matches(key, KeyCodes.BACKSPACE)) {
                            TextKeyCommand.DELETE_FROM_LINE_START
                        } else {
                            null
                        }
                    } else {
                        command = null
                    }
                    // Each later table runs only when the ones before found nothing, so the first
                    // match in this order wins.
                    if (command == null) {
                        val keyMapping: KeyMappingHolder = SharedUtils.keyMapping
                        val ctrlModifier = SharedUtils.ctrlModifier
                        val modifiers1 = KeyModifiers.maskOf(event)
                        val key = Keys.fromKeyCode(event.keyCode)
                        val isBackspace = KeyCodes.matches(key, KeyCodes.BACKSPACE)
                        val newLine = TextKeyCommand.NEW_LINE
                        val deletePrevChar = TextKeyCommand.DELETE_PREV_CHAR
                        if (isBackspace) {
                            // Backspace with mask 0, 8 or 12 deletes one character, and with mask
                            // 2 or 10 the previous word; any other mask gives null here.
                            if (modifiers1 != 0 && modifiers1 != 8) {
                                val metaModifier = SharedUtils.metaModifier
                                if (modifiers1 != 12) {
                                    command = if (modifiers1 == 2 || modifiers1 == 10) {
                                        TextKeyCommand.DELETE_PREV_WORD
                                    } else {
                                        null
                                    }
                                } else {
                                    command = deletePrevChar
                                }
                            } else {
                                command = deletePrevChar
                            }
                        } else if (!KeyCodes.matches(key, KeyCodes.ENTER) && !KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER)
                            || modifiers1 != 0 && modifiers1 != 8 && modifiers1 != 2 && modifiers1 != 10
                        ) {
                            // Reached when the key is neither Enter form or the mask is not 0, 8,
                            // 2 or 10; those four masks with Enter give a new line.
                            command = null
                        } else {
                            command = newLine
                        }
                        if (command == null) {
                            val modifiers2 = KeyModifiers.maskOf(event)
                            // Set here so that mask 8 with Home yields SELECT_LINE_START through
                            // shortcut. When shortcut is null, each branch below assigns command
                            // again, except mask 8 with Home, which the shortcut table has already
                            // taken.
                            command = TextKeyCommand.SELECT_LINE_START
                            val selectLineEnd = TextKeyCommand.SELECT_LINE_END
                            // Mask 10 selects by word and by paragraph, mask 2 moves by word and
                            // by paragraph, and mask 8 selects to line start or line end. Mask 2
                            // also maps H to deleting a character, Delete to deleting the next
                            // word and backslash to deselecting, and mask 1 with Delete deletes to
                            // line end.
                            val shortcut: TextKeyCommand?
                            if (modifiers2 == 10) {
                                val key2 = Keys.fromKeyCode(event.keyCode)
                                shortcut = if (KeyCodes.matches(key2, KeyCodes.LEFT) || KeyCodes.matches(key2, KeyCodes.NUMPAD_LEFT)) {
                                    TextKeyCommand.SELECT_LEFT_WORD
                                } else if (KeyCodes.matches(key2, KeyCodes.RIGHT) || KeyCodes.matches(key2, KeyCodes.NUMPAD_RIGHT)) {
                                    TextKeyCommand.SELECT_RIGHT_WORD
                                } else if (KeyCodes.matches(key2, KeyCodes.UP) || KeyCodes.matches(key2, KeyCodes.NUMPAD_UP)) {
                                    TextKeyCommand.SELECT_PREV_PARAGRAPH
                                } else if (KeyCodes.matches(key2, KeyCodes.DOWN) || KeyCodes.matches(key2, KeyCodes.NUMPAD_DOWN)) {
                                    TextKeyCommand.SELECT_NEXT_PARAGRAPH
                                } else {
                                    null
                                }
                            } else if (modifiers2 == 2) {
                                val key2 = Keys.fromKeyCode(event.keyCode)
                                shortcut = if (KeyCodes.matches(key2, KeyCodes.LEFT) || KeyCodes.matches(key2, KeyCodes.NUMPAD_LEFT)) {
                                    TextKeyCommand.LEFT_WORD
                                } else if (KeyCodes.matches(key2, KeyCodes.RIGHT) || KeyCodes.matches(key2, KeyCodes.NUMPAD_RIGHT)) {
                                    TextKeyCommand.RIGHT_WORD
                                } else if (KeyCodes.matches(key2, KeyCodes.UP) || KeyCodes.matches(key2, KeyCodes.NUMPAD_UP)) {
                                    TextKeyCommand.PREV_PARAGRAPH
                                } else if (KeyCodes.matches(key2, KeyCodes.DOWN) || KeyCodes.matches(key2, KeyCodes.NUMPAD_DOWN)) {
                                    TextKeyCommand.NEXT_PARAGRAPH
                                } else if (KeyCodes.matches(key2, KeyCodes.LETTER_H)) {
                                    deletePrevChar
                                } else if (KeyCodes.matches(key2, KeyCodes.DELETE)) {
                                    TextKeyCommand.DELETE_NEXT_WORD
                                } else if (KeyCodes.matches(key2, KeyCodes.BACKSLASH)) {
                                    TextKeyCommand.DESELECT
                                } else {
                                    null
                                }
                            } else if (modifiers2 == 8) {
                                val key2 = Keys.fromKeyCode(event.keyCode)
                                shortcut = if (KeyCodes.matches(key2, KeyCodes.HOME) || KeyCodes.matches(key2, KeyCodes.NUMPAD_HOME)) {
                                    command
                                } else if (KeyCodes.matches(key2, KeyCodes.END) || KeyCodes.matches(key2, KeyCodes.NUMPAD_END)) {
                                    selectLineEnd
                                } else {
                                    null
                                }
                            } else if (modifiers2 == 1 && KeyCodes.matches(Keys.fromKeyCode(event.keyCode), KeyCodes.DELETE)) {
                                shortcut = TextKeyCommand.DELETE_TO_LINE_END
                            } else {
                                shortcut = null
                            }
                            if (shortcut == null) {
                                val mappingDelegate = keyMapping.delegate
                                val modifiers3 = KeyModifiers.maskOf(event)
                                val redo = TextKeyCommand.REDO
                                // In the last table, mask 10 knows only Z, as redo. Mask 2 covers
                                // the clipboard, select all, redo and undo, mask 8 the selecting
                                // moves, and mask 0 the plain moves, edits and clipboard keys. Any
                                // other mask maps to nothing.
                                if (modifiers3 != 10) {
                                    val copy = TextKeyCommand.COPY
                                    val cut = TextKeyCommand.CUT
                                    val paste = TextKeyCommand.PASTE
                                    if (modifiers3 == 2) {
                                        val key3 = Keys.fromKeyCode(event.keyCode)
                                        // C and both Insert keys copy, V pastes, X cuts, A selects
                                        // all, Y redoes and Z undoes.
                                        if (KeyCodes.matches(key3, KeyCodes.LETTER_C) || KeyCodes.matches(key3, KeyCodes.INSERT)
                                            || KeyCodes.matches(key3, KeyCodes.NUMPAD_INSERT)
                                        ) {
                                            command = copy
                                        } else if (!KeyCodes.matches(key3, KeyCodes.LETTER_V)) {
                                            command = if (KeyCodes.matches(key3, KeyCodes.LETTER_X)) {
                                                cut
                                            } else if (KeyCodes.matches(key3, KeyCodes.LETTER_A)) {
                                                TextKeyCommand.SELECT_ALL
                                            } else if (KeyCodes.matches(key3, KeyCodes.LETTER_Y)) {
                                                redo
                                            } else if (KeyCodes.matches(key3, KeyCodes.LETTER_Z)) {
                                                TextKeyCommand.UNDO
                                            } else {
                                                null
                                            }
                                        } else {
                                            command = paste
                                        }
                                    } else if (modifiers3 == 8) {
                                        // Under mask 8 the arrows and page keys extend the
                                        // selection, End selects to line end and Insert pastes.
                                        val key3 = Keys.fromKeyCode(event.keyCode)
                                        if (KeyCodes.matches(key3, KeyCodes.LEFT) || KeyCodes.matches(key3, KeyCodes.NUMPAD_LEFT)) {
                                            command = TextKeyCommand.SELECT_LEFT_CHAR
                                        } else if (KeyCodes.matches(key3, KeyCodes.RIGHT) || KeyCodes.matches(key3, KeyCodes.NUMPAD_RIGHT)) {
                                            command = TextKeyCommand.SELECT_RIGHT_CHAR
                                        } else if (KeyCodes.matches(key3, KeyCodes.UP) || KeyCodes.matches(key3, KeyCodes.NUMPAD_UP)) {
                                            command = TextKeyCommand.SELECT_UP
                                        } else if (KeyCodes.matches(key3, KeyCodes.DOWN) || KeyCodes.matches(key3, KeyCodes.NUMPAD_DOWN)) {
                                            command = TextKeyCommand.SELECT_DOWN
                                        } else if (KeyCodes.matches(key3, KeyCodes.PAGE_UP) || KeyCodes.matches(key3, KeyCodes.NUMPAD_PAGE_UP)) {
                                            command = TextKeyCommand.SELECT_PAGE_UP
                                        } else if (KeyCodes.matches(key3, KeyCodes.PAGE_DOWN) || KeyCodes.matches(key3, KeyCodes.NUMPAD_PAGE_DOWN)) {
                                            command = TextKeyCommand.SELECT_PAGE_DOWN
                                        } else if (!KeyCodes.matches(key3, KeyCodes.HOME) && !KeyCodes.matches(key3, KeyCodes.NUMPAD_HOME)) {
                                            if (KeyCodes.matches(key3, KeyCodes.END) || KeyCodes.matches(key3, KeyCodes.NUMPAD_END)) {
                                                command = selectLineEnd
                                            } else if (!KeyCodes.matches(key3, KeyCodes.INSERT) && !KeyCodes.matches(key3, KeyCodes.NUMPAD_INSERT)) {
                                                command = null
                                            } else {
                                                command = paste
                                            }
                                        }
                                    } else if (modifiers3 != 0) {
                                        command = null
                                    } else {
                                        // With no mask, Home gives LINE_START, while Home with
                                        // mask 8 was already taken as SELECT_LINE_START.
                                        val key3 = Keys.fromKeyCode(event.keyCode)
                                        if (KeyCodes.matches(key3, KeyCodes.LEFT) || KeyCodes.matches(key3, KeyCodes.NUMPAD_LEFT)) {
                                            command = TextKeyCommand.LEFT_CHAR
                                        } else if (KeyCodes.matches(key3, KeyCodes.RIGHT) || KeyCodes.matches(key3, KeyCodes.NUMPAD_RIGHT)) {
                                            command = TextKeyCommand.RIGHT_CHAR
                                        } else if (KeyCodes.matches(key3, KeyCodes.UP) || KeyCodes.matches(key3, KeyCodes.NUMPAD_UP)) {
                                            command = TextKeyCommand.UP
                                        } else if (KeyCodes.matches(key3, KeyCodes.DOWN) || KeyCodes.matches(key3, KeyCodes.NUMPAD_DOWN)) {
                                            command = TextKeyCommand.DOWN
                                        } else if (KeyCodes.matches(key3, KeyCodes.CENTER)) {
                                            command = TextKeyCommand.CENTER
                                        } else if (KeyCodes.matches(key3, KeyCodes.PAGE_UP) || KeyCodes.matches(key3, KeyCodes.NUMPAD_PAGE_UP)) {
                                            command = TextKeyCommand.PAGE_UP
                                        } else if (KeyCodes.matches(key3, KeyCodes.PAGE_DOWN) || KeyCodes.matches(key3, KeyCodes.NUMPAD_PAGE_DOWN)) {
                                            command = TextKeyCommand.PAGE_DOWN
                                        } else if (KeyCodes.matches(key3, KeyCodes.HOME) || KeyCodes.matches(key3, KeyCodes.NUMPAD_HOME)) {
                                            command = TextKeyCommand.LINE_START
                                        } else if (KeyCodes.matches(key3, KeyCodes.END) || KeyCodes.matches(key3, KeyCodes.NUMPAD_END)) {
                                            command = TextKeyCommand.LINE_END
                                        } else if (KeyCodes.matches(key3, KeyCodes.ENTER) || KeyCodes.matches(key3, KeyCodes.NUMPAD_ENTER)) {
                                            command = newLine
                                        } else if (KeyCodes.matches(key3, KeyCodes.BACKSPACE)) {
                                            command = deletePrevChar
                                        } else if (KeyCodes.matches(key3, KeyCodes.DELETE)) {
                                            command = TextKeyCommand.DELETE_NEXT_CHAR
                                        } else if (!KeyCodes.matches(key3, KeyCodes.PASTE)) {
                                            command = if (KeyCodes.matches(key3, KeyCodes.CUT)) {
                                                cut
                                            } else if (KeyCodes.matches(key3, KeyCodes.COPY)) {
                                                copy
                                            } else if (KeyCodes.matches(key3, KeyCodes.TAB)) {
                                                TextKeyCommand.TAB
                                            } else {
                                                null
                                            }
                                        } else {
                                            command = paste
                                        }
                                    }
                                } else if (!KeyCodes.matches(Keys.fromKeyCode(event.keyCode), KeyCodes.LETTER_Z)) {
                                    command = null
                                } else {
                                    command = redo
                                }
                            } else {
                                command = shortcut
                            }
                        }
                    }
                    // Commands that edit text are skipped in a read-only field, while moves,
                    // selection and copy still run.
                    if (command != null && (!command.editsText || editable)) {
                        val result = Ref.BooleanRef()
                        // Starts true; the command block may set it false to report the event as
                        // not used.
                        result.element = true
                        val block = CommandBlock(command, handler, result, 26)
                        val value: FieldValue = handler.value
                        // The command runs on a PreparedSelection built from the current value,
                        // the offset mapping, the layout and the selection memory.
                        val prepared = PreparedSelection(value, handler.offsetMapping, handler.fieldState.layoutResult(), selectionMemory)
                        block.invoke(prepared)
                        val sameSelection = TextRanges.equal(prepared.selection, value.selection)
                        val text: StyledText = prepared.text
                        // The field is told only of a real change, so a move that ends where it
                        // started sends no update.
                        if (!sameSelection || text != value.text) {
                            handler.onValueChange.invoke(FieldValue.copyOf(value, text, prepared.selection, 4))
                        }
                        // An undo snapshot is forced after every command run, whether or not it
                        // edited.
                        handler.undoState.forceSnapshot = true
                        consumed = result.element
                    } else {
                        consumed = false
                    }
                } else {
                    consumed = false
                }
                return consumed
            }
            else -> {
                // Any other kind passes the argument as a WeatherEvent to the view model's handle.
                val event = p1 as WeatherEvent
                (receiver as WeatherViewModel).handle(event)
                return Unit
            }
        }
    }
}
