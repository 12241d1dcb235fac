/*
 * Wraps a one-argument callback and an integer index as a no-argument function. Each invoke passes
 * one fixed argument, chosen by the index, to the callback and returns Unit. The arguments are
 * origin strings, DataTopic values, event objects, PreferenceKeys, an empty string, null or a
 * PremiumTier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantCallback implements Function0 {
    /**
     * Receives the argument that index selects; whatever it returns is discarded.
     */
    public final Function1 callback;
    /**
     * Set once at construction and read on every invoke to choose the case.
     */
    public final int index;

    /**
     * The callback comes first and the index second, the reverse of the field order.
     */
    public ConstantCallback(Function1 onBundleValidated, int i) {
        this.index = i;
        this.callback = onBundleValidated;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        DefaultEvent defaultEvent = DefaultEvent.INSTANCE;
        PremiumTier premium = PremiumTier.PREMIUM;
        PremiumTier premiumLight = PremiumTier.PREMIUM_LIGHT;
        PremiumTier premiumLifetime = PremiumTier.PREMIUM_LIFETIME;
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.callback;
        // Several indices produce the same argument. For example, 1 and 3 both send
        // "origin_home_banner", and 20, 21, 24 and 25 all send PREMIUM_LIGHT.
        switch (i) {
            case 0:
                function1.invoke("origin_wi_day_summary");
                return unit;
            case 1:
                function1.invoke("origin_home_banner");
                return unit;
            case 2:
                function1.invoke("origin_home_header_button");
                return unit;
            case 3:
                function1.invoke("origin_home_banner");
                return unit;
            case 4:
                function1.invoke("origin_home_header_button");
                return unit;
            case 5:
                function1.invoke("origin_main_menu_banner");
                return unit;
            case 6:
                function1.invoke(DataTopic.CRYPTO);
                return unit;
            case 7:
                function1.invoke(DataTopic.CODORA);
                return unit;
            case 8:
                function1.invoke(DataTopic.GAS_STORAGE);
                return unit;
            case 9:
                // The callback receives null here, so it has to accept a null argument.
                function1.invoke(null);
                return unit;
            case 10:
                // A new CreateEvent is built on each call, unlike the singleton events sent by the
                // neighbouring cases.
                function1.invoke(new CreateEvent());
                return unit;
            case 11:
                function1.invoke(ResetEvent.INSTANCE);
                return unit;
            case 12:
                function1.invoke(defaultEvent);
                return unit;
            case 13:
                function1.invoke(defaultEvent);
                return unit;
            case 14:
                function1.invoke(OpenEvent.INSTANCE);
                return unit;
            case 15:
                function1.invoke(CloseEvent.INSTANCE);
                return unit;
            case 16:
                function1.invoke(BackEvent.INSTANCE);
                return unit;
            case 17:
                function1.invoke(PreferenceKeys.INSTANCE);
                return unit;
            case 18:
                function1.invoke("");
                return unit;
            case 19:
                function1.invoke("origin_settings_menu");
                return unit;
            case 20:
                function1.invoke(premiumLight);
                return unit;
            case 21:
                function1.invoke(premiumLight);
                return unit;
            case 22:
                function1.invoke(premiumLifetime);
                return unit;
            case 23:
                function1.invoke(premiumLifetime);
                return unit;
            case 24:
                function1.invoke(premiumLight);
                return unit;
            case 25:
                function1.invoke(premiumLight);
                return unit;
            case 26:
                function1.invoke(premiumLifetime);
                return unit;
            case 27:
                function1.invoke(premiumLifetime);
                return unit;
            case 28:
                function1.invoke(premium);
                return unit;
            // Any index that no case above matches, including 29, negative values and larger
            // values, lands here and sends PREMIUM, the same as case 28.
            default:
                function1.invoke(premium);
                return unit;
        }
    }
}
