/*
 * Implements one Function3 that serves thirteen unrelated callbacks, picked by switchId when
 * invoke runs. Most branches are composable content lambdas that take an argument, a Composer and
 * an int of changed flags. Case 3 handles a selection request and returns a Boolean, case 11 runs
 * a measure step, and the default case builds and returns a Modifier. Each branch casts captured
 * to the type it expects, so pairing an object with the wrong switchId fails with a
 * ClassCastException inside invoke. Case 9 builds instances with switchId 5 and caches them per
 * key in a06, and case 5 inserts the movable content those instances hold.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposeContentLambda2 implements Function3 {
    /**
     * Selects which branch of invoke runs. Either constructor sets it once, and nothing changes it
     * afterwards.
     */
    public final int switchId;
    /**
     * Holds the per-branch object, such as a scroll state, a mutex or a map. Its runtime type must
     * match the cast in the branch that switchId selects.
     */
    public final Object captured;

    public ComposeContentLambda2(Object obj, int i) {
        this.switchId = i;
        this.captured = obj;
    }

    /**
     * Fixes switchId to 6 so that invoke takes the mutex branch. The owner argument is accepted
     * but not stored.
     */
    public ComposeContentLambda2(x14 mutex, w14 owner) {
        this.switchId = 6;
        this.captured = mutex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Remembered slot values are compared with this by reference. A branch that finds a slot
        // equal to empty builds a fresh object and stores it.
        qu empty = xp0.a;
        switch (this.switchId) {
            case 0: {
                ij5 scrollState = (ij5) this.captured;
                ah4 paddingValues = (ah4) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                paddingValues.getClass();
                // Bits 1 and 2 of the flags describe the first argument. When both are clear, g
                // fills them in: 4 if it reports the argument changed, 2 if not.
                if ((intValue & 6) == 0) {
                    intValue |= ((Composer) composer).g(paddingValues) ? 4 : 2;
                }
                Composer composerImpl = (Composer) composer;
                // Mask 0x13 keeps bits 0, 1 and 4, and only the value 18 passes false, which lets
                // the composer skip the body. Example: flags 16 with g false become 18, and 18 &
                // 0x13 is 18, so the group may be skipped. Flags 0 with g true become 4, and the
                // body runs.
                if (!composerImpl.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Only the top padding comes from paddingValues.d(); the other three sides are 0.
                // The chain then adds the insets, the theme's horizontal padding and finally
                // scrollState, in that order.
                Modifier contentModifier = u60.P(kw5.c, 0.0F, paddingValues.d(), 0.0F, 0.0F, 13);
                WeakHashMap weakHashMap = t87.w;
                ki insets = yd6.b(composerImpl).b;
                Modifier insetsModifier = gd4.L(contentModifier, new ie3(insets, 15));
                qp1 localThemeValues = WeatherWidgetUtils.LocalThemeValues;
                Modifier scrollModifier = om0.h0(
                        u60.O(insetsModifier, ((ThemeValues) composerImpl.consume(localThemeValues)).horizontalPadding, 0.0F, 2),
                        scrollState);
                // Builds the column policy from an oq arrangement created with 8 and true, plus
                // start alignment. The policy is stored on the node below.
                yl0 measurePolicy = wl0.a(new oq(8.0F, true, new f(4)), Alignment.Companion.getStart(), composerImpl, 6);
                // Long.hashCode folds the 64-bit composite key hash to an int, the form the node's
                // key hash setter takes.
                int compoundKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, scrollModifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                // Column node: create or reuse it, then apply its properties
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                // The node receives its measure policy, composition locals, key hash and modifier
                // before any child below is emitted.
                ComposeUpdater.updateIfChanged(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeUpdater.updateIfChanged(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                ComposeUpdater.updateIfChanged(composerImpl, compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                ComposeUpdater.updateIfChanged(composerImpl, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                ((ThemeValues) composerImpl.consume(localThemeValues)).getClass();
                Modifier.Companion modifierCompanion = Modifier.Companion;
                // Emits the children in order: a 12 spacer, then four credit rows that each pair a
                // title with a string resource, then a spacer sized by the theme's spacing.
                WeatherNotificationHelper.spacer(composerImpl, kw5.d(modifierCompanion, 12.0F));
                WeatherNotificationHelper.creditItem(py2.M(com.beltalia.michael.weather.R.string.weather_provider, composerImpl), null, composerImpl,
                        com.beltalia.michael.weather.R.string.credits_weather_provider_radar, 0);
                WeatherNotificationHelper.creditItem("Flaticon Icons", null, composerImpl, com.beltalia.michael.weather.R.string.credits_flaticon, 6);
                WeatherNotificationHelper.creditItem("Weather Icons - Minimalist", null, composerImpl,
                        com.beltalia.michael.weather.R.string.credits_weather_icons_underground, 6);
                WeatherNotificationHelper.creditItem("Weather Icons - Flat (Variant)", null, composerImpl,
                        com.beltalia.michael.weather.R.string.credits_weather_icons_flat_variant, 6);
                WeatherNotificationHelper.spacer(composerImpl, kw5.d(modifierCompanion, ((ThemeValues) composerImpl.consume(localThemeValues)).spacing));
                ty0.r(yd6.b(composerImpl).g, composerImpl, true);
                return Unit.INSTANCE;
            }
            case 1: {
                n26 entriesState = (d14) this.captured;
                x34 entry = (x34) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= ((Composer) composer).g(entry) ? 4 : 2;
                }
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                List entries = (List) entriesState.getValue();
                // Mask 0xe covers bits 1 to 3, and the value 4 means g reported the entry changed.
                // In that case the remembered predicate is rebuilt around the new entry.
                boolean entryChanged = (intValue & 0xe) == 4;
                Object predicate = composerImpl.rememberedValue();
                if (entryChanged || predicate == empty) {
                    predicate = new v(entry, 6);
                    composerImpl.updateRememberedValue(predicate);
                }
                Function1 matcher = (Function1) predicate;
                // RESUMED when any entry of the list matches, else CREATED
                boolean found = false;
                // RandomAccess lists are scanned by index without creating an iterator. Other
                // lists are walked with an iterator, and an empty one is not walked at all. Both
                // loops stop at the first match.
                if (entries instanceof RandomAccess) {
                    int size = entries.size();
                    for (int index = 0; index < size; index++) {
                        if ((Boolean) matcher.invoke(entries.get(index))) {
                            found = true;
                            break;
                        }
                    }
                } else if (!(entries != null && entries.isEmpty())) {
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        if ((Boolean) matcher.invoke(iterator.next())) {
                            found = true;
                            break;
                        }
                    }
                }
                md3 state = found ? md3.RESUMED : md3.CREATED;
                zo0 owner = h48.D(state, composerImpl);
                py2.b(gj3.a.a(owner), ComposableLambdaKt.rememberComposableLambda(-1713684244, true, new hz(entry, 0), composerImpl, 54), composerImpl, 56);
                return Unit.INSTANCE;
            }
            case 2: {
                ((fr2) this.captured).invoke((Throwable) obj);
                return Unit.INSTANCE;
            }
            case 3: {
                oy0 textFieldState = (oy0) this.captured;
                int start = (Integer) obj;
                int end = (Integer) obj2;
                boolean booleanValue = (Boolean) obj3;
                // When the flag is false, both ends are first mapped through textFieldState.X.i.
                // When it is true, they are used as given.
                if (!booleanValue) {
                    start = textFieldState.X.i(start);
                }
                if (!booleanValue) {
                    end = textFieldState.X.i(end);
                }
                // If W is false, nothing changes and the request reports false.
                if (!textFieldState.W) {
                    return false;
                }
                // The current selection is packed into one long, with start in the high 32 bits
                // and end in the low 32. Example: (3L << 32) | 7 holds start 3 and end 7, so a
                // request for 3..7 returns false as a no-op.
                long selection = textFieldState.T.b;
                int i = nf6.c;
                if (start == (int) (selection >> 32) && end == (int) (selection & 0xffffffffL)) {
                    return false;
                }
                int min = Math.min(start, end);
                ki2 none = ki2.None;
                // Checks the range against the length of T.a.D. With length 5, a request for 2..6
                // fails because 6 > 5, as does any negative end. The branch then calls u(false)
                // and r(None) on selectionManager and returns false without sending a new value.
                if (min < 0 || Math.max(start, end) > textFieldState.T.a.D.length()) {
                    vd6 selectionManager = textFieldState.Y;
                    selectionManager.u(false);
                    selectionManager.r(none);
                    return false;
                }
                // For in-range requests, u(false) and r(None) are applied when the flag is true or
                // the range is collapsed. Otherwise e(true) is called.
                if (booleanValue || start == end) {
                    vd6 selectionManager = textFieldState.Y;
                    selectionManager.u(false);
                    selectionManager.r(none);
                } else {
                    textFieldState.Y.e(true);
                }
                // Sends the range out through U.v as an fe6 that keeps the current T.a and carries
                // of6.c(start, end), then returns true. Start may exceed end here, since only min
                // and max were checked.
                textFieldState.U.v.invoke(new fe6(textFieldState.T.a, of6.c(start, end), null));
                return true;
            }
            case 4: {
                ll3 ll3 = (ll3) this.captured;
                er4 change = (er4) obj2;
                // Only the second argument is read. Its c field is passed on as a position
                // together with iq1.U.
                long position = change.c;
                ll3.D.a(position, iq1.U);
                return Unit.INSTANCE;
            }
            case 5: {
                oy3 movableContent = (oy3) this.captured;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    // Bit 3 of the flags picks the check on obj: i when the bit is set, g when it
                    // is clear. A reported change sets 4, otherwise 2.
                    intValue |= !((intValue & 8) == 0 ? ((Composer) composer).g(obj) : ((Composer) composer).i(obj)) ? 2 : 4;
                }
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Inserts the captured movable content with obj as its parameter. Case 9 creates
                // the instances of this branch, one per key.
                composerImpl.insertMovableContent(movableContent, obj);
                return Unit.INSTANCE;
            }
            case 6: {
                x14 mutex = (x14) this.captured;
                // Clears the value that x14.K holds for this mutex first, and only then calls
                // h(null) on it.
                x14.K.set(mutex, null);
                mutex.h(null);
                return Unit.INSTANCE;
            }
            case 7: {
                n26 hiddenState = (n26) this.captured;
                a93 a93 = (a93) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                a93.getClass();
                Composer composerImpl = (Composer) composer;
                // Mask 0x11 looks only at bits 0 and 4, since the a93 argument is never checked
                // for changes. The value 16 passes false, so the body may be skipped.
                if (!composerImpl.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                boolean showBanner;
                // LocalPlan is consumed only while the hidden state is false. Each path opens its
                // own replace group, so the composer can tell the two paths apart across
                // recompositions.
                if (!(Boolean) hiddenState.getValue()) {
                    composerImpl.startReplaceGroup(12873991);
                    Plan plan = (Plan) composerImpl.consume(PlanLocals.LocalPlan);
                    plan.getClass();
                    showBanner = plan instanceof PremiumPurchased;
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(399094958);
                    composerImpl.endReplaceGroup();
                    showBanner = false;
                }
                // The banner is emitted only when the state is not hidden and the plan is a
                // PremiumPurchased. The empty group keeps the other path distinct.
                if (showBanner) {
                    composerImpl.startReplaceGroup(399107580);
                    DashboardWidgetHelpers.AdBanner(AdBannerPlacement.Places, u60.P(Modifier.Companion, 0.0F, 32.0F, 0.0F, 0.0F, 13), false, composerImpl, 54);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(399296897);
                    composerImpl.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ig5 ig5 = (ig5) this.captured;
                x34 entry = (x34) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= !((Composer) composer).g(entry) ? 2 : 4;
                }
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Passes entry.b and a remembered lambda built around the entry to ig5.e.
                ig5.e(entry.b, ComposableLambdaKt.rememberComposableLambda(121262920, true, new hz(entry, 1), composerImpl, 54), composerImpl, 48);
                return Unit.INSTANCE;
            }
            case 9: {
                a06 a06 = (a06) this.captured;
                x34 entry = (x34) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= !((Composer) composer).g(entry) ? 2 : 4;
                }
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Object key = entry.b;
                // Keys found in the set read from ci5.a get only an empty group and no content.
                if (!((Set) composerImpl.consume(ci5.a)).contains(key)) {
                    composerImpl.startReplaceGroup(1574916499);
                    // Keys the movable group by entry.b, so its remembered slot follows the key
                    // even when entries change position.
                    composerImpl.startMovableGroup(1159182959, key);
                    Object content = composerImpl.rememberedValue();
                    if (content == empty) {
                        // one movable content per key, kept across recompositions
                        Object stored = a06.get(key);
                        if (stored == null) {
                            oy3 movableContent = new oy3();
                            // Wraps a fresh oy3 in a case-5 lambda and then in mo0, and stores the
                            // result in a06. A later lookup for the same key, even from a new
                            // group, returns this same instance.
                            ComposeContentLambda2 lambda = new ComposeContentLambda2(movableContent, 5);
                            stored = new mo0(lambda, true, 1032736913);
                            a06.put(key, stored);
                        }
                        content = (Function3) stored;
                        composerImpl.updateRememberedValue(content);
                    }
                    ((Function3) content).invoke(ComposableLambdaKt.rememberComposableLambda(-804085656, true, new hz(entry, 2), composerImpl, 54), composerImpl, 54);
                    // These two ends balance the replace group and the movable group opened above.
                    composerImpl.endReplaceGroup();
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(1576267665);
                    composerImpl.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ro5 ro5 = (ro5) this.captured;
                ro5.c();
                return Unit.INSTANCE;
            }
            case 11: {
                mx5 mx5 = (mx5) this.captured;
                bs3 measureScope = (bs3) obj;
                qo4 placeable = ((ur3) obj2).x(((vu0) obj3).a);
                // If wl1.b(NaN, NaN) is true, the value is half of placeable.C when mx5.l is
                // Vertical, else half of placeable.D. Otherwise it comes from
                // measureScope.x0(NaN). Example: C 200, D 80 and Vertical give 100.
                int alignmentValue = wl1.b(Float.NaN, Float.NaN)
                        ? (mx5.l == lf4.Vertical ? placeable.C / 2 : placeable.D / 2)
                        : measureScope.x0(Float.NaN);
                int width = placeable.C;
                int height = placeable.D;
                xx6 alignmentLine = lx5.f_2;
                Integer boxedValue = alignmentValue;
                // Keeps the placeable's own size and reports alignmentValue for lx5.f_2. The lr
                // lambda places the placeable.
                return measureScope.w(width, height, ip3.k0(new Pair<>(alignmentLine, boxedValue)), new lr(placeable, 7));
            }
            default: {
                vd6 selectionManager = (vd6) this.captured;
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                ((Integer) obj3).intValue();
                Composer composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(1980580247);
                dh1 density = (dh1) composerImpl.consume(uq0.h);
                Object sizeState = composerImpl.rememberedValue();
                // The size state starts as pz2(0L) and is built only when its slot equals empty.
                // Both lambdas below then share it.
                if (sizeState == empty) {
                    sizeState = sk9.C(new pz2(0L));
                    composerImpl.updateRememberedValue(sizeState);
                }
                d14 size = (d14) sizeState;
                // The center provider is rebuilt when a different selectionManager instance
                // arrives or its slot equals empty. It is built from selectionManager and the
                // shared size.
                boolean managerChanged = composerImpl.changedInstance(selectionManager);
                Object centerProvider = composerImpl.rememberedValue();
                if (managerChanged || centerProvider == empty) {
                    centerProvider = new c24(22, selectionManager, size);
                    composerImpl.updateRememberedValue(centerProvider);
                }
                Function0 center = (Function0) centerProvider;
                // The size updater is rebuilt when density changes by equality, so each new
                // density value gets an updater bound to it and the shared size.
                boolean densityChanged = composerImpl.changed(density);
                Object sizeUpdater = composerImpl.rememberedValue();
                if (densityChanged || sizeUpdater == empty) {
                    sizeUpdater = new zd6(density, size, 0);
                    composerImpl.updateRememberedValue(sizeUpdater);
                }
                Function1 onSizeChanged = (Function1) sizeUpdater;
                gk gk = un5.a;
                // Combines the incoming modifier with a q6 that carries both center and
                // onSizeChanged.
                Modifier result = p71.p(modifier, new q6(center, onSizeChanged, 1));
                composerImpl.endReplaceGroup();
                return result;
            }
        }
    }
}
