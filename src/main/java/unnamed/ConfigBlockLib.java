/*
 * One invoke casts its argument to a different type for each kind fixed at construction. The kinds
 * find a navigation graph's start destination, find a navigation controller tagged on a view, run
 * a held action, set navigation options, build an overscroll effect factory from composition
 * locals, read a held state, or build a plan. Kinds 9 to 12 throw. Kinds whose work is only a side
 * effect return Unit.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Unit;

/**
 * Library part of ConfigBlock (Navigation, Compose semantics, overscroll and layout lambdas R8
 * merged into it), moved here as it stood: kinds 0, 2, 3, 5 to 13, 26 and the default. Nothing in
 * the build reaches it.
 */
final class ConfigBlockLib {
    public final int kind;

    public ConfigBlockLib(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                NavigationDestination destination = (NavigationDestination) obj;
                // A null argument fails here with a NullPointerException.
                destination.getClass();
                Object startDestination = null;
                // Only a NavigationGraph has a start destination to look up; any other destination
                // gives null.
                if (destination instanceof NavigationGraph) {
                    NavigationGraph graph = (NavigationGraph) destination;
                    startDestination = graph.findNode(graph.impl.startDestinationId);
                }
                return startDestination;
            }
            case 2: {
                View view = (View) obj;
                view.getClass();
                // The tag can hold the controller directly or through a WeakReference; a cleared
                // reference or any other tag gives null.
                Object tag = view.getTag(com.beltalia.michael.weather.R.id.nav_controller_view_tag);
                NavigationController controller = null;
                if (tag instanceof WeakReference) {
                    controller = (NavigationController) ((WeakReference) tag).get();
                } else if (tag instanceof NavigationController) {
                    controller = (NavigationController) tag;
                }
                return controller;
            }
            case 3: {
                Action action = ((ActionHolder) obj).action;
                // The holder's action is optional: when it is null, nothing runs and Unit is still
                // returned.
                if (action != null) {
                    action.invoke();
                }
                return unit;
            }
            case 5: {
                OptionsBuilder options = (OptionsBuilder) obj;
                options.getClass();
                // Neither saves nor restores state, and launches single top.
                options.restoreState = false;
                options.saveState = false;
                options.launchSingleTop = true;
                return unit;
            }
            case 6:
                ((ObjectFactory) obj).getClass();
                return unit;
            case 7: {
                // Kinds 7 and 13 leave their argument untouched and return Unit.
                SemanticsScope scope = (SemanticsScope) obj;
                return unit;
            }
            case 8: {
                LocalValueScope scope = (LocalValueScope) obj;
                int mode = OverscrollDefaults.mode;
                Context context = (Context) scope.currentValueOf(AndroidLocals.context);
                ScreenDensity density = (ScreenDensity) scope.currentValueOf(UiLocals.density);
                OverscrollConfig config = (OverscrollConfig) scope.currentValueOf(OverscrollLocals.config);
                // Without an OverscrollConfig in scope the result is null; otherwise the factory
                // gets the current context, the density, and the config's glow colour and padding.
                return config != null ? new OverscrollEffectFactory(context, density, config.glowColor, config.drawPadding) : null;
            }
            case 9:
                // Kinds 9 to 12 throw the error that ErrorFactory builds from the argument.
                throw ErrorFactory.create(obj);
            case 10:
                throw ErrorFactory.create(obj);
            case 11:
                throw ErrorFactory.create(obj);
            case 12:
                throw ErrorFactory.create(obj);
            case 13: {
                PlaceableScope scope = (PlaceableScope) obj;
                return unit;
            }
            case 26: {
                StateHolder holder = (StateHolder) obj;
                holder.getClass();
                // Returns the holder's current state value.
                return holder.state.value;
            }
            default: {
                // Any kind not matched above treats its argument as a Plan and returns what it
                // builds.
                Plan plan = (Plan) obj;
                plan.getClass();
                return plan.build();
            }
        }
    }
}
