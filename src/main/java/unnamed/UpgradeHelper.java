/*
 * Holds unrelated static helpers beside an abstract base whose subclasses supply a HashMap through
 * getData. ShowPremiumSheet reads the view model state, finds the hosting Activity, remembers
 * callbacks and passes them to PremiumScaffold. PremiumOptionsWeighted and PremiumOptionsSection
 * lay out the light and lifetime option cards and price each one through getPriceLabel. packRange
 * and coerceRange share one long layout, with start in the high 32 bits and end in the low 32
 * bits, while toString for kind 4 and decodeMap form a Base64 Java-serialization round trip. The
 * remaining helpers wrap executors, map blend codes, compare Bundles, find a content view and wait
 * on a request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.beltalia.michael.weather.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.layout.MeasurePolicy;

public abstract class UpgradeHelper {

    /**
     * Returns the executor unchanged when it is the wx9 INSTANCE. Any other executor is wrapped in
     * a new px3 together with the registry and the value 1, so each call yields a fresh wrapper.
     */
    public static Executor wrapExecutor(final Executor executor, final xx9 contextHandlerRegistry) {
        // getClass() is called only to throw a NullPointerException for a null executor before any
        // other work.
        executor.getClass();
        if (executor == wx9.INSTANCE) {
            return executor;
        }
        return new px3(executor, contextHandlerRegistry, 1);
    }

    /**
     * Set by the subclass through the constructor; only the value 4 changes what toString returns.
     */
    public final int kind;

    public UpgradeHelper(int i) {
        this.kind = i;
    }

    @Override
    public String toString() {
        // Kind 4 renders getData() as Base64 of its Java-serialized form, which is the encoding
        // decodeMap reads back; every other kind falls back to Object.toString().
        switch (this.kind) {
            case 4:
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(getData());
                    oos.close();
                    // Flag 0 is the same flag decodeMap passes to Base64.decode, so decodeMap can
                    // read this string back.
                    return Base64.encodeToString(baos.toByteArray(), 0);
                } catch (IOException e) {
                    // A write failure, such as a value in the map that is not serializable, yields
                    // null instead of a string.
                    return null;
                }
            default:
                return super.toString();
        }
    }

    /**
     * Packs start into the high 32 bits and end into the low 32 bits. For example, start 2 and end
     * 5 give (2 << 32) | 5 = 8589934597. Negative input is only reported through LogUtils.a and is
     * still packed.
     */
    public static final long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            LogUtils.a("start and end cannot be negative. [start: " + start + ", end: " + end + ']');
        }
        int zeroRange = SelectionValue.c;
        // Masking end to its unsigned 32-bit value keeps a negative end from sign-extending into
        // the start half.
        return (end & 4294967295L) | ((long) start << 32);
    }

    /**
     * Hosts the premium screen. It collects the view model's state, finds the Activity behind the
     * current Context and builds remembered callbacks for PremiumScaffold. While the state holds a
     * PremiumType it also shows SelectionUpdater.g, and it then starts a suspend effect. Every
     * rememberedValue call is read in a fixed slot order, so adding or reordering one shifts the
     * slots of all later ones.
     */
    public static final void ShowPremiumSheet(final Function0 function0, final PremiumViewModel2 premiumViewModel, Composer composer, final int changed) {
        function0.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-592691716);
        // Each parameter sets a changed bit (4 or 32) or an unchanged bit (2 or 16) in its slot.
        // With changed 0 and both arguments the same instances as last time, dirty is 2 | 16 = 18
        // and dirty & 19 is 18, so the check is false and the body can be skipped. A new function0
        // gives 4 | 16 = 20, and 20 & 19 = 16 lets the body run.
        int dirty = changed | (composerImpl.changedInstance(function0) ? 4 : 2) | (composerImpl.changedInstance(premiumViewModel) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            composerImpl.startDefaults();
            // When the caller flags defaults as already handled (bit 0) and they are still valid,
            // the defaults group is skipped.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            // uiState is read through getValue() at each use below, so those reads follow the
            // latest state.
            FloatState uiState = pd9.r(premiumViewModel.state, composerImpl);
            Context context = (Context) composerImpl.consume(fd.b);
            boolean contextChanged = composerImpl.changed(context);
            Object activityValue = composerImpl.rememberedValue();
            Object empty = ComposeConstants.a;
            // The Activity lookup reruns only when the Context changes or on first composition;
            // the result, which may be null, is kept in the slot.
            if (contextChanged || activityValue == empty) {
                // Walk the wrapper chain up to the hosting activity, if any
                Context current = context;
                while (true) {
                    if (current instanceof ContextWrapper) {
                        if (!(current instanceof Activity)) {
                            current = ((ContextWrapper) current).getBaseContext();
                            current.getClass();
                        } else {
                            activityValue = (Activity) current;
                            break;
                        }
                    } else {
                        // A chain that ends in a Context that is not a wrapper has no Activity, so
                        // null is remembered and later handed to zr6 as the activity.
                        activityValue = null;
                        break;
                    }
                }
                composerImpl.updateRememberedValue(activityValue);
            }
            final Activity activity = (Activity) activityValue;
            PremiumUiState premiumUiState = (PremiumUiState) uiState.getValue();
            // Bitwise | is used instead of || so that both changedInstance calls always run. Each
            // call records its value in the slot table, and short-circuiting would skip a record.
            boolean purchaseKeysChanged = composerImpl.changedInstance(activity) | composerImpl.changedInstance(premiumViewModel);
            Object purchaseValue = composerImpl.rememberedValue();
            if (purchaseKeysChanged || purchaseValue == empty) {
                purchaseValue = new zr6(activity, premiumViewModel, 0);
                composerImpl.updateRememberedValue(purchaseValue);
            }
            Function1 function1 = (Function1) purchaseValue;
            boolean moreOptionsKeyChanged = composerImpl.changedInstance(premiumViewModel);
            Object moreOptionsValue = composerImpl.rememberedValue();
            if (moreOptionsKeyChanged || moreOptionsValue == empty) {
                // A KFunction bound to onShowMoreOptions on the view model, passed to
                // PremiumScaffold as its fourth argument.
                moreOptionsValue = new bc(0, premiumViewModel, PremiumViewModel2.class, "onShowMoreOptions", "onShowMoreOptions()V", 0, 14);
                composerImpl.updateRememberedValue(moreOptionsValue);
            }
            Function0 function02 = (Function0) ((KFunction) moreOptionsValue);
            boolean thirdKeyChanged = composerImpl.changedInstance(premiumViewModel);
            Object thirdValue = composerImpl.rememberedValue();
            if (thirdKeyChanged || thirdValue == empty) {
                thirdValue = new l05(premiumViewModel, 29);
                composerImpl.updateRememberedValue(thirdValue);
            }
            // dirty << 3 & 112 moves function0's bits from the first slot into the second, which
            // is where function0 sits in PremiumScaffold. For example, a changed bit of 4 becomes
            // 32. The view model's bits fall outside the mask because the view model is not passed
            // on.
            PremiumScaffold(premiumUiState, function0, function1, function02, (Function1) thirdValue, composerImpl, dirty << 3 & 112);
            PremiumType premiumType = ((PremiumUiState) uiState.getValue()).b;
            // Separate replace groups, keyed differently for the null and non-null cases, keep the
            // remembered slots of the non-null branch apart from the empty one. This way a change
            // of type does not misalign later slots.
            if (premiumType == null) {
                composerImpl.startReplaceGroup(-267707212);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-267707211);
                boolean dismissKeyChanged = composerImpl.changedInstance(premiumViewModel);
                Object dismissValue = composerImpl.rememberedValue();
                if (dismissKeyChanged || dismissValue == empty) {
                    dismissValue = new DispatchInvoker(premiumViewModel, 22);
                    composerImpl.updateRememberedValue(dismissValue);
                }
                Function0 function03 = (Function0) dismissValue;
                boolean confirmKeysChanged = composerImpl.changedInstance(activity) | composerImpl.changedInstance(premiumViewModel);
                Object confirmValue = composerImpl.rememberedValue();
                if (confirmKeysChanged || confirmValue == empty) {
                    confirmValue = new zr6(activity, premiumViewModel, 1);
                    composerImpl.updateRememberedValue(confirmValue);
                }
                SelectionUpdater.g(function03, premiumType, (Function1) confirmValue, ((PremiumUiState) uiState.getValue()).k, null, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            // The suspend lambda is rebuilt whenever the view model or the Context instance
            // changes; as1.d receives Unit as its key together with that lambda.
            boolean effectKeysChanged = composerImpl.changedInstance(premiumViewModel) | composerImpl.changedInstance(context);
            Object effectValue = composerImpl.rememberedValue();
            if (effectKeysChanged || effectValue == empty) {
                effectValue = new WeatherSuspendLambda(premiumViewModel, context, null, 14);
                composerImpl.updateRememberedValue(effectValue);
            }
            as1.d(composerImpl, Unit.a, (Function2) effectValue);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body can invalidate it. Otherwise the
        // scope gets a lambda that captures the original arguments and changed flags, so the
        // runtime can rerun this function on its own.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new WeatherComposeLambda(function0, changed, 15, premiumViewModel));
        }
    }

    /**
     * Lays out the premium scaffold. It derives a horizontal inset from the window size class and
     * passes two remembered composable lambdas to ls3.f. One lambda is built from function0 and
     * the scroll behaviour; the other gets the inset, the state, the remaining callbacks and the
     * size class.
     */
    public static final void PremiumScaffold(final PremiumUiState premiumUiState, final Function0 function0, final Function1 function1, final Function0 function02, final Function1 function12, Composer composer, final int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1261033834);
        // A slot is computed here only when the caller left its bits at 0; otherwise the caller's
        // flags are taken as given. With changed 0 and all five arguments unchanged, dirty is 2 |
        // 16 | 128 | 1024 | 8192 = 9362, so the check below is false and the body can be skipped.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(premiumUiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(function0) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(function1) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changedInstance(function02) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changedInstance(function12) ? 16384 : 8192;
        }
        if (composerImpl.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            // The same scroll behaviour object is given to the modifier, through its field e, and
            // captured by the first lambda.
            px1 scrollBehavior = vj6.a(mm.f(composerImpl), composerImpl);
            Context context = (Context) composerImpl.consume(fd.b);
            z87 windowSizeClass = (z87) composerImpl.consume(p6.a);
            // Inset by size-class ordinal: 2 gives 32, 3 gives 160 and any other ordinal gives 0.
            // For ordinal 3 the content lambda receives 160.0f.
            int ordinal = windowSizeClass.ordinal();
            float f = 32.0f;
            if (ordinal != 2) {
                f = ordinal != 3 ? 0.0f : 160.0f;
            }
            // The trailing int arguments are flags tied to ls3.f's parameter list and must change
            // together with it.
            ls3.f(b9a.E(Modifier.Companion, scrollBehavior.e, null), ComposableLambdaKt.rememberComposableLambda(574649126, true, new v8(function0, scrollBehavior, 14), composerImpl, 54), null, null, null, 0, 0L, 0L,
                    null, ComposableLambdaKt.rememberComposableLambda(-1265393093, true, new bs6(f, premiumUiState, function12, function1, function02, windowSizeClass), composerImpl, 54), composerImpl, 805306416,
                    508);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda re-invokes this function with the same five values and changed flags.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new d30(premiumUiState, function0, function1, function02, function12, changed, 7));
        }
    }

    /**
     * Returns the price text for a tier, or a fallback string resource when no price is available.
     * Ordinals 0 and 1 read the price from the first pricing entry of a chosen offer, and ordinal
     * 2 reads it from productDetails.a(). Each branch wraps its work in its own replace group, so
     * the resource lookup occupies separate slots per branch.
     */
    public static final String getPriceLabel(PremiumType premiumType, uy4 productDetails, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int ordinal = premiumType.ordinal();
        if (ordinal == 0) {
            composerImpl.startReplaceGroup(850937971);
            String label = null;
            if (productDetails != null) {
                // Prefer the first offer without extra entries, else the first offer
                ArrayList offers = productDetails.h;
                ty4 offer = null;
                for (int index = 0; index < offers.size(); index++) {
                    ty4 candidate = (ty4) offers.get(index);
                    if (candidate.c.isEmpty()) {
                        offer = candidate;
                        break;
                    }
                }
                // Non-null details are expected to hold at least one offer; an empty list reaches
                // get(0) and throws IndexOutOfBoundsException.
                if (offer == null) {
                    offer = (ty4) offers.get(0);
                }
                // The label is field a of the first entry in the chosen offer's b.a list, so that
                // list must also be non-empty.
                label = ((sy4) offer.b.a.get(0)).a;
            }
            // The fallback lookup runs in its own group, and the non-null side opens an empty
            // group with another key, so both outcomes keep the group structure balanced.
            if (label == null) {
                label = StringBuilderUtils.k(composerImpl, -942377528, R.string.upgrade_price_premium, composerImpl, false);
            } else {
                composerImpl.startReplaceGroup(-942381713);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
            return label;
        }
        if (ordinal == 1) {
            composerImpl.startReplaceGroup(851183181);
            String label2 = null;
            if (productDetails != null) {
                ArrayList offers2 = productDetails.h;
                ty4 offer2 = null;
                for (int index = 0; index < offers2.size(); index++) {
                    ty4 candidate = (ty4) offers2.get(index);
                    if (candidate.c.isEmpty()) {
                        offer2 = candidate;
                        break;
                    }
                }
                if (offer2 == null) {
                    offer2 = (ty4) offers2.get(0);
                }
                label2 = ((sy4) offer2.b.a.get(0)).a;
            }
            if (label2 == null) {
                label2 = StringBuilderUtils.k(composerImpl, -942369618, R.string.upgrade_price_premium_light, composerImpl, false);
            } else {
                composerImpl.startReplaceGroup(-942373803);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
            return label2;
        }
        // Any ordinal above 2 opens and closes an empty group, calls BranchGuards.b() and returns
        // null without a label.
        if (ordinal != 2) {
            composerImpl.startReplaceGroup(-942383240);
            composerImpl.endReplaceGroup();
            BranchGuards.b();
            return null;
        }
        composerImpl.startReplaceGroup(851435986);
        // A null productDetails or a null one-time offer both fall through to the lifetime
        // fallback string.
        ry4 oneTimeOffer = productDetails != null ? productDetails.a() : null;
        String str = oneTimeOffer != null ? oneTimeOffer.a : null;
        if (str == null) {
            str = StringBuilderUtils.k(composerImpl, -942362703, R.string.upgrade_price_premium_lifetime, composerImpl, false);
        } else {
            composerImpl.startReplaceGroup(-942365648);
            composerImpl.endReplaceGroup();
        }
        composerImpl.endReplaceGroup();
        return str;
    }

    /**
     * Builds an outer node that holds the options title, a spacer, an inner node and a trailing
     * spacer. The inner node holds the light and lifetime option cards with a spacer between them.
     * Unlike PremiumOptionsSection, the cards sit in their own inner node and each gets a
     * FloatBoolNode built from the value 1.0f.
     */
    public static final void PremiumOptionsWeighted(final PremiumUiState premiumUiState, final Function1 function1, final Function1 function12, Modifier modifier, Composer composer, final int changed) {
        Modifier usedModifier;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(224932836);
        // 3072 is ORed in regardless of the modifier, and 3072 & 1171 = 1024 matches the 1024 bit
        // of 1170, so only the first three parameters and bit 0 decide skipping. For example,
        // changed 0 with nothing changed gives dirty 3218, and 3218 & 1171 = 1170.
        int dirty = changed | (composerImpl.changedInstance(premiumUiState) ? 4 : 2) | (composerImpl.changedInstance(function1) ? 32 : 16)
                | (composerImpl.changedInstance(function12) ? 256 : 128) | 3072;
        if (composerImpl.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier fillWidth = SizeModifiers.c(baseModifier, 1.0f);
            MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(AlignmentCenter.c, Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillWidth);
            ComposeRuntime.c.getClass();
            Function0 factoryKey = ComposeUiNode.Companion.getConstructor();
            // Every startReusableNode must be matched by an endNode. This outer node closes at the
            // second endNode below, after the inner node opened later has closed at the first.
            composerImpl.startReusableNode();
            // While inserting, a new UI node is created from the ComposeUiNode constructor; on
            // recomposition the existing node is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factoryKey);
            } else {
                composerImpl.useNode();
            }
            // The node's measure policy, composition locals, key hash and materialized modifier
            // are pushed through these setters in this order, and the inner node below reuses the
            // same setters.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdater.updateIfChanged(composerImpl, columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdater.updateIfChanged(composerImpl, localMap, setLocalMap);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash), setHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdater.updateIfChanged(composerImpl, materialized, setModifier);
            String title = ResourceHelpers.m(baseModifier, 40.0f, composerImpl, R.string.more_premium_options, composerImpl);
            Modifier titleModifier = WidgetUiUtils.O(baseModifier, sk9.q(R.dimen.section_header_inset, composerImpl), 0.0f, 2);
            ComposeUpdater.f(title, titleModifier.d(new um2(Alignment.Companion.getCenterHorizontally())), composerImpl, 0, 0);
            WeatherNotificationHelper.v(composerImpl, SizeModifiers.d(baseModifier, 24.0f));
            Modifier rowModifier = SizeModifiers.c(baseModifier, 1.0f);
            ye5 rowPolicy = RowKt.rowMeasurePolicy(AlignmentCenter.a, Alignment.Companion.getTop(), composerImpl, 48);
            int rowKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factoryKey);
            } else {
                composerImpl.useNode();
            }
            ComposeUpdater.updateIfChanged(composerImpl, rowPolicy, setMeasurePolicy);
            ComposeUpdater.updateIfChanged(composerImpl, rowLocalMap, setLocalMap);
            ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(rowKeyHash), setHash);
            ComposeUpdater.updateIfChanged(composerImpl, rowMaterialized, setModifier);
            PremiumType premiumType = PremiumType.PREMIUM_LIGHT;
            String priceLabel = getPriceLabel(premiumType, (uy4) premiumUiState.c.get(premiumType), composerImpl);
            // True only when function12's slot holds the changed value 256 set above. The callback
            // wrapping function12 is rebuilt only then or on first composition, and the function1
            // check below works the same way with 32.
            boolean secondChanged = (dirty & 896) == 256;
            Object lightSecond = composerImpl.rememberedValue();
            Object empty = ComposeConstants.a;
            if (secondChanged || lightSecond == empty) {
                lightSecond = new ConstantCallback(function12, 24);
                composerImpl.updateRememberedValue(lightSecond);
            }
            Function0 function0 = (Function0) lightSecond;
            boolean firstChanged = (dirty & 112) == 32;
            Object lightFirst = composerImpl.rememberedValue();
            if (firstChanged || lightFirst == empty) {
                lightFirst = new ConstantCallback(function1, 25);
                composerImpl.updateRememberedValue(lightFirst);
            }
            Function0 lightFirstCallback = (Function0) lightFirst;
            // With the constant 1.0f, this check and the Float.MAX_VALUE cap leave the value at
            // 1.0f, so both cards receive FloatBoolNode(1.0f, true).
            if (!(1.0f > 0.0)) {
                cx2.a("invalid weight; must be greater than zero");
            }
            AppUtils.c(premiumType, priceLabel, false, function0, lightFirstCallback, new FloatBoolNode(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true),
                    composerImpl, 3462, 0);
            WeatherNotificationHelper.v(composerImpl, SizeModifiers.k(baseModifier, 16.0f));
            PremiumType premiumType2 = PremiumType.PREMIUM_LIFETIME;
            String priceLabel2 = getPriceLabel(premiumType2, (uy4) premiumUiState.c.get(premiumType2), composerImpl);
            boolean secondChanged2 = (dirty & 896) == 256;
            Object lifetimeSecond = composerImpl.rememberedValue();
            if (secondChanged2 || lifetimeSecond == empty) {
                lifetimeSecond = new ConstantCallback(function12, 26);
                composerImpl.updateRememberedValue(lifetimeSecond);
            }
            Function0 function02 = (Function0) lifetimeSecond;
            boolean firstChanged2 = (dirty & 112) == 32;
            Object lifetimeFirst = composerImpl.rememberedValue();
            if (firstChanged2 || lifetimeFirst == empty) {
                lifetimeFirst = new ConstantCallback(function1, 27);
                composerImpl.updateRememberedValue(lifetimeFirst);
            }
            Function0 lifetimeFirstCallback = (Function0) lifetimeFirst;
            float weight = 1.0f;
            if (!(1.0f > 0.0)) {
                cx2.a("invalid weight; must be greater than zero");
            }
            AppUtils.c(premiumType2, priceLabel2, false, function02, lifetimeFirstCallback, new FloatBoolNode(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true),
                    composerImpl, 3462, 0);
            // Closes the inner node that holds the two cards, so the spacer after it lands in the
            // outer node.
            composerImpl.endNode();
            usedModifier = baseModifier;
            WeatherNotificationHelper.v(composerImpl, SizeModifiers.d(baseModifier, 16.0f));
            // Closes the outer node opened at the top of the body.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new as6(premiumUiState, function1, function12, usedModifier, changed, 1));
        }
    }

    /**
     * Shows the same title and cards as PremiumOptionsWeighted, but places both cards and their
     * spacers directly in the single outer node. Each card gets null with flag 64 where the
     * weighted variant passes a FloatBoolNode.
     */
    public static final void PremiumOptionsSection(final PremiumUiState premiumUiState, final Function1 function1, final Function1 function12, Modifier modifier, Composer composer, final int changed) {
        Modifier usedModifier;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-44460564);
        int dirty = changed | (composerImpl.changedInstance(premiumUiState) ? 4 : 2) | (composerImpl.changedInstance(function1) ? 32 : 16)
                | (composerImpl.changedInstance(function12) ? 256 : 128) | 3072;
        if (composerImpl.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier fillWidth = SizeModifiers.c(baseModifier, 1.0f);
            MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(AlignmentCenter.c, Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillWidth);
            ComposeRuntime.c.getClass();
            Function0 factoryKey = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factoryKey);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdater.updateIfChanged(composerImpl, columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdater.updateIfChanged(composerImpl, localMap, setLocalMap);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash), setHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdater.updateIfChanged(composerImpl, materialized, setModifier);
            String title = ResourceHelpers.m(baseModifier, 40.0f, composerImpl, R.string.more_premium_options, composerImpl);
            Modifier titleModifier = WidgetUiUtils.O(baseModifier, sk9.q(R.dimen.section_header_inset, composerImpl), 0.0f, 2);
            ComposeUpdater.f(title, titleModifier.d(new um2(Alignment.Companion.getCenterHorizontally())), composerImpl, 0, 0);
            WeatherNotificationHelper.v(composerImpl, SizeModifiers.d(baseModifier, 24.0f));
            PremiumType premiumType = PremiumType.PREMIUM_LIGHT;
            String priceLabel = getPriceLabel(premiumType, (uy4) premiumUiState.c.get(premiumType), composerImpl);
            boolean secondChanged = (dirty & 896) == 256;
            Object lightSecond = composerImpl.rememberedValue();
            Object empty = ComposeConstants.a;
            if (secondChanged || lightSecond == empty) {
                lightSecond = new ConstantCallback(function12, 20);
                composerImpl.updateRememberedValue(lightSecond);
            }
            Function0 function0 = (Function0) lightSecond;
            boolean firstChanged = (dirty & 112) == 32;
            Object lightFirst = composerImpl.rememberedValue();
            if (firstChanged || lightFirst == empty) {
                lightFirst = new ConstantCallback(function1, 21);
                composerImpl.updateRememberedValue(lightFirst);
            }
            // The callback constants 20 to 23 differ from the weighted variant's 24 to 27, so each
            // card's ConstantCallback is built with its own value.
            AppUtils.c(premiumType, priceLabel, false, function0, (Function0) lightFirst, null, composerImpl, 3462, 64);
            WeatherNotificationHelper.v(composerImpl, SizeModifiers.d(baseModifier, 16.0f));
            PremiumType premiumType2 = PremiumType.PREMIUM_LIFETIME;
            String priceLabel2 = getPriceLabel(premiumType2, (uy4) premiumUiState.c.get(premiumType2), composerImpl);
            boolean secondChanged2 = (dirty & 896) == 256;
            Object lifetimeSecond = composerImpl.rememberedValue();
            if (secondChanged2 || lifetimeSecond == empty) {
                lifetimeSecond = new ConstantCallback(function12, 22);
                composerImpl.updateRememberedValue(lifetimeSecond);
            }
            Function0 function02 = (Function0) lifetimeSecond;
            boolean firstChanged2 = (dirty & 112) == 32;
            Object lifetimeFirst = composerImpl.rememberedValue();
            if (firstChanged2 || lifetimeFirst == empty) {
                lifetimeFirst = new ConstantCallback(function1, 23);
                composerImpl.updateRememberedValue(lifetimeFirst);
            }
            AppUtils.c(premiumType2, priceLabel2, false, function02, (Function0) lifetimeFirst, null, composerImpl, 3462, 64);
            usedModifier = baseModifier;
            WeatherNotificationHelper.v(composerImpl, SizeModifiers.d(baseModifier, 16.0f));
            // Only one node is opened in this function, so a single endNode closes it.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new as6(premiumUiState, function1, function12, usedModifier, changed, 0));
        }
    }

    /**
     * Builds an ia7 from the source's a and t fields; a null source fails at getClass() before
     * construction.
     */
    public static final ia7 copyOf(bb7 source) {
        source.getClass();
        return new ia7(source.a, source.t);
    }

    /**
     * Looks up android.R.id.content from the view's root. If it is absent, the root itself is
     * returned when it is a ViewGroup other than the view; otherwise the result is null, for
     * example when the view is its own root.
     */
    public static ViewGroup findContentView(u10 view) {
        View rootView = view.getRootView();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        return viewGroup == null ? (rootView == view || !(rootView instanceof ViewGroup)) ? null : (ViewGroup) rootView : viewGroup;
    }

    /**
     * Clamps both ends of a packed range into 0..length and repacks only when a value moved. For
     * example, length 4 and range (-1, 6) become (0, 4), while range (1, 3) is returned as the
     * same long.
     */
    public static final long coerceRange(int length, long range) {
        int zeroRange = SelectionValue.c;
        // The arithmetic shift keeps the sign of a negative start, so it is clamped to 0.
        int start = (int) (range >> 32);
        int coercedStart = start < 0 ? 0 : start;
        if (coercedStart > length) {
            coercedStart = length;
        }
        // Masking and then casting to int recovers end with its sign, because the low 32 bits hold
        // end's two's-complement form.
        int end = (int) (range & 4294967295L);
        int coercedEnd = end < 0 ? 0 : end;
        if (coercedEnd > length) {
            coercedEnd = length;
        }
        // Clamped values are never negative, so repacking them never triggers packRange's log.
        return (coercedStart == start && coercedEnd == end) ? range : packRange(coercedStart, coercedEnd);
    }

    /**
     * Maps integer mode codes to PorterDuff modes: 3 to SRC_OVER, 5 to SRC_IN, 9 to SRC_ATOP, 14
     * to MULTIPLY, 15 to SCREEN and 16 to ADD. Any other code, such as 7, returns the supplied
     * fallback mode, which may be null.
     */
    public static PorterDuff.Mode toPorterDuffMode(int i, PorterDuff.Mode mode) {
        if (i == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (i == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (i == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (i) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    /**
     * Compares two Bundles deeply, key by key. Two null bundles are equal, and a single null is
     * not.
     */
    public static boolean bundlesEqual(Bundle bundle, Bundle bundle2) {
        if (bundle == null || bundle2 == null) {
            return bundle == null && bundle2 == null;
        }
        // Equal sizes, together with every key of the first bundle being present in the second,
        // mean the key sets are identical, so the second bundle needs no separate scan.
        if (bundle.size() != bundle2.size()) {
            return false;
        }
        for (String key : bundle.keySet()) {
            if (!bundle2.containsKey(key)) {
                return false;
            }
            Object value = bundle.get(key);
            Object other = bundle2.get(key);
            // A null value matches only a null value. Since presence was already checked, a key
            // mapped to null in both bundles counts as equal.
            if (value == null || other == null) {
                if (value != other) {
                    return false;
                }
                continue;
            }
            // Nested bundles are compared recursively with the same rules.
            if (value instanceof Bundle) {
                if (!(other instanceof Bundle) || !bundlesEqual((Bundle) value, (Bundle) other)) {
                    return false;
                }
            } else if (value.getClass().isArray()) {
                int length = Array.getLength(value);
                if (!other.getClass().isArray() || length != Array.getLength(other)) {
                    return false;
                }
                for (int i = 0; i < length; i++) {
                    if (!WeatherUiUtils2.equalsNullable(Array.get(value, i), Array.get(other, i))) {
                        return false;
                    }
                }
            } else if (!value.equals(other)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts a RequestState and blocks the calling thread for up to 50 seconds waiting for its
     * first result. It never returns null, because a timeout or interruption yields a new default
     * ResultType.
     */
    public static ResultType requestSynchronously(Context context, int mode, String primary, String secondary, j40 listener) {
        ResultType resultType;
        ResultType response;
        RequestState requestState = new RequestState(context, mode, primary, secondary, listener);
        try {
            // poll returns null when 50000 ms pass without a result.
            resultType = (ResultType) requestState.F.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interruption is reported through b with code 2009 and the exception, and is then
            // treated like a timeout.
            requestState.b(2009, requestState.I, e);
            resultType = null;
        }
        // Reported with code 3004 in every outcome, after the wait ends.
        requestState.b(3004, requestState.I, null);
        // Writes the static j40.H, which is shared by all callers: 3 when the result's E is 7,
        // otherwise 2. On timeout or interruption it keeps its previous value.
        if (resultType != null) {
            if (resultType.E == 7) {
                j40.H = 3;
            } else {
                j40.H = 2;
            }
        }
        if (resultType != null) {
            response = resultType;
        } else {
            response = new ResultType();
        }
        return response;
    }

    /**
     * Reverses toString for kind 4: it Base64-decodes the string and reads one serialized object
     * as a HashMap. Null or empty input gives null.
     */
    public static HashMap decodeMap(String str) {
        HashMap map;
        try {
            if (!TextUtils.isEmpty(str)) {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(str.getBytes(), 0));
                map = (HashMap) new ObjectInputStream(byteArrayInputStream).readObject();
            } else {
                map = null;
            }
            return map;
        } catch (IOException | ClassNotFoundException e) {
            Log.d("of6", "decode object failure");
            return null;
        }
    }

    /**
     * Supplies the map that toString serializes when kind is 4, and is called again on each such
     * toString.
     */
    public abstract HashMap getData();
}
