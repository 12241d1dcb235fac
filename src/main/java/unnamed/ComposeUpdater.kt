/*
 * Compose text and row composables for headings, labels and a place item, plus helpers that push
 * values into layout nodes and small byte and view utilities. Each composable opens a restart
 * group with a fixed key, folds per-argument change bits into a dirty mask, then runs its body or
 * skips to the group end, and hands any returned scope a block holding its arguments. Most text
 * functions fix a font size or default and delegate, directly or through ShowLabel, to
 * ShowCapitalized or ShowStyledText, which call TextComposables.Text. ShowPlaceItem and
 * SectionHeaderRow emit row nodes, set through updateIfChanged and setUnitEffect between node
 * start and end(true).
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import android.view.View
import com.beltalia.michael.weather.R
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.logging.Level
import kotlin.jvm.internal.Ref
import sun.misc.Unsafe
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.Painter

abstract class ComposeUpdater {

	companion object {
		/**
		 * Stores value in the remembered slot when inserting or when the stored value differs by
		 * equals, but applies block only on the non-inserting path. On first composition the value
		 * is remembered and block is not run from here.
		 */
		@JvmStatic
		fun updateOrSkip(composer: Composer, value: Any?, block: Function2<*, *, *>) {
			val inserting = (composer as ComposerImpl).inserting
			if (inserting || (composer as ComposerImpl).rememberedValue() != value) {
				(composer as ComposerImpl).updateRememberedValue(value)
				if (!inserting) {
					(composer as ComposerImpl).apply(value, block)
				}
			}
		}

		/**
		 * Like updateOrSkip but applies block on insertion too, so a new node always gets the
		 * value; an equal value on a later pass does nothing. The row composables use it to set
		 * measure policy, locals map, key hash and modifier.
		 */
		@JvmStatic
		fun updateIfChanged(composer: Composer, value: Any?, block: Function2<*, *, *>) {
			if ((composer as ComposerImpl).inserting || (composer as ComposerImpl).rememberedValue() != value) {
				(composer as ComposerImpl).updateRememberedValue(value)
				(composer as ComposerImpl).apply(value, block)
			}
		}

		/**
		 * Wraps block in UnitEffectLambda with kind 1 and applies it with Unit, with no
		 * remembered-value check, so it runs on every pass that reaches it.
		 */
		@JvmStatic
		fun setUnitEffect(composer: Composer, block: Function1<*, *>) {
			val effect = UnitEffectLambda(block, 1)
			(composer as ComposerImpl).apply(Unit, effect)
		}

		/**
		 * Applies block only while inserting, when the node is first created; on later passes
		 * value is ignored even if it changed.
		 */
		@JvmStatic
		fun applyIfActive(composer: Composer, value: Int?, block: Function2<*, *, *>) {
			if ((composer as ComposerImpl).inserting) {
				(composer as ComposerImpl).apply(value, block)
			}
		}

		/**
		 * True only when Character.getType of the code point is one of the seven listed category
		 * codes; any other category, unassigned included, gives false.
		 */
		@JvmStatic
		fun isPunctuationOrSymbol(i: Int): Boolean {
			return Character.getType(i) in intArrayOf(23, 20, 22, 30, 29, 24, 21)
		}

		/**
		 * Returns the first reason that applies, in this order: detached, GONE, INVISIBLE, any
		 * other non-VISIBLE value, zero alpha; null means attached, VISIBLE and alpha nonzero. A
		 * detached view that is also GONE reports notAttached because attachment is checked first.
		 */
		@JvmStatic
		fun getInvisibleReason(view: View): String? {
			return if (!view.isAttachedToWindow) "notAttached" else if (view.visibility == View.GONE) "viewGone" else if (view.visibility == View.INVISIBLE) "viewInvisible" else if (view.visibility != View.VISIBLE) "viewNotVisible" else if (view.alpha == 0f) "viewAlphaZero" else null
		}

		/**
		 * Reads four bytes as a signed big-endian 16.16 fixed-point value and advances the buffer
		 * by four; the bytes are assembled by hand, so the buffer's byte order is ignored. Bytes
		 * 00 01 80 00 give raw 98304, and 98304 / 65536 = 1.5. With fewer than four bytes left the
		 * bulk get throws BufferUnderflowException.
		 */
		@JvmStatic
		fun readFixed16Dot16(bb: ByteBuffer): Double {
			val b = ByteArray(4)
			bb[b]
			// Each Byte sign-extends in toInt, so the masks keep eight bits per byte and only the
			// top byte sets the sign.
			val raw = ((b[0].toInt() shl 24) and -0x1000000) or ((b[1].toInt() shl 16) and 0xff0000) or ((b[2].toInt() shl 8) and 0xff00) or (b[3].toInt() and 0xff)
			return raw / 65536.0
		}

		/**
		 * Same signed big-endian four-byte read, divided by 2^30 = 1073741824 for a 2.30 value: 40
		 * 00 00 00 gives 1.0, and C0 00 00 00 gives raw -1073741824, so -1.0.
		 */
		@JvmStatic
		fun readFixed2Dot30(bb: ByteBuffer): Double {
			val b = ByteArray(4)
			bb[b]
			val raw = ((b[0].toInt() shl 24) and -0x1000000) or ((b[1].toInt() shl 16) and 0xff0000) or ((b[2].toInt() shl 8) and 0xff00) or (b[3].toInt() and 0xff)
			return raw / (1 shl 30).toDouble()
		}

		/**
		 * Reads an int in the buffer's own byte order, unlike the two readers above, and widens it
		 * as unsigned: bytes FF FF FF FF read as -1, and -1 + 4294967296 = 4294967295.
		 */
		@JvmStatic
		fun readUInt32(bb: ByteBuffer): Long {
			val value = bb.int
			return if (value < 0) (value + 4294967296L) else value.toLong()
		}

		/**
		 * Draws text at fontSize in onSurfaceVariant, title-casing the first character when it is
		 * lowercase. changed holds 3-bit slots per argument from bit 1 up, with bit 0 as a force
		 * flag; a slot the caller left zero is filled here with 4 when impl.changed reports a
		 * difference and 2 otherwise. Flag 8 in changed1 marks the fourth slot fixed (0xc00) and
		 * skips its impl.changed(null) check.
		 */
		@JvmStatic
		fun ShowCapitalized(
			text: String?,
			fontSize: Long,
			modifier: Modifier?,
			composer: Composer,
			changed: Int,
			changed1: Int
		) {
			var displayText = text
			val impl = composer as ComposerImpl
			impl.startRestartGroup(1557511936)
			// (changed and 6) == 0 means the caller left the text slot undecided, so impl.changed
			// decides it.
			var dirty = if ((changed and 6) == 0) (if (impl.changed(text)) 4 else 2) or changed else changed
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(fontSize)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
			}
			if ((changed1 and 8) != 0) {
				dirty = dirty or 0xc00
			} else if ((changed and 0xc00) == 0) {
				dirty = dirty or (if (impl.changed(null as Any?)) 2048 else 1024)
			}
			// The body runs unless bit 0 is clear and all four slots read unchanged: 0x493 keeps
			// bit 0 and the low bit of each slot, and 1170 = 2+16+128+1024 is what those bits hold
			// when every impl.changed call returned false. A fixed slot such as 0xc00 also sets
			// its low bit, so it counts as unchanged.
			if (impl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
				// Only the first locale of the current list is used for title-casing.
				val locale = LocaleProvider.instance.current().locales[0] as AppLocale
				// upper-cases only the first character, using the current locale
				if (text!!.length > 0) {
					val first = text[0]
					// "monday" becomes "Monday"; "Étoile" and an empty string are shown as given.
					displayText = StringBuilder()
						.append(if (Character.isLowerCase(first)) first.titlecase(locale.platformLocale) else first.toString())
						.append(text.substring(1))
						.toString()
				}
				// The text slot is not forwarded because the shown string may differ from text;
				// (dirty shr 3) and 0x70 moves the modifier slot from bits 7-9 to 4-6, and (dirty
				// shl 9) and 0xe000 moves the fontSize slot from bits 4-6 to 13-15.
				TextComposables.Text(displayText, modifier, (impl.consume(ThemeLocals.LocalThemeValues) as ThemeValues).colors.onSurfaceVariant, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, TextStyles.standard, impl,
					((dirty shr 3) and 0x70) or ((dirty shl 9) and 0xe000), ((dirty shr 9) and 0xe) or 0xc00000, 130024)
			} else {
				impl.skipToGroupEnd()
			}
			// When a scope comes back it gets a block holding the original arguments and flags, so
			// a later rerun repeats this same call.
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = CapitalizedTextBlock(text, fontSize, modifier, changed, changed1)
			}
		}

		/**
		 * Delegates to ShowLabel at 16 sp; the text is checked here even if the caller set its
		 * slot, and dirty and 0x7e passes the text and modifier slots on. The modifier slot is
		 * left as the caller set it, so a zero there fails the 18 test and the body runs.
		 */
		@JvmStatic
		fun ShowTitle(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(54360503)
			val dirty = (if (impl.changed(text)) 4 else 2) or changed
			if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				ShowLabel(text, modifier, impl, dirty and 0x7e, 0)
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = PlaceCaptionBlock(text, modifier, changed, 3)
			}
		}

		/**
		 * Wraps SectionHeaderText in padding from the section_header_inset dimension, with
		 * topPadding 16 when largeSpacing and 12 otherwise, plus 8. Flags 2 and 4 in changed1 mark
		 * the modifier or largeSpacing as omitted; those slots are set fixed (0x30, 0x180) and
		 * resolve to ModifierCompanion.INSTANCE and false.
		 */
		@JvmStatic
		fun SectionHeader(text: String, modifier: Modifier?, largeSpacing: Boolean, composer: Composer, changed: Int, changed1: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(1488507170)
			// The text is always checked here, even when the caller already set its slot.
			var dirty = (if (impl.changed(text)) 4 else 2) or changed
			val modifierDefault = changed1 and 2
			var currentModifier = modifier
			if (modifierDefault != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
			}
			val spacingDefault = changed1 and 4
			if (spacingDefault != 0) {
				dirty = dirty or 0x180
			} else if ((changed and 0x180) == 0) {
				dirty = dirty or (if (impl.changed(largeSpacing)) 256 else 128)
			}
			// currentSpacing is what the restart block records: the resolved value after a run,
			// the raw argument after a skip.
			var currentSpacing = false
			// 0x93 keeps bit 0 and the low bits of the first three slots; 146 = 2+16+128 means all
			// three unchanged.
			if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
				if (modifierDefault != 0) {
					currentModifier = ModifierCompanion.INSTANCE
				}
				if (spacingDefault == 0) {
					currentSpacing = largeSpacing
				}
				val topPadding = if (currentSpacing) 16.0f else 12.0f
				SectionHeaderText(text, Paddings.padding(currentModifier, DimenResources.dimensionResource(R.dimen.section_header_inset, impl), topPadding, 0.0f, 8.0f, 4), impl, dirty and 0xe)
			} else {
				impl.skipToGroupEnd()
				currentSpacing = largeSpacing
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = ShowPlaceItemBlock(text, currentModifier, currentSpacing, changed, changed1, 2)
			}
		}

		/**
		 * Always marks the modifier slot fixed (0x30) and shows text through ShowStyledText at 20
		 * sp; 0x1b0 marks the callee's fontSize and modifier slots fixed, so only its text slot
		 * can force a run.
		 */
		@JvmStatic
		fun ShowHeadline(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(1892554429)
			val dirty = (if (impl.changed(text)) 4 else 2) or changed or 0x30
			var currentModifier = modifier
			if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				val fontSize = TextSizeUnit.sp(20)
				// the passed modifier is replaced by the default one
				val defaultModifier = ModifierCompanion.INSTANCE
				ShowStyledText(text, fontSize, defaultModifier, impl, (dirty and 0xe) or 0x1b0)
				currentModifier = defaultModifier
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = PlaceCaptionBlock(text, currentModifier, changed, 4)
			}
		}

		/**
		 * Calls ShowCapitalized at 22 sp with changed1 0, so the callee still checks its fourth
		 * slot. The shift moves this modifier slot (bits 4-6) to the callee's third slot (bits
		 * 7-9): 0x20, modifier changed, becomes 0x100.
		 */
		@JvmStatic
		fun ShowLargeCapitalized(text: String?, modifier: Modifier?, composer: Composer, changed: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(1335873914)
			val dirty = (if (impl.changed(text)) 4 else 2) or changed or (if (impl.changed(modifier)) 32 else 16) or 0x180
			if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
				ShowCapitalized(text, TextSizeUnit.sp(22), modifier, impl, ((dirty shl 3) and 0x380) or ((dirty and 0xe) or 0x30) or 0xc00, 0)
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = PlaceCaptionBlock(text, modifier, changed, 6)
			}
		}

		/**
		 * Title-cases text at 20 sp through ShowCapitalized, passing flag 8 so the callee marks
		 * its fourth slot fixed. Flag 2 in changed1 swaps the modifier for
		 * ModifierCompanion.INSTANCE; after a skip the raw argument goes to the restart block.
		 */
		@JvmStatic
		fun ShowHeading(text: String, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(-1122739640)
			var dirty = if ((changed and 6) == 0) changed or (if (impl.changed(text)) 4 else 2) else changed
			val modifierDefault = changed1 and 2
			if (modifierDefault != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
			}
			val currentModifier: Modifier?
			if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				currentModifier = if (modifierDefault != 0) ModifierCompanion.INSTANCE else modifier
				val fontSize = TextSizeUnit.sp(20)
				ShowCapitalized(text, fontSize, currentModifier, impl, (dirty and 0xe) or 0x30 or ((dirty shl 3) and 0x380), 8)
			} else {
				impl.skipToGroupEnd()
				currentModifier = modifier
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = OptionalModifierTextBlock(text, currentModifier, changed, changed1, 3)
			}
		}

		/**
		 * Title-cases text at 18 sp with the default modifier; 0x1b0 marks the callee's fontSize
		 * and modifier slots fixed, leaving only the text slot to decide.
		 */
		@JvmStatic
		fun ShowSubtitle(text: String, composer: Composer, changed: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(903098106)
			val dirty = (if (impl.changed(text)) 4 else 2) or changed
			if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				val fontSize = TextSizeUnit.sp(18)
				ShowCapitalized(text, fontSize, ModifierCompanion.INSTANCE, impl, (dirty and 0xe) or 0x1b0, 8)
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = TextOnlyBlock(text, changed, 12)
			}
		}

		/**
		 * Draws text at 12 sp in onSurfaceVariant using the theme's caption typography; the text
		 * and modifier slots are forwarded to Text in place, and 0x6000 sets a fixed slot at bits
		 * 13-15.
		 */
		@JvmStatic
		fun SectionHeaderText(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(-707149639)
			var dirty = if ((changed and 6) == 0) changed or (if (impl.changed(text)) 4 else 2) else changed
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
			}
			if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				val fontSize = TextSizeUnit.sp(12)
				val local = ThemeLocals.LocalThemeValues
				val style = (impl.consume(local) as ThemeValues).typography.caption
				TextComposables.Text(text, modifier, (impl.consume(local) as ThemeValues).colors.onSurfaceVariant, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, impl,
					(dirty and 0xe) or 0x6000 or (dirty and 0x70), 0, 131048)
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = SectionHeaderTextBlock(text, modifier, changed, 1)
			}
		}

		/**
		 * Emits a row node with a 24-size place icon tinted primary and place.name in the
		 * emphasized style. withActions picks topPadding 12, reading layoutInfo without using the
		 * value, or 0; flags 2 and 4 in changed1 default the modifier and withActions to
		 * ModifierCompanion.INSTANCE and false.
		 */
		@JvmStatic
		fun ShowPlaceItem(place: Place, modifier: Modifier?, withActions: Boolean, composer: Composer, changed: Int, changed1: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(-369081254)
			var dirty = if ((changed and 6) == 0) (if (impl.changed(place)) 4 else 2) or changed else changed
			val modifierDefault = changed1 and 2
			var currentModifier = modifier
			if (modifierDefault != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
			}
			val actionsDefault = changed1 and 4
			if (actionsDefault != 0) {
				dirty = dirty or 0x180
			} else if ((changed and 0x180) == 0) {
				dirty = dirty or (if (impl.changed(withActions)) 256 else 128)
			}
			var currentWithActions = withActions
			if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
				val defaultModifier = ModifierCompanion.INSTANCE
				if (modifierDefault != 0) {
					currentModifier = defaultModifier
				}
				if (actionsDefault != 0) {
					currentWithActions = false
				}
				val alignment = Alignments.centerVertically
				val topPadding: Float
				if (currentWithActions) {
					// Each branch has its own replace group key, so switching withActions replaces
					// the group content rather than reusing it.
					impl.startReplaceGroup(1795209405)
					impl.consume(CompositionLocals.layoutInfo) as LayoutInfo
					impl.end(false)
					topPadding = 12.0f
				} else {
					impl.startReplaceGroup(1795209756)
					impl.end(false)
					topPadding = 0.0f
				}
				val paddedModifier = Paddings.padding(currentModifier, 0.0f, topPadding, 0.0f, 12.0f, 5)
				val rowPolicy = RowMeasure.rowMeasurePolicy(Arrangements.start, alignment, impl, 48)
				val keyHash = impl.compoundKeyHash.hashCode()
				val localMap = impl.currentCompositionLocalMap()
				val materialized = ComposedModifiers.materialize(impl, paddedModifier)
				val constructor = NodeOps.constructor
				// Node setup must sit between startReusableNode and the matching end(true): a new
				// node is created while inserting, otherwise the current one is reused, and
				// updateIfChanged then writes each property only when it differs.
				impl.startReusableNode()
				if (impl.inserting) {
					impl.createNode(constructor)
				} else {
					impl.useNode()
				}
				updateIfChanged(impl, rowPolicy, NodeOps.setMeasurePolicy)
				updateIfChanged(impl, localMap, NodeOps.setLocalMap)
				updateIfChanged(impl, keyHash, NodeOps.setKeyHash)
				// The init effect runs on every pass, placed between the key hash and modifier
				// writes.
				setUnitEffect(impl, NodeOps.initNode)
				updateIfChanged(impl, materialized, NodeOps.setModifier)
				val painter = PainterResources.painterResource(R.drawable.icon_place, 0, impl)
				val label = StringResources.stringResource(R.string.place, impl)
				val local = ThemeLocals.LocalThemeValues
				val tint = (impl.consume(local) as ThemeValues).colors.primary
				IconComposables.Icon(painter, label, Paddings.padding(SizeModifiers.size(defaultModifier, 24.0f), 0.0f, 0.0f, 2.0f, 0.0f, 11), tint, impl, 392, 0)
				TextComposables.Text(place.name, null, (impl.consume(local) as ThemeValues).colors.primary, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, TextStyles.emphasized, impl, 0,
					12582912, 131066)
				// Closes the row node; the icon and text above are its children only because they
				// precede this call.
				impl.end(true)
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = ShowPlaceItemBlock(place, currentModifier, currentWithActions, changed, changed1, 1)
			}
		}

		/**
		 * Emits an outer row with an optional icon, a heading weighted to fill the remaining width
		 * and an inner row of actions spaced 8 dp apart. Flags 2, 4, 8, 0x10 and 0x20 in changed1
		 * mark omitted modifier, icon, topSpacing, compact and actions, which resolve to
		 * ModifierCompanion.INSTANCE, null, true, false and DefaultLambdas.emptyContent.
		 */
		@JvmStatic
		fun SectionHeaderRow(
			text: String,
			modifier: Modifier?,
			icon: Painter?,
			topSpacing: Boolean,
			compact: Boolean,
			actions: Function2<Composer, Int, Unit>?,
			composer: Composer,
			changed: Int,
			changed1: Int
		) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(1364332901)
			var dirty = (if (impl.changed(text)) 4 else 2) or changed
			val modifierDefault = changed1 and 2
			var currentModifier = modifier
			if (modifierDefault != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
			}
			val iconDefault = changed1 and 4
			dirty = if (iconDefault != 0) {
				dirty or 0x180
			} else {
				// The icon slot is always checked, even when the caller set it; the 0x200 bit of
				// changed selects changedInstance instead of changed.
				dirty or (if (if ((changed and 0x200) == 0) impl.changed(icon) else impl.changedInstance(icon)) 256 else 128)
			}
			val topSpacingDefault = changed1 and 8
			if (topSpacingDefault != 0) {
				dirty = dirty or 0xc00
			} else if ((changed and 0xc00) == 0) {
				dirty = dirty or (if (impl.changed(topSpacing)) 2048 else 1024)
			}
			val compactDefault = changed1 and 0x10
			if (compactDefault != 0) {
				dirty = dirty or 0x6000
			} else if ((changed and 0x6000) == 0) {
				dirty = dirty or (if (impl.changed(compact)) 16384 else 8192)
			}
			val actionsDefault = changed1 and 0x20
			var currentActions = actions
			if (actionsDefault != 0) {
				dirty = dirty or 0x30000
			} else if ((changed and 0x30000) == 0) {
				dirty = dirty or (if (impl.changedInstance(actions)) 131072 else 65536)
			}
			var currentTopSpacing = topSpacing
			var currentCompact = compact
			val currentIcon: Painter?
			if (impl.shouldExecute(dirty and 1, (dirty and 0x12493) != 74898)) {
				val defaultModifier = ModifierCompanion.INSTANCE
				if (modifierDefault != 0) {
					currentModifier = defaultModifier
				}
				currentIcon = if (iconDefault != 0) null else icon
				if (topSpacingDefault != 0) {
					currentTopSpacing = true
				}
				if (compactDefault != 0) {
					currentCompact = false
				}
				if (actionsDefault != 0) {
					currentActions = DefaultLambdas.emptyContent
				}
				// The inset is applied symmetrically first; the inner call adds 32 when
				// topSpacing, and the outer call adds 8 when compact, else 16 when topSpacing,
				// else 0. With all defaults that gives 32 and 16; compact with topSpacing gives 32
				// and 8.
				val paddedModifier = Paddings.padding(
					Paddings.padding(
						Paddings.symmetricPadding(currentModifier, DimenResources.dimensionResource(R.dimen.section_header_inset, impl), 0.0f, 2),
						0.0f, if (currentTopSpacing) 32.0f else 0.0f, 0.0f, 0.0f, 13
					),
					0.0f, 0.0f, 0.0f, if (currentCompact) 8.0f else if (currentTopSpacing) 16.0f else 0.0f, 7
				)
				val rowPolicy = RowMeasure.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, impl, 48)
				val keyHash = impl.compoundKeyHash.hashCode()
				val localMap = impl.currentCompositionLocalMap()
				val materialized = ComposedModifiers.materialize(impl, paddedModifier)
				val constructor = NodeOps.constructor
				impl.startReusableNode()
				if (impl.inserting) {
					impl.createNode(constructor)
				} else {
					impl.useNode()
				}
				val setMeasurePolicy = NodeOps.setMeasurePolicy
				updateIfChanged(impl, rowPolicy, setMeasurePolicy)
				val setLocalMap = NodeOps.setLocalMap
				updateIfChanged(impl, localMap, setLocalMap)
				val setKeyHash = NodeOps.setKeyHash
				updateIfChanged(impl, keyHash, setKeyHash)
				val initNode = NodeOps.initNode
				setUnitEffect(impl, initNode)
				val setModifier = NodeOps.setModifier
				updateIfChanged(impl, materialized, setModifier)
				// Fixed replace group keys keep the conditional icon and the heading in stable
				// slots whether or not an icon is present; the icon is drawn with no content
				// description.
				impl.startReplaceGroup(1732134625)
				if (currentIcon != null) {
					IconComposables.Icon(currentIcon, null, defaultModifier, (impl.consume(ThemeLocals.LocalThemeValues) as ThemeValues).colors.onSurfaceVariant, impl, 0, 0)
				}
				impl.end(false)
				impl.startReplaceGroup(1732295360)
				// The heading gets weight 1.0 with fill true; its text slot comes straight from
				// dirty, and changed1 0 makes ShowHeading check the modifier.
				ShowHeading(text, LayoutWeightElement(1.0f, true), impl, dirty and 0xe, 0)
				impl.end(false)
				val actionsPolicy = RowMeasure.rowMeasurePolicy(Arrangement.spacedBy(8.0f.dp), Alignments.top, impl, 6)
				val actionsKeyHash = impl.compoundKeyHash.hashCode()
				val actionsLocalMap = impl.currentCompositionLocalMap()
				val actionsModifier = ComposedModifiers.materialize(impl, defaultModifier)
				// A second node nested in the outer row holds the actions; its key hash and init
				// go through NodeHelpers.setKeyHashAndInit instead of the separate calls above.
				impl.startReusableNode()
				if (impl.inserting) {
					impl.createNode(constructor)
				} else {
					impl.useNode()
				}
				updateIfChanged(impl, actionsPolicy, setMeasurePolicy)
				updateIfChanged(impl, actionsLocalMap, setLocalMap)
				NodeHelpers.setKeyHashAndInit(actionsKeyHash, impl, setKeyHash, impl, initNode)
				updateIfChanged(impl, actionsModifier, setModifier)
				// The actions slot sits at bits 16-18, and shifting by 15 moves it to bits 1-3,
				// the first slot of the lambda's own flags: a default 0x30000 becomes 0x6.
				currentActions!!.invoke(impl, (dirty shr 15) and 0xe)
				// The first end(true) closes the actions row and the second the outer row; both
				// are needed to balance the two startReusableNode calls.
				impl.end(true)
				impl.end(true)
			} else {
				impl.skipToGroupEnd()
				// After a skip the restart block gets the raw icon, and the other current values
				// stay as passed.
				currentIcon = icon
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = SectionHeaderRowBlock(text, currentModifier, currentIcon, currentTopSpacing, currentCompact, currentActions, changed, changed1)
			}
		}

		/**
		 * Draws text in onSurface at fontSize with the standard style; ShowLabel, ShowLabelLarge,
		 * ShowLabelSmall and ShowHeadline build on it. The text slot is forwarded as is, the
		 * modifier slot moves from bits 7-9 to 4-6 and the fontSize slot from bits 4-6 to 13-15.
		 */
		@JvmStatic
		fun ShowStyledText(text: String?, fontSize: Long, modifier: Modifier?, composer: Composer, changed: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(-1151967180)
			var dirty = if ((changed and 6) == 0) (if (impl.changed(text)) 4 else 2) or changed else changed
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(fontSize)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
			}
			if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
				TextComposables.Text(text, modifier, (impl.consume(ThemeLocals.LocalThemeValues) as ThemeValues).colors.onSurface, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, TextStyles.standard, impl,
					(dirty and 0xe) or ((dirty shr 3) and 0x70) or ((dirty shl 9) and 0xe000), 12582912, 131048)
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = StyledTextBlock(text, fontSize, modifier, changed)
			}
		}

		/**
		 * Fixed 18 sp wrapper over ShowStyledText; 0x1b0 marks the callee's fontSize and modifier
		 * slots fixed.
		 */
		@JvmStatic
		fun ShowLabelLarge(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(935106350)
			val dirty = (if (impl.changed(text)) 4 else 2) or changed
			if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				ShowStyledText(text, TextSizeUnit.sp(18), modifier, impl, (dirty and 0xe) or 0x1b0)
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = PlaceCaptionBlock(text, modifier, changed, 2)
			}
		}

		/**
		 * 16 sp wrapper over ShowStyledText with an optional modifier (flag 2 in changed1); the
		 * modifier slot is shifted from bits 4-6 to 7-9 to match the callee's third argument, and
		 * 0x30 marks its fontSize slot fixed.
		 */
		@JvmStatic
		fun ShowLabel(text: String, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(-172979360)
			var dirty = if ((changed and 6) == 0) (if (impl.changed(text)) 4 else 2) or changed else changed
			val modifierDefault = changed1 and 2
			if (modifierDefault != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
			}
			val currentModifier: Modifier?
			if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				currentModifier = if (modifierDefault != 0) ModifierCompanion.INSTANCE else modifier
				ShowStyledText(text, TextSizeUnit.sp(16), currentModifier, impl, (dirty and 0xe) or 0x30 or ((dirty shl 3) and 0x380))
			} else {
				impl.skipToGroupEnd()
				currentModifier = modifier
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = OptionalModifierTextBlock(text, currentModifier, changed, changed1, 2)
			}
		}

		/**
		 * Fixed 14 sp wrapper over ShowStyledText, with the same 0x1b0 fixed-slot flags as
		 * ShowLabelLarge.
		 */
		@JvmStatic
		fun ShowLabelSmall(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
			val impl = composer as ComposerImpl
			impl.startRestartGroup(518093538)
			val dirty = (if (impl.changed(text)) 4 else 2) or changed
			if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				ShowStyledText(text, TextSizeUnit.sp(14), modifier, impl, (dirty and 0xe) or 0x1b0)
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = PlaceCaptionBlock(text, modifier, changed, 5)
			}
		}
	}
}
