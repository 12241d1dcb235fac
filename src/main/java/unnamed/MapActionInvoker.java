/*
 * Wraps a stored no-argument function as a one-argument function. The id chosen at construction
 * decides how the argument and the function's result are combined. Each case casts the argument or
 * the result to the type it expects, so an id must be paired with a matching argument and
 * function, or a ClassCastException follows.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MapActionInvoker implements Function1 {
    public final int id;
    public final Function0 function;

    public MapActionInvoker(int i, Function0 function0) {
        this.id = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.function;
        switch (this.id) {
            case 0:
                ((FloatConsumer) obj).accept(((Number) function0.invoke()).floatValue());
                return unit;
            case 1:
                // Hands the supplied Color's packed value to DrawScope.h0 together with fixed
                // extra arguments.
                DrawScope.h0((DrawScope) obj, ((Color) function0.invoke()).packedValue, 0L, 0L, 0.0f, 126);
                return unit;
            case 2:
                // Builds a MapView from the supplied options and registers lifecycle callbacks on
                // the context. Both helpers are kept in the view's tag, an attach-state listener
                // wrapping the state listener is added, and the view itself is returned.
                Context context = (Context) obj;
                context.getClass();
                MapView mapView = new MapView(context, (GoogleMapOptions) function0.invoke());
                MapLifecycleCallbacks mapLifecycleCallbacks = new MapLifecycleCallbacks(mapView);
                context.registerComponentCallbacks(mapLifecycleCallbacks);
                MapStateListener mapStateListener = new MapStateListener(mapView);
                MapViewTag mapViewTag = new MapViewTag(mapLifecycleCallbacks, mapStateListener);
                mapView.setTag(mapViewTag);
                mapView.addOnAttachStateChangeListener(new MapAttachListener(mapStateListener));
                return mapView;
            case 3:
                function0.invoke();
                return unit;
            case 4:
                Object objInvoke = function0.invoke();
                // A NaN result becomes 0.0, so the progress info always gets a number, on a range
                // fixed at 0 to 1.
                Float f = (Float) (Float.isNaN(((Number) objInvoke).floatValue()) ? null : objInvoke);
                float fFloatValue = f != null ? f.floatValue() : 0.0f;
                SemanticsActions.d((SemanticsScope) obj, new ProgressBarRangeInfo(fFloatValue, 0, new FloatRange(0.0f, 1.0f)));
                return unit;
            case 5:
                ((SqlConnection) obj).getClass();
                return function0.invoke();
            case 6:
                function0.invoke();
                return unit;
            default:
                return (OffsetValue) function0.invoke();
        }
    }
}
