/*
 * Gathers static helpers of several unrelated kinds: generic-type resolution over
 * java.lang.reflect, serializer selection for runtime values, 4x4 float matrix math, Android
 * theme-attribute lookups, outline drawing, byte and range checks, and Compose composables for
 * text, headers, weather chips and location cards. The reflection helpers chain together:
 * resolveTypeVariable and getMapValueType ask resolveSupertype how a generic supertype is
 * parameterised from a context type, then substitute its variables. serializerOf and
 * serializerForCollection call each other to pick one serializer per element type. Each composable
 * follows the Compose runtime protocol: open a restart group, fold the changed masks into dirty
 * bits, emit or skip its nodes, then register a restart lambda with the same arguments.
 * AnnotatedText passes text that carries links or inline content on to ForecastSection.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.RemoteViews;

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.database.AppDatabase;
import com.beltalia.michael.weather.uiCompose.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Members R8 merged into WeatherUtils2 that no widget reaches: library members (Gson/Retrofit
 * type resolution, serializers, matrices, theme attributes, bitmaps, file deletion) and the
 * composables of screens not yet in the build (location card, forecast section, weather content),
 * moved here as they stood. Nothing in the build reaches them; not compiled (excluded-sources.txt).
 */
public abstract class WeatherUtils2Lib {

    /**
     * Alpha of 0.38 for disabled content; buttonColors applies the same factor through
     * ColorValue.copyWithAlpha.
     */
    public static final float DISABLED_ALPHA = 0.38F;
    public static final ColorHolder defaultHolder = new ColorHolder();
    public static final ModifierHolder primaryHolder = new ModifierHolder(new ContentLambda(6), false, -1393464584);
    public static final ModifierHolder secondaryHolder = new ModifierHolder(new ContentLambda(7), false, -1543925983);
    public static final ShapeHolder defaultShape = new ShapeHolder();
    public static final ColorRole PRIMARY_COLOR = ColorRole.Primary;
    public static final ColorRole ON_SURFACE_COLOR = ColorRole.OnSurface;
    /**
     * Each alias below copies another ColorRole field, so it holds the same enum constant as the
     * head of its chain; static initialisation runs top to bottom, and each alias reads a field
     * that is already assigned above it.
     */
    public static final ColorRole onSurfaceAlias = ON_SURFACE_COLOR;
    public static final ColorRole surfaceAlias = onSurfaceAlias;
    public static final ColorRole surfaceAliasTwo = surfaceAlias;
    public static final ColorRole surfaceAliasThree = surfaceAliasTwo;
    public static final ColorRole surfaceAliasFour = surfaceAliasThree;
    public static final ColorRole ERROR_COLOR = ColorRole.Error;
    public static final ColorRole surfaceAliasFive = surfaceAliasFour;
    public static final ColorRole errorAlias = ERROR_COLOR;
    public static final ColorRole ON_SURFACE_VARIANT_COLOR = ColorRole.OnSurfaceVariant;
    public static final ColorRole errorAliasTwo = errorAlias;
    public static final ColorRole errorAliasThree = errorAliasTwo;
    public static final ColorRole errorAliasFour = errorAliasThree;
    public static final ColorRole surfaceAliasSix = surfaceAliasFive;
    public static final ColorRole primaryAlias = PRIMARY_COLOR;
    public static final ColorRole variantAlias = ON_SURFACE_VARIANT_COLOR;
    public static final ColorRole primaryAliasTwo = primaryAlias;
    public static final ColorRole variantAliasTwo = variantAlias;
    public static final ColorRole variantAliasThree = variantAliasTwo;
    public static final ColorRole surfaceAliasSeven = surfaceAliasSix;
    public static final ColorRole variantAliasFour = variantAliasThree;
    public static final ColorRole variantAliasFive = variantAliasFour;
    public static final ColorRole variantAliasSix = variantAliasFive;
    public static final ColorRole variantAliasSeven = variantAliasSix;
    public static final ColorRole variantAliasEight = variantAliasSeven;
    public static final ColorRole OUTLINE_COLOR = ColorRole.Outline;
    public static final ColorRole outlineAlias = variantAliasEight;
    public static final ColorRole outlineAliasTwo = outlineAlias;
    /**
     * Shared zero-length array that resolveTypeVariable passes as the lower bounds of a rebuilt
     * extends-wildcard, so no new empty array is made per call.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];
    public static final FlagDefinition PAN_EXPERIMENT = new FlagDefinition("gads:pan:experiment_id", 4, 16, "");
    public static final SizedCache cacheSize = new SizedCache(20);

    /**
     * Finds how supertype is written in contextRawType's hierarchy and returns its generic form,
     * such as a ParameterizedType, so its arguments can be read. Example: for class Foo implements
     * Map<String, Integer>, resolveSupertype(Foo.class, Foo.class, Map.class) matches Map as Foo's
     * first interface and returns Map<String, Integer>. Context itself is returned when it already
     * is the target. Arguments in the result may still be type variables of some class on the
     * path; resolveTypeVariable substitutes them.
     */
    public static Type resolveSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
        if (supertype == contextRawType) {
            return context;
        }
        // Interfaces are searched only when the target is an interface. getInterfaces and
        // getGenericInterfaces list the implements clause in the same order, so index k pairs a
        // raw interface with its generic form.
        if (supertype.isInterface()) {
            Class<?>[] interfaces = contextRawType.getInterfaces();
            int length = interfaces.length;
            for (int k = 0; k < length; k++) {
                Class<?> candidate = interfaces[k];
                if (candidate == supertype) {
                    return contextRawType.getGenericInterfaces()[k];
                }
                // candidate is not the target but extends it, so the search continues from
                // candidate's generic form; the first such interface in declaration order wins.
                if (supertype.isAssignableFrom(candidate)) {
                    return resolveSupertype(contextRawType.getGenericInterfaces()[k], interfaces[k], supertype);
                }
            }
        }
        // An interface context has no class chain to walk. For a class, the loop climbs one
        // superclass per step and stops at Object, returning the generic superclass on an exact
        // hit or recursing as soon as a superclass extends the target.
        if (!contextRawType.isInterface()) {
            Class<?> superclass;
            for (Class<?> current = contextRawType; current != Object.class; current = superclass) {
                superclass = current.getSuperclass();
                if (superclass == supertype) {
                    return current.getGenericSuperclass();
                }
                if (supertype.isAssignableFrom(superclass)) {
                    return resolveSupertype(current.getGenericSuperclass(), superclass, supertype);
                }
            }
        }
        // The target was found on neither path, so the raw target class is returned; it carries no
        // arguments, and resolveTypeVariable then leaves that class's variables unresolved.
        return supertype;
    }

    /**
     * Reads the argument at index, replacing a wildcard by its first upper bound. Examples: for
     * List<? extends Number>, index 0 gives Number; for List<?> it gives Object. An index outside
     * [0, argument count) throws IllegalArgumentException, e.g. 'Index 2 not in range [0,1) for
     * java.util.List<java.lang.String>'.
     */
    public static Type getTypeArgument(int index, ParameterizedType type) {
        Type[] actualTypeArguments = type.getActualTypeArguments();
        if (index >= 0 && index < actualTypeArguments.length) {
            Type actualTypeArgument = actualTypeArguments[index];
            return ((actualTypeArgument instanceof WildcardType) ? ((WildcardType) actualTypeArgument).getUpperBounds()[0] : actualTypeArgument);
        }
        throw new IllegalArgumentException("Index " + index + " not in range [0," + actualTypeArguments.length + ") for " + type);
    }

    /**
     * Erases type to a Class: a Class is returned as is, a ParameterizedType gives its raw class,
     * a type variable gives Object, a wildcard erases its first upper bound, and a generic array
     * is rebuilt from its erased component. A null type throws NullPointerException with the
     * message 'type == null'; any other Type subtype goes to TypeChecks.failWithTypeMessage with
     * its runtime class name.
     */
    public static Class getRawType2(Type type) {
        Objects.requireNonNull(type, "type == null");
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType instanceof Class) {
                return (Class) rawType;
            }
            ImmutableGuard.throwAlways();
            return null;
        }
        if (type instanceof GenericArrayType) {
            // Example: List<String>[] erases its component to List, and a zero-length List[]
            // instance supplies List[].class; T[] gives Object[].class.
            return Array.newInstance(getRawType2(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            // A bare wildcard and a super-wildcard both report Object as their upper bound, so
            // they erase to Object; ? extends Number erases to Number.
            return getRawType2(((WildcardType) type).getUpperBounds()[0]);
        }
        TypeChecks.failWithTypeMessage(new StringBuilder("Expected a Class, ParameterizedType, or GenericArrayType, but <").append(type), "> is of type ", type.getClass().getName());
        return null;
    }

    /**
     * Returns the Map parameterisation as seen from context, with context's variables substituted
     * where the hierarchy allows. Example: for class Foo implements Map<String, Integer>, the
     * result is Map<String, Integer>, whose second argument is the value type. A contextRawType
     * that is not a Map goes to ImmutableGuard.throwAlways.
     */
    public static Type getMapValueType(Type context, Class<?> contextRawType) {
        if (Map.class.isAssignableFrom(contextRawType)) {
            return resolveTypeVariable(context, contextRawType, resolveSupertype(context, contextRawType, Map.class));
        }
        ImmutableGuard.throwAlways();
        return null;
    }

    /**
     * Picks a serializer from value's runtime shape. Null gives the nullable form of
     * FallbackSerializer. A List becomes a ContainerSerializer of kind 0, and a Set one of kind 2,
     * around the single element serializer from serializerForCollection. A Map combines key and
     * value serializers, and any other object uses its Kotlin class. The List test comes before
     * the Set test, so a value that is both takes kind 0.
     */
    public static final ValueSerializer serializerOf(Object value, SerializerRegistry module) {
        if (value == null) {
            return NullableSerializerHelper.nullable(FallbackSerializer.INSTANCE);
        } else if (value instanceof List) {
            ValueSerializer keSerializer = serializerForCollection((Collection) value, module);
            return new ContainerSerializer(keSerializer, 0);
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            // Arrays are not scanned; only the first element decides. A non-null first element
            // returns that element's own serializer directly, while an empty array or a null first
            // element gives a kind-0 container of FallbackSerializer.
            Object firstElem = array.length == 0 ? null : array[0];
            if (firstElem != null) {
                return serializerOf(firstElem, module);
            }
            FallbackSerializer elemSerializer = FallbackSerializer.INSTANCE;
            return new ContainerSerializer(elemSerializer, 0);
        } else if (value instanceof Set) {
            ValueSerializer keSerializer = serializerForCollection((Collection) value, module);
            return new ContainerSerializer(keSerializer, 2);
        } else if (value instanceof Map) {
            Map map = (Map) value;
            ValueSerializer keySerializer = serializerForCollection((Collection) map.keySet(), module);
            ValueSerializer valueSerializer = serializerForCollection(map.values(), module);
            return NullableSerializerHelper.map(keySerializer, valueSerializer);
        } else {
            Reflection.getOrCreateKotlinClass(value.getClass());
            // The runtime class, not a declared type, selects the serializer, so an instance of a
            // subclass is serialized by the subclass's serializer.
            return ParcelAndUiHelpers.serializerFor(Reflection.getOrCreateKotlinClass(value.getClass()));
        }
    }

    /**
     * Reports whether type still contains anything unresolved, recursing through type arguments
     * and array components. Example: Map<String, List<T>> returns true at T, and List<String>
     * returns false. Owner types of a ParameterizedType are not inspected. Null and unknown Type
     * kinds go to TypeChecks.failUnexpectedType, with 'null' given as the class name for null.
     */
    public static boolean hasTypeVariables(Type type) {
        if (type instanceof Class) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            Type[] result = ((ParameterizedType) type).getActualTypeArguments();
            for (Type t : result) {
                if (hasTypeVariables(t)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return hasTypeVariables(((GenericArrayType) type).getGenericComponentType());
        } else if (type instanceof TypeVariable) {
            return true;
        } else if (type instanceof WildcardType) {
            return true;
        } else {
            TypeChecks.failUnexpectedType("Expected a Class, ParameterizedType, or GenericArrayType, but <", type, "> is of type ", type == null ? "null" : type.getClass().getName());
        }
        return false;
    }

    /**
     * Inverts the 16-element matrix a into inv and returns true. It returns false when either
     * array has fewer than 16 entries or the determinant is exactly zero, and in both false cases
     * inv is not written. Entries beyond index 15 are ignored. Example: for the identity, only s0
     * and s11 are non-zero (both 1), det is 1, and inv receives the identity.
     */
    public static final boolean invertMatrix(float[] a, float[] inv) {
        if (a.length >= 16 && inv.length >= 16) {
            float m0 = a[0];
            float m1 = a[1];
            float m2 = a[2];
            float m3 = a[3];
            float m4 = a[4];
            float m5 = a[5];
            float m6 = a[6];
            float m7 = a[7];
            float m8 = a[8];
            float m9 = a[9];
            float m10 = a[10];
            float m11 = a[11];
            float m12 = a[12];
            float m13 = a[13];
            float m14 = a[14];
            float m15 = a[15];

            // s0..s5 are the six 2x2 determinants drawn from elements 0..7, one per pair of
            // columns, and s6..s11 those drawn from elements 8..15; pairing each with its
            // complementary-column partner expands the full determinant along the first two rows.
            float s0 = m0 * m5 - m1 * m4;
            float s1 = m0 * m6 - m2 * m4;
            float s2 = m0 * m7 - m3 * m4;
            float s3 = m1 * m6 - m2 * m5;
            float s4 = m1 * m7 - m3 * m5;
            float s5 = m2 * m7 - m3 * m6;
            float s6 = m8 * m13 - m9 * m12;
            float s7 = m8 * m14 - m10 * m12;
            float s8 = m8 * m15 - m11 * m12;
            float s9 = m9 * m14 - m10 * m13;
            float s10 = m9 * m15 - m11 * m13;
            float s11 = m10 * m15 - m11 * m14;

            float det = s5 * s6 + (s3 * s8 + (s2 * s9 + (s0 * s11 - s1 * s10)) - s4 * s7);
            // Only an exact 0 counts as singular: a determinant of 1e-30 still gives an invDet of
            // 1e30, and inv is written with correspondingly large values.
            if (det != 0.0F) {
                // Each output entry is a cofactor assembled from the shared minors, scaled by one
                // precomputed reciprocal instead of sixteen divisions.
                float invDet = 1.0F / det;
                inv[0] = (m7 * s9 + (m5 * s11 - m6 * s10)) * invDet;
                inv[1] = (m2 * s10 + -m1 * s11 - m3 * s9) * invDet;
                inv[2] = (m15 * s3 + (m13 * s5 - m14 * s4)) * invDet;
                inv[3] = (m10 * s4 + -m9 * s5 - m11 * s3) * invDet;
                float negM4 = -m4;
                inv[4] = (m6 * s8 + negM4 * s11 - m7 * s7) * invDet;
                inv[5] = (m3 * s7 + (s11 * m0 - m2 * s8)) * invDet;
                float negM12 = -m12;
                inv[6] = (m14 * s2 + negM12 * s5 - m15 * s1) * invDet;
                inv[7] = (m11 * s1 + (s5 * m8 - m10 * s2)) * invDet;
                inv[8] = (m7 * s6 + (m4 * s10 - m5 * s8)) * invDet;
                inv[9] = (s8 * m1 + -m0 * s10 - m3 * s6) * invDet;
                inv[10] = (m15 * s0 + (m12 * s4 - m13 * s2)) * invDet;
                inv[11] = (s2 * m9 + -m8 * s4 - m11 * s0) * invDet;
                inv[12] = (m5 * s7 + negM4 * s9 - m6 * s6) * invDet;
                inv[13] = (m2 * s6 + (m0 * s9 - m1 * s7)) * invDet;
                inv[14] = (m13 * s1 + negM12 * s3 - m14 * s0) * invDet;
                inv[15] = (m10 * s0 + (m8 * s3 - m9 * s1)) * invDet;
            }
            return !(det == 0.0F);
        }
        return false;
    }

    /**
     * Linear scan using Class.isInstance; it stops at the first match and returns false for an
     * empty array.
     */
    public static boolean hasAnnotation(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation ann : annotations) {
            if (cls.isInstance(ann)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the optional bound value of the DisableFragmentGetContextFix flag from
     * FlagSet.INSTANCE. More than one binding fails checkState with the message shown. No binding
     * returns true, and a single binding returns that element cast to Boolean, so a non-Boolean
     * element throws ClassCastException.
     */
    public static boolean isFragmentContextFixDisabled(Context ctx) {
        EntryPointAccessor.getEntryPoint(ctx, ComponentEntryPoint.class);
        int defaultValue = FlagDefaults.DEFAULT_VALUE;
        FlagSet flagSelector = FlagSet.INSTANCE;
        WeatherUiUtils.checkState(flagSelector.count <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flagSelector.isEmpty()) {
            return true;
        }
        return (Boolean) flagSelector.iterator().next();
    }

    /**
     * Measures one child per link annotation and pairs each placeable with a block giving its
     * offset. When shouldMeasureLinks returns false, nothing is measured and the result is null.
     * Otherwise the list holds one Pair per measurable, in input order. Each measurable's parent
     * data must be a LinkParentData, or the cast throws.
     */
    public static final ArrayList buildPairs(List measurables, Function0 shouldMeasureLinks) {
        if ((Boolean) shouldMeasureLinks.invoke()) {
            ArrayList result = new ArrayList<>(measurables.size());
            int size = measurables.size();
            for (int index = 0; index < size; index++) {
                MeasurableItem measurable = (MeasurableItem) measurables.get(index);
                Object parentData = measurable.getParentData();
                LinkInfo link = ((LinkParentData) parentData).link;
                LinkScope scope = (LinkScope) link.scope;
                AnnotationRange range = (AnnotationRange) link.range;
                LayoutResult layoutResult = (LayoutResult) scope.layoutResultState.getValue();
                MeasureSpec spec;
                // Before the text has a layout, or when the link's range falls outside it, the
                // child is measured at 0x0 with an EmptyOffsetLambda as its offset block.
                if (layoutResult == null) {
                    spec = new MeasureSpec(0, 0, new EmptyOffsetLambda(6));
                } else {
                    AnnotationRange visibleRange = LinkScope.rangeInLayout(range, layoutResult);
                    if (visibleRange == null) {
                        spec = new MeasureSpec(0, 0, new EmptyOffsetLambda(7));
                    } else {
                        // The child is sized to the bounding box of the link's text path. Example:
                        // bounds left 10, top 5, right 40, bottom 25 give a 30x20 child, and
                        // BoundsOffsetLambda keeps those bounds for placement.
                        IntBounds bounds = Layouts.toIntBounds(layoutResult.getPathForRange(visibleRange.start, visibleRange.end).getBounds());
                        int boundsWidth = bounds.right - bounds.left;
                        int boundsHeight = bounds.bottom - bounds.top;
                        spec = new MeasureSpec(boundsWidth, boundsHeight, new BoundsOffsetLambda(bounds, 19));
                    }
                }
                int width = spec.width;
                int height = spec.height;
                // Minimum and maximum are equal in each dimension, so the child gets exactly the
                // computed size.
                PlacedItem placed = measurable.measure(ConstraintHelpers.create(width, width, height, height));
                result.add(new Pair(placed, (Function0) spec.offsetBlock));
            }
            return result;
        }
        return null;
    }

    /**
     * Formats message with args first, then appends the declaring class's simple name and the
     * method name on a new line, and wraps cause, which may be null. Example: message 'Bad %s',
     * args {'x'} and method Api.get give 'Bad x\n    for method Api.get'.
     */
    public static IllegalArgumentException methodError(Method method, Exception cause, String message, Object... args) {
        message = String.format(message, args);
        return new IllegalArgumentException(new StringBuilder(message)
                .append("\n    for method ").append(method.getDeclaringClass().getSimpleName())
                .append(".").append(method.getName()).toString(), cause);
    }

    /**
     * p is zero-based while the label is one-based: p = 0 appends ' (parameter #1)'. The suffix
     * joins message before String.format runs, so it becomes part of the format pattern.
     */
    public static IllegalArgumentException parameterError(
            Method method, int p, String message, Object... args) {
        return methodError(method, null, new StringBuilder(message)
                .append(" (parameter #").append(p + 1).append(")").toString(), args);
    }

    public static IllegalArgumentException parameterErrorWithCause(
            Method method, Exception cause, int p, String message, Object... args) {
        return methodError(method, cause, new StringBuilder(message)
                .append(" (parameter #").append(p + 1).append(")").toString(), args);
    }

    /**
     * Chains a ClickableNode carrying onClick after sw's existing elements.
     */
    public static Modifier withClickable(Modifier sw, ClickHandler onClick) {
        return sw.then(new ClickableNode(onClick));
    }

    /** Stores other × matrix into matrix. */
    public static final void multiplyMatrices(float[] matrix, float[] other) {
        // Every product goes into a local before any write, because matrix is both an input and
        // the output; writing matrix[0] early would corrupt the later dot products that read
        // column 0. Element [r*4+c] of the result is dotRowColumn(other, r, matrix, c).
        float a0 = dotRowColumn(other, 0, matrix, 0);
        float a1 = dotRowColumn(other, 0, matrix, 1);
        float a2 = dotRowColumn(other, 0, matrix, 2);
        float a3 = dotRowColumn(other, 0, matrix, 3);
        float b0 = dotRowColumn(other, 1, matrix, 0);
        float b1 = dotRowColumn(other, 1, matrix, 1);
        float b2 = dotRowColumn(other, 1, matrix, 2);
        float b3 = dotRowColumn(other, 1, matrix, 3);
        float c0 = dotRowColumn(other, 2, matrix, 0);
        float c1 = dotRowColumn(other, 2, matrix, 1);
        float c2 = dotRowColumn(other, 2, matrix, 2);
        float c3 = dotRowColumn(other, 2, matrix, 3);
        float d0 = dotRowColumn(other, 3, matrix, 0);
        float d1 = dotRowColumn(other, 3, matrix, 1);
        float d2 = dotRowColumn(other, 3, matrix, 2);
        float d3 = dotRowColumn(other, 3, matrix, 3);
        matrix[0] = a0;
        matrix[1] = a1;
        matrix[2] = a2;
        matrix[3] = a3;
        matrix[4] = b0;
        matrix[5] = b1;
        matrix[6] = b2;
        matrix[7] = b3;
        matrix[8] = c0;
        matrix[9] = c1;
        matrix[10] = c2;
        matrix[11] = c3;
        matrix[12] = d0;
        matrix[13] = d1;
        matrix[14] = d2;
        matrix[15] = d3;
    }

    /**
     * Resolves attrRes against context's current theme and gives null when the theme does not
     * define it.
     */
    public static TypedValue resolveThemeAttr(Context context, int attrRes) {
        Resources.Theme theme = context.getTheme();
        return resolveTypedValue(theme, attrRes);
    }

    public static TypedValue resolveTypedValue(Resources.Theme theme, int attrRes) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute is asked to follow references, so an attribute that points at another
        // attribute or a resource yields the final value; a false return turns into null and the
        // TypedValue is dropped.
        return (theme.resolveAttribute(attrRes, typedValue, true) ? typedValue : null);
    }

    /**
     * Substitutes type variables in toResolve with the arguments that context gives their
     * declaring classes, recursing into arrays, parameterized types and wildcards. Unchanged parts
     * keep their identity, so callers can compare with ==. Example: for class Foo implements
     * Map<String, Integer> and toResolve = Map's K, the declaring class Map is found through
     * resolveSupertype as Map<String, Integer>, K is parameter 0, and String is returned. A
     * variable declared by a method, or by a class reached only raw, comes back unchanged.
     */
    public static Type resolveTypeVariable(Type context, Class<?> contextRawType, Type toResolve) {
        int index;
        while (true) {
            // index is reset on each pass; both the variable lookup and the ParameterizedType
            // argument loop below rely on it starting at 0.
            index = 0;
            if (!(toResolve instanceof TypeVariable)) {
                break;
            }
            TypeVariable typeVariable = (TypeVariable) toResolve;
            GenericDeclaration declaration = typeVariable.getGenericDeclaration();
            // Variables declared by a method or constructor have no class owner, so they take the
            // unresolved path and are returned as they are.
            Class ownerClass = declaration instanceof Class ? (Class) declaration : null;
            Type resolved;
            resolve: {
                if (ownerClass != null) {
                    Type ownerType = resolveSupertype(context, contextRawType, ownerClass);
                    if (ownerType instanceof ParameterizedType) {
                        TypeVariable[] typeVariables = ownerClass.getTypeParameters();
                        for (; index < typeVariables.length; index++) {
                            if (typeVariable.equals(typeVariables[index])) {
                                // The argument at the variable's position in the owner's
                                // declaration is taken; it may be another variable, which the next
                                // pass tries to resolve.
                                resolved = ((ParameterizedType) ownerType).getActualTypeArguments()[index];
                                break resolve;
                            }
                        }
                        // The variable was not among its own declaring class's parameters;
                        // TypeChecks.failTypeVariable handles that case.
                        TypeChecks.failTypeVariable();
                        return null;
                    }
                }
                resolved = typeVariable;
            }
            // Returned unchanged, which also ends the loop when substitution cannot progress.
            if (resolved == typeVariable) {
                return resolved;
            }
            // Example: for class Foo<V> implements Map<String, V> with context Foo<Long>, Map's V
            // first becomes Foo's V, and the next pass turns that into Long. With the raw
            // Foo.class as context, the second pass finds no ParameterizedType and returns Foo's
            // V.
            toResolve = resolved;
        }
        if (toResolve instanceof Class) {
            Class original = (Class) toResolve;
            // A plain Class array has a Class component, which resolves to itself, so original is
            // returned.
            if (original.isArray()) {
                Class componentType = original.getComponentType();
                Type newComponentType = resolveTypeVariable(context, contextRawType, componentType);
                if (componentType == newComponentType) {
                    return original;
                }
                return new GenericArrayTypeImpl(newComponentType);
            }
        }
        if (toResolve instanceof GenericArrayType) {
            GenericArrayType original = (GenericArrayType) toResolve;
            Type componentType = original.getGenericComponentType();
            Type newComponentType = resolveTypeVariable(context, contextRawType, componentType);
            if (componentType == newComponentType) {
                return original;
            }
            return new GenericArrayTypeImpl(newComponentType);
        }
        // Owner and arguments are resolved independently; a new ParameterizedTypeImpl is built
        // only if one of them changed, and otherwise original is returned with its identity.
        if (toResolve instanceof ParameterizedType) {
            ParameterizedType original = (ParameterizedType) toResolve;
            Type ownerType = original.getOwnerType();
            Type newOwnerType = resolveTypeVariable(context, contextRawType, ownerType);
            boolean changed = newOwnerType != ownerType;
            Type[] args = original.getActualTypeArguments();
            int length = args.length;
            for (; index < length; index++) {
                Type resolvedArg = resolveTypeVariable(context, contextRawType, args[index]);
                if (resolvedArg != args[index]) {
                    if (!changed) {
                        args = (Type[]) args.clone();
                        changed = true;
                    }
                    args[index] = resolvedArg;
                }
            }
            if (changed) {
                return new ParameterizedTypeImpl(newOwnerType, original.getRawType(), args);
            }
            return original;
        }
        if (toResolve instanceof WildcardType) {
            WildcardType original = (WildcardType) toResolve;
            Type[] originalLowerBound = original.getLowerBounds();
            Type[] originalUpperBound = original.getUpperBounds();
            // The super-wildcard form is checked first: a changed lower bound gives a
            // super-wildcard on the new bound with Object as upper bound. Otherwise a single
            // changed upper bound gives ? extends the new bound, with no lower bounds. An
            // unchanged wildcard falls through and is returned as is.
            if (originalLowerBound.length == 1) {
                Type lowerBound = resolveTypeVariable(context, contextRawType, originalLowerBound[0]);
                if (lowerBound != originalLowerBound[0]) {
                    return new WildcardTypeImpl(new Type[]{Object.class}, new Type[]{lowerBound});
                }
            } else if (originalUpperBound.length == 1) {
                Type upperBound = resolveTypeVariable(context, contextRawType, originalUpperBound[0]);
                if (upperBound != originalUpperBound[0]) {
                    return new WildcardTypeImpl(new Type[]{upperBound}, EMPTY_TYPES);
                }
            }
        }
        return toResolve;
    }

    /**
     * Only a boolean-typed value counts; a missing attribute or any other type yields
     * defaultValue, and a boolean yields data != 0.
     */
    public static boolean getThemeBoolean(Resources.Theme theme, int attrRes, boolean defaultValue) {
        TypedValue value = resolveTypedValue(theme, attrRes);
        return (value == null || value.type != TypedValue.TYPE_INT_BOOLEAN ? defaultValue : value.data != 0);
    }

    /**
     * Only an attribute typed as a decimal integer counts; a missing one, or any other type such
     * as a hex-typed integer, yields defaultValue.
     */
    public static int getThemeInt(Context context, int attrRes, int defaultValue) {
        TypedValue value = resolveTypedValue(context.getTheme(), attrRes);
        return ((value != null && value.type == TypedValue.TYPE_INT_DEC) ? value.data : defaultValue);
    }

    /**
     * Reads the minTouchTargetSize theme attribute as a dimension in pixels, falling back to the
     * mtrl_min_touch_target_size dimen when the theme lacks it or gives another type. Either way
     * the int cast truncates toward zero, so 47.9 px becomes 47.
     */
    public static int getMinTouchTargetSize(Context context) {
        Resources.Theme theme = context.getTheme();
        float minTouchTargetSize;
        TypedValue touchTargetSize = resolveTypedValue(theme, R.attr.minTouchTargetSize);
        // Type 5 is TypedValue.TYPE_DIMENSION; getDimension converts the packed value with the
        // theme's display metrics.
        if (touchTargetSize != null && touchTargetSize.type == 5) {
            minTouchTargetSize = touchTargetSize.getDimension(theme.getResources().getDisplayMetrics());
        } else {
            minTouchTargetSize = Float.NaN;
        }

        // NaN marks that no usable attribute was found, so one branch serves both the missing case
        // and the wrong-type case.
        if (Float.isNaN(minTouchTargetSize)) {
            return (int) context.getResources().getDimension(R.dimen.mtrl_min_touch_target_size);
        } else {
            return (int) minTouchTargetSize;
        }
    }

    /**
     * Returns the resolved attribute, or logs a formatted message naming elementName and the
     * attribute's resource name and returns null, so callers must handle null. getResourceName
     * throws Resources.NotFoundException when attr is not a valid resource id.
     */
    public static TypedValue getRequiredThemeAttr(int attr, Context context, String elementName) {
        TypedValue attrResIdValue = resolveThemeAttr(context, attr);
        if (attrResIdValue != null) {
            return attrResIdValue;
        }
        ThemeLogger.logFormatted("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                new Object[]{elementName, context.getResources().getResourceName(attr)});
        return null;
    }

    /**
     * The view's canonical class name appears in the message as the element that needs the
     * attribute; it is null for anonymous or local view classes.
     */
    public static TypedValue getRequiredThemeAttrForView(View view, int attr) {
        return getRequiredThemeAttr(attr, view.getContext(), view.getClass().getCanonicalName());
    }

    /**
     * Builds sw followed by an alignment chosen by orientation (VERTICAL for
     * ScrollOrientation.Vertical, HORIZONTAL otherwise) and then a ScrollableLayoutContent that
     * receives all the scrolling inputs; the trailing false argument is fixed for every call.
     */
    public static final Modifier buildScrollableLayout(Modifier sw, GestureController controller, ScrollOrientation orientation, Theme theme, boolean enabled, Density2 density, SuspendAction interactionSource, ScrollPosition scrollPosition) {
        ScrollOrientation vertical = ScrollOrientation.Vertical;
        Modifier.Companion empty = Modifier.Companion;
        Modifier alignStart = orientation == vertical ? AlignmentAlias.alignTo(empty, ScrollAlignments.VERTICAL) : AlignmentAlias.alignTo(empty, ScrollAlignments.HORIZONTAL);
        ScrollableLayoutContent scrollableLayoutContent = new ScrollableLayoutContent(scrollPosition, density, interactionSource, orientation, theme, controller, enabled, false);
        return sw.then(alignStart).then(scrollableLayoutContent);
    }

    /**
     * Chooses a serializer for a declared property. When the Kotlin type has type arguments,
     * ParcelAndUiHelpers.typeOf may supply one, which is returned as is. Otherwise, or when that
     * yields null, the class serializer is used, wrapped as nullable if the type is marked
     * nullable. Without a Kotlin type, only the class is used.
     */
    public static final ValueSerializer serializerOfProperty(SerializerRegistry module, SerializedTypeInfo typeInfo) {
        KClass kClass = typeInfo.type;
        KType kType = typeInfo.kotlinType;
        if (kType != null) {
            ValueSerializer contextual;
            if (kType.getArguments().isEmpty()) {
                contextual = null;
            } else {
                contextual = ParcelAndUiHelpers.typeOf(module, kType, false);
            }
            if (contextual != null) {
                return contextual;
            }
        }
        ValueSerializer serializer = ParcelAndUiHelpers.serializerFor(kClass);
        return ((kType != null && kType.isMarkedNullable()) ? NullableSerializerHelper.nullable(serializer) : serializer);
    }

    /**
     * Emits styled text. Text with neither inline-content annotations nor link annotations gets a
     * single layout node directly. Otherwise the text is held in remembered state, and
     * ForecastSection handles the layout, links and inline content. minLines and maxLines are
     * validated first, and a non-null inspector local goes to ImmutableGuard.failUnsupported and
     * returns without emitting.
     */
    public static final void AnnotatedText(StyledText text, Modifier modifier, TextAppearance style, Function1 onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, Composer composer, int changed, int changed1) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(-1343466571);
        int dirty;
        // Each parameter owns a three-bit slot in changed. When the caller left a slot's low bits
        // at 0, the composer is asked and 4 (different) or 2 (same) is stored, scaled to the slot:
        // text uses mask 0x6, modifier stores 32 or 16 under 0x30, style 256 or 128 under 0x180,
        // and so on.
        if ((changed & 6) == 0) {
            dirty = (impl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(style) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changedInstance(onTextLayout) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(overflow) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.changed(softWrap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changed(maxLines) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= impl.changed(minLines) ? 8388608 : 4194304;
        }
        // inlineContent fills the ninth slot, and 0x30000000 marks the tenth slot static (both low
        // bits set) without asking the composer, so that slot never forces a recomposition.
        int dirtyAll = ((0x6000000 & changed) == 0 ? dirty | (impl.changedInstance(inlineContent) ? 67108864 : 33554432) : dirty) | 0x30000000;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (((changed1 & 8) == 0 ? impl.changed(null) : impl.changedInstance(null)) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Mask 0x12492493 picks the force bit 0 and the 'same' bit of every slot; 306783378
        // (0x12492492) means every slot is 'same' or static and the force bit is clear. The body
        // is skipped only when that exact pattern holds and the first slot of the second mask is
        // also 'same' (dirty1 & 3 == 2).
        if (impl.shouldExecute((dirtyAll & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirtyAll & 1)) {
            TextValidation.validateMinMaxLines(minLines, maxLines);
            if (impl.consume(DebugLocals.INSPECTOR) != null) {
                ImmutableGuard.failUnsupported();
                return;
            }
            impl.startReplaceGroup(1588759409);
            impl.endReplaceGroup();
            Pair inlineDefaults = InlineContent.EMPTY_PAIR;
            int length = text.text.length();
            List annotations = text.annotations;
            boolean hasInline;
            // hasInline becomes true at the first annotation whose item is an InlineMarker, whose
            // tag is the inline-content tag and whose range intersects [0, length); the labelled
            // block lets the loop jump past the false assignment.
            search: {
                if (annotations != null) {
                    int size = annotations.size();
                    for (int index = 0; index < size; index++) {
                        AnnotationRange range = (AnnotationRange) annotations.get(index);
                        if (range.item instanceof InlineMarker && ("androidx.compose.foundation.text.inlineContent".equals(range.tag)
                                && RangeUtils.intersects(0, length, range.start, range.end))) {
                            hasInline = true;
                            break search;
                        }
                    }
                }
                hasInline = false;
            }
            boolean hasLinks = EntryPointAccessor.hasLinkAnnotations(text);
            FontResolver fontResolver = (FontResolver) impl.consume(UiLocals.FONT_RESOLVER);
            // Plain path: with no inline content and no links, no state is remembered, and the
            // text node modifier is built directly with no placeholders or callbacks.
            if (!hasInline && !hasLinks) {
                impl.startReplaceGroup(1589006262);
                TextPrefetch.warmUp(text, style, fontResolver, null, impl);
                Modifier nodeModifier = textModifier(modifier, text, style, onTextLayout, overflow, softWrap, maxLines, minLines, fontResolver, null, null, null);
                TextMeasurePolicy policy = TextMeasurePolicy.INSTANCE;
                // Node emission: on first composition (inserting) the composer creates the node
                // from the factory, and later passes reuse it. The measure policy, locals,
                // modifier and key hash are then each set only if they differ from the stored
                // value.
                int hashCode = Long.hashCode(impl.getCompoundKeyHash());
                Modifier materialized = ComposedModifierKt.materializeModifier(impl, nodeModifier);
                CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                impl.startReusableNode();
                if (impl.getInserting()) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.updateIfChanged(impl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeUpdater.updateIfChanged(impl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                ComposeUpdater.updateIfChanged(impl, materialized, ComposeUiNode.Companion.getSetModifier());
                ComposeUpdater.updateIfChanged(impl, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                impl.endNode();
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(1590022070);
                // (dirtyAll & 0xe) == 4 means the text slot is 'different', so the state is
                // recreated around the new text; otherwise the remembered state object is kept.
                boolean textChanged = (dirtyAll & 0xe) == 4;
                Object remembered = impl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (textChanged || remembered == empty) {
                    remembered = ComposeUtils.mutableStateOf(text);
                    impl.updateRememberedValue(remembered);
                }
                MutableValue textState = (MutableValue) remembered;
                StyledText currentText = (StyledText) textState.getValue();
                // The setter is remembered and keyed on the state object, so a new state gets a
                // new setter, while an unchanged state reuses the same lambda instance.
                boolean stateChanged = impl.changed(textState);
                Object setter = impl.rememberedValue();
                if (stateChanged || setter == empty) {
                    setter = new StateSetterLambda(textState, 2);
                    impl.updateRememberedValue(setter);
                }
                Function1 onTextUpdate = (Function1) setter;
                // The shifts move each argument's slot from this method's parameter order to
                // ForecastSection's, e.g. modifier moves from slot 1 to slot 0 through dirtyAll >>
                // 3, so the callee can skip based on what is already known here.
                int shifted = dirtyAll << 6;
                ForecastSection(modifier, currentText, onTextLayout, hasInline, inlineContent, style, overflow, softWrap, maxLines, minLines, fontResolver, onTextUpdate, impl,
                        dirtyAll >> 3 & 0x38e | dirtyAll >> 12 & 0xe000 | dirtyAll << 9 & 0x70000 | 0x380000 & shifted | 0x1c00000 & shifted
                        | 0xe000000 & shifted | shifted & 0x70000000, dirtyAll >> 21 & 0x380 | 0xe000 & dirty1 << 12);
                impl.endReplaceGroup();
            }
        } else {
            impl.skipToGroupEnd();
        }
        // A non-null scope lets the runtime restart this function alone; AnnotatedTextRestart
        // receives the same arguments and the original masks.
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AnnotatedTextRestart(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent, changed, changed1));
        }
    }

    /**
     * Emits plain string text, first offering a background layout prefetch. Bits of defaults mark
     * omitted arguments: 0x10 for overflow, 0x20 for softWrap and 0x80 for minLines, while 8 and
     * 0x200 cover slots that are fed null. When the body runs, omitted arguments become overflow
     * 1, softWrap true and minLines 1 before validation.
     */
    public static final void prefetchText(String text, Modifier modifier, TextAppearance style, int overflow, boolean softWrap, int maxLines, int minLines, Composer composer, int changed, int defaults) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(-1040751001);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(style) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= impl.changedInstance(null) ? 2048 : 1024;
        }
        int overflowDefault = defaults & 0x10;
        if (overflowDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(overflow) ? 16384 : 8192;
        }
        int softWrapDefault = defaults & 0x20;
        if (softWrapDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= impl.changed(softWrap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changed(maxLines) ? 1048576 : 524288;
        }
        int minLinesDefault = defaults & 0x80;
        if (minLinesDefault != 0) {
            dirty |= 0xc00000;
        } else if ((0xc00000 & changed) == 0) {
            dirty |= impl.changed(minLines) ? 8388608 : 4194304;
        }
        // 0x6000000 marks the ninth slot static without asking the composer; with defaults bit
        // 0x200 set, the tenth slot is marked static too.
        int dirtyAll = 0x6000000 | dirty;
        if ((defaults & 0x200) != 0) {
            dirtyAll = dirty | 0x36000000;
        } else if ((0x30000000 & changed) == 0) {
            dirtyAll |= ((0x40000000 & changed) == 0 ? impl.changed(null) : impl.changedInstance(null)) ? 536870912 : 268435456;
        }
        // The body is skipped only when every slot is 'same' or static and the force bit is clear.
        if (impl.shouldExecute((0x12492493 & dirtyAll) != 306783378, dirtyAll & 1)) {
            // Omitted values are replaced only in the executing branch. The reassigned locals then
            // reach PrefetchTextRestart, so a restart sees the resolved values together with the
            // same defaults mask.
            if (overflowDefault != 0) {
                overflow = 1;
            }
            if (softWrapDefault != 0) {
                softWrap = true;
            }
            if (minLinesDefault != 0) {
                minLines = 1;
            }
            TextValidation.validateMinMaxLines(minLines, maxLines);
            if (impl.consume(DebugLocals.INSPECTOR) != null) {
                ImmutableGuard.failUnsupported();
                return;
            }
            impl.startReplaceGroup(356914239);
            impl.endReplaceGroup();
            FontResolver fontResolver = (FontResolver) impl.consume(UiLocals.FONT_RESOLVER);
            Executor executor = (Executor) impl.consume(TextPrefetch.EXECUTOR);
            // Prefetch runs only when an executor is provided through TextPrefetch.EXECUTOR and
            // TextPrefetch.shouldPrefetch accepts the text length; the task captures the style,
            // direction, text, density and font resolver as they are now.
            if (executor != null && TextPrefetch.shouldPrefetch(text.length())) {
                impl.startReplaceGroup(1254298614);
                TextDirection direction = (TextDirection) impl.consume(UiLocals.DIRECTION);
                DensityInfo density = (DensityInfo) impl.consume(UiLocals.DENSITY);
                try {
                    executor.execute(new PrefetchTask(style, direction, text, density, fontResolver, 0));
                } catch (RejectedExecutionException e) {
                    // prefetching is best effort
                }
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(1255914055);
                impl.endReplaceGroup();
            }
            impl.startReplaceGroup(357875859);
            impl.endReplaceGroup();
            // The node's modifier chain ends with a SimpleTextElement that holds the string and
            // the resolved layout options.
            Modifier nodeModifier = modifier.then(new SimpleTextElement(text, style, fontResolver, overflow, softWrap, maxLines, minLines));
            TextMeasurePolicy policy = TextMeasurePolicy.INSTANCE;
            int hashCode = Long.hashCode(impl.getCompoundKeyHash());
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, nodeModifier);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeUpdater.updateIfChanged(impl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(impl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(impl, materialized, ComposeUiNode.Companion.getSetModifier());
            ComposeUpdater.updateIfChanged(impl, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            impl.endNode();
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PrefetchTextRestart(text, modifier, style, overflow, softWrap, maxLines, minLines, changed, defaults));
        }
    }

    /** Packs the rectangle's width and height into one long. */
    public static final long rectSize(FloatRect rect) {
        // Packs width into the high 32 bits and height into the low 32 bits as raw float bits;
        // masking height with 0xffffffffL keeps a negative height's sign bit from filling the high
        // half. Example: a 2x1 rect gives 0x40000000_3F800000.
        float width = rect.right - rect.left;
        float height = rect.bottom - rect.top;
        long widthBits = Float.floatToRawIntBits(width);
        return Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
    }

    /**
     * Wraps content in a box that handles drag gestures on state while state is enabled. The skip
     * test (dirty & 0x13) != 18 looks at the force bit and the 'same' bits of the state and
     * content slots.
     */
    public static final void renderState(VisibilitySource state, ModifierHolder content, Composer composer, int changed) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(1533506138);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changedInstance(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changedInstance(content) ? 32 : 16;
        }
        if (impl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            impl.startReplaceGroup(-885604480);
            // A disabled state gets Modifier.Companion, so no drag handling is attached. "dirty & 0x70"
            // passes the content slot through at the same position.
            ColorAndBoxUtils.contentBox(!state.isEnabled() ? Modifier.Companion
                    : ComposeUtils.gestureModifier(GestureUtils.detect(new DragStartLambda(state, null, 0)), state.gestureKey, new DragLambda(state, null, 3), new DragEndLambda(state, null, 0),
                    new DragCancelLambda(state, 2)), content, impl, dirty & 0x70);
            impl.endReplaceGroup();
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RenderStateRestart(state, content, changed, 0));
        }
    }

    /**
     * Wraps every text-layout input in one TextNodeElement and chains it after sw; the
     * Modifier.Companion in between adds no element. placeholders, onPlaceholderLayout and
     * onTextUpdate may be null, which is what AnnotatedText's plain path passes.
     */
    public static final Modifier textModifier(Modifier sw, StyledText text, TextAppearance style, Function1 onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, FontResolver fontResolver, List placeholders, Function1 onPlaceholderLayout, Function1 onTextUpdate) {
        TextNodeElement element = new TextNodeElement(text, style, fontResolver, onTextLayout, overflow, softWrap, maxLines, minLines, placeholders, onPlaceholderLayout, onTextUpdate);
        return sw.then(Modifier.Companion).then(element);
    }

    /**
     * Copies the eight values into one array in argument order; how they map to corners is decided
     * by CornerValues.
     */
    public static final CornerValues cornerValues(float v1, float v2, float v3, float v4, float v5, float v6, float v7, float v8) {
        return new CornerValues(new float[]{v1, v2, v3, v4, v5, v6, v7, v8});
    }

    /**
     * Rethrows errors that a caller must not swallow: VirtualMachineError (such as
     * OutOfMemoryError), ThreadDeath and LinkageError. Any other throwable, ordinary exceptions
     * included, returns normally so the caller can handle it.
     */
    public static void throwIfFatal(Throwable e) {
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }
        if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        }
        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }

    /**
     * Shows a location's map card inside a surface. The surface fills the width, takes its height
     * from the map_height_home dimen and gets horizontal padding from the theme's padding local. A
     * null place emits nothing: the restart group closes early and an EmptyLocationRestart is
     * registered instead of the usual restart. The card's content is a remembered composable
     * lambda that receives place, forecast, historyTiles, onClick and weather.
     */
    public static final void LocationCard(Place place, PrecipitationState weather, List forecast, RainbowTileCache historyTiles, Modifier sw, Function0 onClick, Composer composer, int changed) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(1449031035);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(place) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changedInstance(weather) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(forecast) ? 256 : 128;
        }
        // 0x6000 marks the modifier slot static, so sw never affects skipping.
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | (impl.changedInstance(historyTiles) ? 2048 : 1024) : dirty) | 0x6000;
        if ((0x30000 & changed) == 0) {
            dirtyAll |= impl.changedInstance(onClick) ? 131072 : 65536;
        }
        Modifier usedModifier;
        // 0x12493 covers the force bit and the 'same' bits of the six slots; 74898 (0x12492) is
        // the skip pattern.
        if (impl.shouldExecute((0x12493 & dirtyAll) != 74898, dirtyAll & 1)) {
            if (place == null) {
                ScopeUpdateScope scope = impl.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new EmptyLocationRestart(place, weather, forecast, historyTiles, onClick, changed));
                    return;
                }
                return;
            }
            float horizontalPadding = ((Paddings) impl.consume(AppLocals.PADDING)).horizontal;
            Modifier.Companion empty = Modifier.Companion;
            WidgetUiUtils.surface(SizeModifiers.fillWidth(SizeModifiers.height(WidgetUiUtils.paddingSymmetric(empty, horizontalPadding, 0.0F, 2), ComposeUtils.dimensionResource(R.dimen.map_height_home, impl)), 1.0F), 0L, false, null,
                    BrushHolder.composableLambda(-1220818672, new LocationCardLambda(place, forecast, historyTiles, onClick, weather), impl), impl, 24576, 14);
            // When the body runs, the restart lambda receives Modifier.Companion rather than sw;
            // when the body is skipped, it receives sw.
            usedModifier = empty;
        } else {
            impl.skipToGroupEnd();
            usedModifier = sw;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndexedRestartLambda(place, weather, forecast, historyTiles, usedModifier, onClick, changed, 3));
        }
    }

    /**
     * Maps 0 to ARGB_8888, 1 to ALPHA_8, 2 to RGB_565, 3 to RGBA_F16 and 4 to HARDWARE; any other
     * value, negatives included, falls back to ARGB_8888 just like 0.
     */
    public static final Bitmap.Config bitmapConfigOf(int config) {
        if (config == 0) {
            return Bitmap.Config.ARGB_8888;
        }
        if (config == 1) {
            return Bitmap.Config.ALPHA_8;
        }
        if (config == 2) {
            return Bitmap.Config.RGB_565;
        }
        if (config == 3) {
            return Bitmap.Config.RGBA_F16;
        }
        if (config == 4) {
            return Bitmap.Config.HARDWARE;
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Lays out a header row with three children: the title text, a spacer with weight 1 that takes
     * the remaining width, and a column of minimum width 80 that holds trailingActions. The row is
     * padded by bottomPadding and horizontally by the header_inset_home dimen. Bits of defaults
     * mark omitted arguments: 2 for the modifier, 4 for bottomPadding and 8 for trailingActions.
     */
    public static final void Header(String title, Modifier sw, float bottomPadding, Function2 trailingActions, Composer composer, int changed, int defaults) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(789634963);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // An omitted argument's slot is marked static (0x30, 0x180 or 0xc00) instead of asking the
        // composer, because its default never changes.
        int modifierDefault = defaults & 2;
        Modifier usedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            usedModifier = sw;
        } else if ((changed & 0x30) == 0) {
            usedModifier = sw;
            dirty |= impl.changed(sw) ? 32 : 16;
        } else {
            usedModifier = sw;
        }
        int paddingDefault = defaults & 4;
        if (paddingDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= impl.changed(bottomPadding) ? 256 : 128;
        }
        int actionsDefault = defaults & 8;
        Function2 usedActions;
        if (actionsDefault != 0) {
            dirty |= 0xc00;
            usedActions = trailingActions;
        } else if ((changed & 0xc00) == 0) {
            usedActions = trailingActions;
            dirty |= impl.changedInstance(trailingActions) ? 2048 : 1024;
        } else {
            usedActions = trailingActions;
        }
        // 0x493 covers the force bit and the 'same' bits of the four slots; 1170 (0x492) is the
        // skip pattern.
        if (impl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier.Companion empty = Modifier.Companion;
            // Omitted arguments are replaced here: the modifier with Modifier.Companion, the padding
            // with 16, and the actions with DefaultHeaderActions. The restart block below receives
            // these resolved values.
            if (modifierDefault != 0) {
                usedModifier = empty;
            }
            if (paddingDefault != 0) {
                bottomPadding = 16.0F;
            }
            usedActions = actionsDefault != 0 ? DefaultHeaderActions.INSTANCE : usedActions;
            Modifier rowModifier = WidgetUiUtils.paddingSymmetric(WidgetUiUtils.paddingEach(usedModifier, 0.0F, 0.0F, 0.0F, bottomPadding, 7), ComposeUtils.dimensionResource(R.dimen.header_inset_home, impl), 0.0F, 2);
            Alignment.Vertical verticalAlign = Alignment.Companion.getTop();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlign, impl, 48);
            int hashCode = Long.hashCode(impl.getCompoundKeyHash());
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, rowModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdater.updateIfChanged(impl, rowPolicy, setPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdater.updateIfChanged(impl, localMap, setLocalMap);
            Integer keyHash = hashCode;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdater.updateIfChanged(impl, keyHash, setKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdater.updateIfChanged(impl, materialized, setModifier);
            // dirty & 0xe passes title's slot through, and 0x30 marks the modifier built here as
            // static.
            NodeUpdater.titleText(title, WidgetUiUtils.paddingEach(empty, 0.0F, 0.0F, 8.0F, 0.0F, 11), impl, dirty & 0xe | 0x30, 0);
            Layouts.spacer(impl, new WeightModifier(1.0F, true));
            Modifier actionsModifier = SizeModifiers.minWidth(empty, 80.0F, 0.0F, 2);
            Alignment.Horizontal horizontalAlign = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlign, impl, 48);
            int actionsHashCode = Long.hashCode(impl.getCompoundKeyHash());
            CompositionLocalMap actionsLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier actionsMaterialized = ComposedModifierKt.materializeModifier(impl, actionsModifier);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeUpdater.updateIfChanged(impl, columnPolicy, setPolicy);
            ComposeUpdater.updateIfChanged(impl, actionsLocalMap, setLocalMap);
            ComposeUpdater.updateIfChanged(impl, Integer.valueOf(actionsHashCode), setKeyHash);
            ComposeUpdater.updateIfChanged(impl, actionsMaterialized, setModifier);
            // dirty >> 9 & 0xe moves trailingActions' slot (bits 10-12) into slot 0 for the
            // lambda's own call.
            usedActions.invoke(impl, dirty >> 9 & 0xe);
            // The two endNode calls close the actions column and then the row, matching the two
            // startReusableNode calls.
            impl.endNode();
            impl.endNode();
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HeaderRestart(title, usedModifier, bottomPadding, usedActions, changed, defaults));
        }
    }

    /** Hex digits of the value without leading zeros. */
    public static final String toHexString(int value) {
        // Zero is handled here because the leading-zero loop would otherwise skip all eight digits
        // and return an empty string. Example: 4096 yields nibbles 0,0,0,0,1,0,0,0, so start stops
        // at 4 and the last four digits are returned.
        if (value == 0) {
            return "0";
        }
        char[] digits = HexDigits.DIGITS;
        // value >> 28 is an arithmetic shift, but & 0xf keeps a single nibble, so negative values
        // also index within 0..15.
        char c1 = digits[value >> 28 & 0xf];
        char c2 = digits[value >> 24 & 0xf];
        char c3 = digits[value >> 20 & 0xf];
        char c4 = digits[value >> 16 & 0xf];
        char c5 = digits[value >> 12 & 0xf];
        char c6 = digits[value >> 8 & 0xf];
        char c7 = digits[value >> 4 & 0xf];
        char c8 = digits[value & 0xf];
        char[] chars = new char[8];
        int start = 0;
        chars[0] = c1;
        chars[1] = c2;
        chars[2] = c3;
        chars[3] = c4;
        chars[4] = c5;
        chars[5] = c6;
        chars[6] = c7;
        chars[7] = c8;
        for (; start < 8 && chars[start] == '0'; start++) {}
        return CharArrays.concatToString(chars, start, 8);
    }

    /**
     * Lays out text that has link annotations, inline content or both. Links get a LinkScope
     * remembered per text, and the displayed text comes from a remembered provider: LinkTextLambda
     * when links exist, ConstantTextLambda otherwise. Inline content gets a state slot that the
     * placeholder-layout setter writes. The node's measure policy is LinksMeasurePolicy without
     * inline content and SelectableMeasurePolicy with it, and links and inline children are
     * composed inside the node.
     */
    public static final void ForecastSection(Modifier sw, StyledText text, Function1 onTextLayout, boolean hasInlineContent, Map inlineContent, TextAppearance style, int overflow, boolean softWrap, int maxLines, int minLines, FontResolver fontResolver, Function1 onTextUpdate, Composer composer, int changed, int changed1) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(-2118572703);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(sw) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(text) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(onTextLayout) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changed(hasInlineContent) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changedInstance(inlineContent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.changed(style) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changed(overflow) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= impl.changed(softWrap) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= impl.changed(maxLines) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= impl.changed(minLines) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (impl.changedInstance(fontResolver) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= impl.changedInstance(null) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= impl.changedInstance(null) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= impl.changedInstance(onTextUpdate) ? 2048 : 1024;
        }
        // The fifth slot of changed1 is fed null; bit 0x8000 chooses whether it is compared by
        // equality or by instance.
        int dirtyAll1 = (changed1 & 0x6000) == 0 ? dirty1 | (((0x8000 & changed1) == 0 ? impl.changed(null) : impl.changedInstance(null)) ? 16384 : 8192) : dirty1;
        // The body is skipped only when all ten slots of changed and all five slots of the second
        // mask (mask 0x2493, pattern 9362 = 0x2492) are 'same' or static and the force bit is
        // clear.
        if (impl.shouldExecute((dirty & 0x12492493) != 306783378 || (dirtyAll1 & 0x2493) != 9362, dirty & 1)) {
            boolean hasLinks = EntryPointAccessor.hasLinkAnnotations(text);
            Object empty = Composer.Companion.getEmpty();
            LinkScope linkScope;
            if (hasLinks) {
                impl.startReplaceGroup(145641571);
                // (dirty & 0x70) == 32 means the text slot is 'different', which rebuilds the
                // LinkScope for the new text.
                boolean textChanged = (dirty & 0x70) == 32;
                Object remembered = impl.rememberedValue();
                if (textChanged || remembered == empty) {
                    remembered = new LinkScope(text);
                    impl.updateRememberedValue(remembered);
                }
                linkScope = (LinkScope) remembered;
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(145707228);
                impl.endReplaceGroup();
                linkScope = null;
            }
            Function0 textProvider;
            // With links, the provider is rebuilt when the text or linkScope changes; without
            // links, only when the text changes.
            if (EntryPointAccessor.hasLinkAnnotations(text)) {
                impl.startReplaceGroup(145905443);
                boolean invalid = (dirty & 0x70) == 32 | impl.changed(linkScope);
                Object remembered = impl.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = new LinkTextLambda(7, linkScope, text);
                    impl.updateRememberedValue(remembered);
                }
                textProvider = (Function0) remembered;
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(146002721);
                boolean textChanged = (dirty & 0x70) == 32;
                Object remembered = impl.rememberedValue();
                if (textChanged || remembered == empty) {
                    remembered = new ConstantTextLambda(text, 7);
                    impl.updateRememberedValue(remembered);
                }
                textProvider = (Function0) remembered;
                impl.endReplaceGroup();
            }
            Pair placeholders;
            Function1 onPlaceholderLayout;
            // With inline content, each inline annotation that intersects the text is collected
            // with its marker's id as item. placeholderList and contentList stay empty, and a
            // range whose id has an entry in inlineContent goes to ImmutableGuard.failUnsupported.
            // A null or empty inlineContent uses InlineContent.EMPTY_PAIR.
            if (hasInlineContent) {
                if (inlineContent != null) {
                    Pair inlineDefaults = InlineContent.EMPTY_PAIR;
                    if (!inlineContent.isEmpty()) {
                        int length = text.text.length();
                        List annotations = text.annotations;
                        List inlineRanges;
                        if (annotations != null) {
                            int size = annotations.size();
                            ArrayList collected = new ArrayList<>(size);
                            inlineRanges = collected;
                            int count = annotations.size();
                            for (int index = 0; index < count; index++) {
                                AnnotationRange range = (AnnotationRange) annotations.get(index);
                                Object item = range.item;
                                int end = range.end;
                                int start = range.start;
                                String tag = range.tag;
                                if (item instanceof InlineMarker && "androidx.compose.foundation.text.inlineContent".equals(tag)
                                        && RangeUtils.intersects(0, length, start, end)) {
                                    Object marker = range.item;
                                    String id = ((InlineMarker) marker).id;
                                    collected.add(new AnnotationRange(id, start, end, tag));
                                }
                            }
                        } else {
                            inlineRanges = EmptyList.INSTANCE;
                        }
                        ArrayList placeholderList = new ArrayList<>();
                        ArrayList contentList = new ArrayList<>();
                        int size = inlineRanges.size();
                        for (int index = 0; index < size; index++) {
                            if (inlineContent.get(((AnnotationRange) inlineRanges.get(index)).item) != null) {
                                ImmutableGuard.failUnsupported();
                                return;
                            }
                        }
                        placeholders = new Pair<>(placeholderList, contentList);
                    } else {
                        placeholders = InlineContent.EMPTY_PAIR;
                    }
                } else {
                    placeholders = InlineContent.EMPTY_PAIR;
                }
                onPlaceholderLayout = null;
            } else {
                // Without inline content both halves are null, so placeholderItems and inlineItems
                // are null and the inline-rendering group below stays empty.
                onPlaceholderLayout = null;
                placeholders = new Pair<>(null, null);
            }
            List placeholderItems = (List) placeholders.getFirst();
            List inlineItems = (List) placeholders.getSecond();
            MutableValue measuredState;
            // The measured-placeholder state starts null and is created once; it is remembered
            // without keys, so it survives text changes.
            if (hasInlineContent) {
                impl.startReplaceGroup(146318828);
                Object remembered = impl.rememberedValue();
                if (remembered == empty) {
                    remembered = ComposeUtils.mutableStateOf(null);
                    impl.updateRememberedValue(remembered);
                }
                measuredState = (MutableValue) remembered;
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(146406588);
                impl.endReplaceGroup();
                measuredState = null;
            }
            if (hasInlineContent) {
                impl.startReplaceGroup(146499837);
                // The setter passed as onPlaceholderLayout is rebuilt only when the state object
                // changes.
                boolean stateChanged = impl.changed(measuredState);
                Object remembered = impl.rememberedValue();
                if (stateChanged || remembered == empty) {
                    remembered = new StateSetterLambda(measuredState, 3);
                    impl.updateRememberedValue(remembered);
                }
                onPlaceholderLayout = (Function1) remembered;
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(146571260);
                impl.endReplaceGroup();
            }
            // Moves the text slot (bits 4-6) into slot 0 for InlineContent.renderInline.
            int textDirty = dirty >> 3 & 0xe;
            TextPrefetch.warmUp(text, style, fontResolver, placeholderItems, impl);
            StyledText displayText = (StyledText) textProvider.invoke();
            // (dirty & 0x380) == 256 means onTextLayout is 'different'; that or a new linkScope
            // rebuilds the LinkClickWrapper that wraps onTextLayout with the link scope.
            boolean layoutChanged = (dirty & 0x380) == 256 | impl.changedInstance(linkScope);
            Object layoutCallback = impl.rememberedValue();
            if (layoutChanged || layoutCallback == empty) {
                layoutCallback = new LinkClickWrapper(linkScope, onTextLayout, 0);
                impl.updateRememberedValue(layoutCallback);
            }
            Modifier nodeModifier = textModifier(sw, displayText, style, (Function1) layoutCallback, overflow, softWrap, maxLines, minLines, fontResolver, placeholderItems, onPlaceholderLayout, onTextUpdate);
            Object measurePolicy;
            // Without inline content the policy reads link data only; with it,
            // SelectableMeasurePolicy also reads the measured-placeholder state through a
            // remembered getter. Both link providers are keyed on linkScope by instance.
            if (!hasInlineContent) {
                impl.startReplaceGroup(147750935);
                boolean scopeChanged = impl.changedInstance(linkScope);
                Object remembered = impl.rememberedValue();
                if (scopeChanged || remembered == empty) {
                    remembered = new LinkProviderLambda(linkScope, 0);
                    impl.updateRememberedValue(remembered);
                }
                Function0 linksProvider = (Function0) remembered;
                measurePolicy = new LinksMeasurePolicy(linksProvider);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(147927697);
                boolean scopeChanged = impl.changedInstance(linkScope);
                Object remembered = impl.rememberedValue();
                if (scopeChanged || remembered == empty) {
                    remembered = new LinkProviderLambda(linkScope, 1);
                    impl.updateRememberedValue(remembered);
                }
                Function0 linksProvider = (Function0) remembered;
                boolean stateChanged = impl.changed(measuredState);
                Object rememberedGetter = impl.rememberedValue();
                if (stateChanged || rememberedGetter == empty) {
                    rememberedGetter = new StateGetterLambda(measuredState, 2);
                    impl.updateRememberedValue(rememberedGetter);
                }
                Function0 placeholdersProvider = (Function0) rememberedGetter;
                measurePolicy = new SelectableMeasurePolicy(1, linksProvider, placeholdersProvider);
                impl.endReplaceGroup();
            }
            int hashCode = Long.hashCode(impl.getCompoundKeyHash());
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, nodeModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeUpdater.updateIfChanged(impl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(impl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(impl, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.updateIfChanged(impl, materialized, ComposeUiNode.Companion.getSetModifier());
            // Links render inside the node only when a LinkScope exists; the differing group keys
            // keep the two branches apart in the slot table.
            if (linkScope == null) {
                impl.startReplaceGroup(-433557001);
            } else {
                impl.startReplaceGroup(-291080374);
                linkScope.renderLinks(0, impl);
            }
            impl.endReplaceGroup();
            if (inlineItems == null) {
                impl.startReplaceGroup(-433506223);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-433506222);
                InlineContent.renderInline(text, inlineItems, impl, textDirty);
                impl.endReplaceGroup();
            }
            impl.endNode();
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ForecastSectionRestart(sw, text, onTextLayout, hasInlineContent, inlineContent, style, overflow, softWrap, maxLines, minLines, fontResolver, onTextUpdate, changed, changed1));
        }
    }

    public static String typeToString(Type type) {
        if (type instanceof Class) {
            return ((Class) type).getName();
        }
        return type.toString();
    }

    /**
     * Draws a chip 28 high with the theme's container colour and rounded corners of 12. It holds
     * an icon of size 16, chosen by forecast.kind, and the forecast text, used both as label and
     * as the icon's description. A null forecast, or one with hidden set, emits nothing and closes
     * the restart group early with its own WeatherIconRestart, tagged 0 for null, 1 for hidden and
     * 2 for the normal path.
     */
    public static final void WeatherIcon(PrecipitationState forecast, Modifier sw, Composer composer, int changed) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(1125202754);
        // Both slots are asked of the composer on every call, whatever changed says, and the
        // results are ORed over changed.
        int dirty = (impl.changedInstance(forecast) ? 4 : 2) | changed | (impl.changed(sw) ? 32 : 16);
        if (impl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (forecast == null) {
                ScopeUpdateScope scope = impl.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new WeatherIconRestart(forecast, sw, changed, 0));
                    return;
                }
                return;
            }
            if (forecast.hidden) {
                ScopeUpdateScope scope = impl.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new WeatherIconRestart(forecast, sw, changed, 1));
                    return;
                }
                return;
            }
            String label = forecast.text;
            // Ordinals 0 and 2 keep icon_water, 1 gives icon_snowflake and 3 gives
            // icon_umbrella_closed; any other ordinal calls NoWhenBranch.fail and returns.
            // Example: ordinal 2 passes the != 0 and != 1 tests, then fails != 2, so iconRes stays
            // icon_water.
            int ordinal = forecast.kind.ordinal();
            int iconRes = R.drawable.icon_water;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            NoWhenBranch.fail();
                            return;
                        }
                        iconRes = R.drawable.icon_umbrella_closed;
                    }
                } else {
                    iconRes = R.drawable.icon_snowflake;
                }
            }
            Modifier sized = SizeModifiers.height(sw, 28.0F);
            LocalKey colorsKey = ThemeLocals.COLORS;
            // Padding follows the background in the chain, so it insets the row's content inside
            // the coloured shape.
            Modifier chipModifier = WidgetUiUtils.paddingEach(Backgrounds.background(sized, ((ThemeValues) impl.consume(colorsKey)).palette.containerColor, Shapes.rounded(12.0F)), 6.0F, 0.0F, 12.0F, 0.0F, 10);
            Alignment.Vertical verticalAlign = Alignment.Companion.getTop();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlign, impl, 48);
            int hashCode = Long.hashCode(impl.getCompoundKeyHash());
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, chipModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeUpdater.updateIfChanged(impl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(impl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(impl, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.updateIfChanged(impl, materialized, ComposeUiNode.Companion.getSetModifier());
            PainterRef painter = Painters.fromResource(iconRes, 0, impl);
            long tint = ((ThemeValues) impl.consume(colorsKey)).palette.contentColor;
            Modifier.Companion empty = Modifier.Companion;
            // The icon and the label both take the palette's content colour.
            IconComposables.iconFromPainter(painter, label, SizeModifiers.size(empty, 16.0F), tint, impl, 392, 0);
            long textColor = ((ThemeValues) impl.consume(colorsKey)).palette.contentColor;
            TextBlock.text(label, WidgetUiUtils.paddingEach(empty, 4.0F, 0.0F, 0.0F, 0.0F, 14), textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    TextStyles.LABEL, impl, 48, 12582912, 131064);
            impl.endNode();
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WeatherIconRestart(forecast, sw, changed, 2));
        }
    }

    /**
     * Provides content with color as its content colour and with the surrounding text style merged
     * with style; LOCAL_STYLE is read at this point, so the merge starts from whatever style the
     * caller's scope provides.
     */
    public static final void ProvideColor(long color, TextAppearance style, Function2 content, Composer composer, int changed) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(-684938728);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(style) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(content) ? 256 : 128;
        }
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            ProvidedValue[] values = new ProvidedValue[2];
            LocalKey styleKey = TextViews.LOCAL_STYLE;
            TextAppearance merged = ((TextAppearance) impl.consume(styleKey)).merge(style);
            values[0] = ContentColorLocal.LOCAL.provides(new ColorValue(color));
            values[1] = styleKey.provides(merged);
            // dirty >> 3 & 0x70 moves content's slot from bit 7 to bit 4, the slot provideValues
            // uses for content.
            CompositionHelpers.provideValues(values, content, impl, dirty >> 3 & 0x70 | 8);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProvideColorRestart(color, style, content, changed, 0));
        }
    }

    /**
     * Shows a full-size box holding the radar map and a centred clickable box, labelled with the
     * radar string, that calls onRadarClick. A remembered loading flag starts true. A launched
     * effect keyed on forecast receives that flag, and the map receives a setter for it, so both
     * can change it.
     */
    public static final void WeatherContent(Place place, List forecast, RainbowTileCache historyTiles, Function0 onRadarClick, Modifier sw, Composer composer, int changed) {
        Composer impl = (Composer) composer;
        impl.startRestartGroup(-699150112);
        // Every slot is computed unconditionally and ORed over changed, and 0x6000 marks sw
        // static. Mask 0x2493 with pattern 9362 (0x2492) is the skip test over the force bit and
        // five slots.
        int dirty = changed | (impl.changed(place) ? 4 : 2) | (impl.changedInstance(forecast) ? 32 : 16) | (impl.changedInstance(historyTiles) ? 256 : 128)
                | (impl.changedInstance(onRadarClick) ? 2048 : 1024) | 0x6000;
        Modifier usedModifier;
        if (impl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            int placeDirty = dirty & 0xe;
            MapCameraState cameraState = AlignmentAlias.rememberCamera(place, 6.5F, impl);
            Object remembered = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The loading flag is remembered without keys, so it keeps its value when forecast
            // changes; only the effect below is re-keyed.
            if (remembered == empty) {
                remembered = ComposeUtils.mutableStateOf(Boolean.TRUE);
                impl.updateRememberedValue(remembered);
            }
            MutableValue loadingState = (MutableValue) remembered;
            boolean forecastChanged = impl.changedInstance(forecast);
            Object effect = impl.rememberedValue();
            if (forecastChanged || effect == empty) {
                effect = new ForecastEffectLambda(forecast, loadingState, null, 2);
                impl.updateRememberedValue(effect);
            }
            EffectUtils.launchedEffect(impl, forecast, (Function2) effect);
            boolean showOverlay;
            // The overlay shows while loading or when there is no forecast. An empty forecast
            // gives true whatever the flag says, and a non-empty forecast gives the flag's value.
            if (!forecast.isEmpty() && !(Boolean) loadingState.getValue()) {
                showOverlay = false;
            } else {
                showOverlay = true;
            }
            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            BoxPolicy boxPolicy = BoxLayouts.policy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(impl.getCompoundKeyHash());
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, fillMaxSize);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeUpdater.updateIfChanged(impl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(impl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(impl, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.updateIfChanged(impl, materialized, ComposeUiNode.Companion.getSetModifier());
            // The setter is created once without keys; it stays valid because the loadingState
            // object itself is never replaced.
            Object loadingSetter = impl.rememberedValue();
            if (loadingSetter == empty) {
                loadingSetter = new StateSetterLambda(loadingState, 5);
                impl.updateRememberedValue(loadingSetter);
            }
            // The map gets FILL_MAX_SIZE as its modifier along with the loading setter; sw is not
            // part of the emitted layout.
            AlignmentAlias.radarMap(place, forecast, 0, cameraState, historyTiles, fillMaxSize, showOverlay, (Function1) loadingSetter, null, false, false, null, null, impl,
                    placeDirty | 0x30c30180 | dirty & 0x70 | dirty << 6 & 0xe000, 7424);
            AlignedModifier buttonAlignment = new AlignedModifier(Alignment.Companion.getCenter(), true);
            Object interactionSource = impl.rememberedValue();
            if (interactionSource == empty) {
                interactionSource = new SuspendAction();
                impl.updateRememberedValue(interactionSource);
            }
            // The clickable box is centred in its parent, uses the radar string as its label with
            // role value 0, and reuses one remembered SuspendAction as interaction source across
            // recompositions.
            BoxLayouts.box(ButtonModifiers.clickable(buttonAlignment, (SuspendAction) interactionSource, null, false, CompositionHelpers.stringResource(R.string.radar, impl), new RoleValue(0), onRadarClick, 4), impl, 0);
            impl.endNode();
            usedModifier = Modifier.Companion;
        } else {
            impl.skipToGroupEnd();
            usedModifier = sw;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LocationCardLambda(place, forecast, historyTiles, onRadarClick, usedModifier, changed, 3));
        }
    }

    /**
     * Compares byteCount bytes starting at b[offset] and other[otherOffset], returning false at
     * the first mismatch; a byteCount of 0 returns true. Callers must keep both ranges in bounds,
     * since an index past either end throws ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(byte[] b, int offset, byte[] other, int otherOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (b[i + offset] != other[i + otherOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the wrapped android Bitmap; a null image fails the instanceof test and goes to
     * Errors.unsupported.
     */
    public static final Bitmap toBitmap(ImageBitmapWrapper image) {
        if (image instanceof ImageBitmapWrapper) {
            return image.bitmap;
        }
        Errors.unsupported("Unable to obtain android.graphics.Bitmap");
        return null;
    }

    /**
     * Builds icon-button colours around containerColor. The content colour comes from the theme
     * for that container, the disabled content is that colour at alpha 0.38, and the disabled
     * container is ColorValue.DEFAULT_COLOR. Any of the four that equals 16 is replaced by the
     * palette's default.
     */
    public static ColorSet buttonColors(long containerColor, Composer composer, int changed) {
        long contentColor = ColorResolver.contentColorFor(containerColor, composer);
        long disabledContainerColor = ColorValue.DEFAULT_COLOR;
        long disabledContentColor = ColorValue.copyWithAlpha(0.38F, contentColor);
        LocalKey colorsKey = ThemeLocals.COLORS;
        ColorPalette palette = ((ThemeValues) ((Composer) composer).consume(colorsKey)).palette;
        ColorSet defaults = palette.iconButtonColorsCache;
        // The default set is computed once per palette and cached in iconButtonColorsCache for
        // later calls. The disabled container default composites the disabled role colour, at
        // DISABLED_CONTAINER_ALPHA, over the container role colour.
        if (defaults == null) {
            ColorRole containerRole = IconButtonTokens.CONTAINER_ROLE;
            long defaultContainer = ColorResolver.fromRole(palette, containerRole);
            long defaultContent = ColorResolver.contentForContainer(palette, ColorResolver.fromRole(palette, containerRole));
            long disabledBase = ColorResolver.fromRole(palette, IconButtonTokens.DISABLED_ROLE);
            long defaultDisabledContainer = ColorAndBoxUtils.compositeOver(ColorValue.copyWithAlpha(IconButtonTokens.DISABLED_CONTAINER_ALPHA, disabledBase), ColorResolver.fromRole(palette, containerRole));
            long defaultDisabledContent = ColorValue.copyWithAlpha(0.38F, ColorResolver.contentForContainer(palette, ColorResolver.fromRole(palette, containerRole)));
            defaults = palette.iconButtonColorsCache = new ColorSet(defaultContainer, defaultContent, defaultDisabledContainer, defaultDisabledContent);
        }
        // 16 marks an unspecified color
        long resolvedContainer = containerColor != 16L ? containerColor : defaults.containerColor;
        long resolvedContent = contentColor != 16L ? contentColor : defaults.contentColor;
        long resolvedDisabledContainer = disabledContainerColor == 16L ? defaults.disabledContainerColor : disabledContainerColor;
        long resolvedDisabledContent = disabledContentColor == 16L ? defaults.disabledContentColor : disabledContentColor;
        return new ColorSet(resolvedContainer, resolvedContent, resolvedDisabledContainer, resolvedDisabledContent);
    }

    public static ElevationSet buttonElevation(int changed) {
        // Resting elevation is 0; the second and third values come from IconButtonTokens.
        float secondary = IconButtonTokens.SECONDARY_ELEVATION;
        float tertiary = IconButtonTokens.TERTIARY_ELEVATION;
        return new ElevationSet(0.0F, secondary, tertiary);
    }

    /**
     * Only a primitive Class such as int.class is rejected; every other type passes.
     */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            ImmutableGuard.throwAlways();
        }
    }

    /**
     * Throws when offset or byteCount is negative, or when the range starting at offset runs past
     * size. OR-ing the two values catches either sign bit in one test, and size - offset <
     * byteCount avoids the overflow that offset + byteCount could hit. Example: size 10, offset 8,
     * byteCount 3 gives 2 < 3 and throws 'size=10 offset=8 byteCount=3'.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Returns true when view is a proper ancestor of otherView, found by walking otherView's
     * parent chain up to the root; passing the same view twice returns false.
     */
    public static final boolean isDescendant(View view, View otherView) {
        if (!otherView.equals(view)) {
            for (ViewParent parent = otherView.getParent(); parent != null; parent = parent.getParent()) {
                if (parent == view) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds an enum serializer whose descriptor lists one element per constant, in the order of
     * values. Each element is named names[index] when kotlin.collections.c.b0 yields a non-null
     * entry, and the constant's name() otherwise. Annotations from entryAnnotations at the same
     * index are attached to that element.
     */
    public static final EnumSerializer createEnumSerializer(String serialName, Enum[] values, String[] names, Annotation[][] entryAnnotations) {
        DescriptorBuilder builder = new EnumDescriptorBuilder(serialName, values.length);
        int index = 0;
        for (Enum value : values) {
            int next = index + 1;
            String name = (String) kotlin.collections.c.b0(index, names);
            if (name == null) {
                name = value.name();
            }
            builder.addElement(name, false);
            Annotation[] annotations = (Annotation[]) kotlin.collections.c.b0(index, entryAnnotations);
            if (annotations != null) {
                for (Annotation annotation : annotations) {
                    // builder.elementIndex is read as the index of the element just added, and its
                    // annotation list is created lazily with room for one entry.
                    int elementIndex = builder.elementIndex;
                    List[] elementAnnotations = builder.elementAnnotations;
                    List list = elementAnnotations[elementIndex];
                    if (list == null) {
                        list = new ArrayList<>(1);
                        elementAnnotations[builder.elementIndex] = list;
                    }
                    list.add(annotation);
                }
            }
            index = next;
        }
        EnumSerializer serializer = new EnumSerializer(serialName, values);
        serializer.overriddenDescriptor = builder;
        return serializer;
    }

    /**
     * Deletes every entry under directory, recursing into subdirectories first so each one is
     * emptied before its own delete call. A directory that does not exist returns quietly. An
     * IOException on one entry does not stop the loop; the first one is rethrown after all entries
     * have been tried. Any throwable escapes through sneakyThrow without being wrapped.
     */
    public static final void deleteRecursively(FileSystemHelper fileSystem, Url directory) {
        try {
            List<Url> allDescendants;
            try {
                // lets the checked catch below compile; the call may throw it undeclared
                if (false) {
                    throw (FileNotFoundException) null;
                }
                allDescendants = (List<Url>) fileSystem.list(directory);
            } catch (FileNotFoundException e) {
                // A missing directory counts as already deleted.
                return;
            }

            IOException firstIOException_1 = null;

            for (Url child : allDescendants) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteRecursively(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (IOException e) {
                    if (firstIOException_1 == null) {
                        firstIOException_1 = e;
                    }
                }
            }

            if (firstIOException_1 != null) {
                throw firstIOException_1;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original throwable, checked or not, so callers see the real
            // IOException type rather than a wrapper.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Dot product of row 'row' of lhs (elements row*4 to row*4+3) with column 'col' of rhs
     * (elements col, 4+col, 8+col, 12+col). Example: row 1, col 2 multiplies lhs[4..7] with
     * rhs[2], rhs[6], rhs[10] and rhs[14].
     */
    public static final float dotRowColumn(float[] lhs, int row, float[] rhs, int col) {
        int rowStart = row * 4;
        float sum = lhs[rowStart] * rhs[col];
        sum = lhs[rowStart + 1] * rhs[4 + col] + sum;
        sum = lhs[rowStart + 2] * rhs[8 + col] + sum;
        return lhs[rowStart + 3] * rhs[12 + col] + sum;
    }

    /**
     * Fills an outline with pathInfo, choosing the drawing call by the outline's kind. A rectangle
     * is drawn by its top-left and size. A rounded outline uses its path when present and its
     * round rectangle otherwise, and a path outline uses its path. Bit 4 of defaults means alpha
     * was omitted and sets it to 1. Any other kind reaches NoWhenBranch.fail.
     */
    public static void drawBrush(DrawCanvas drawScope, BrushHolder brush, ColorStopPath pathInfo, float alpha, int defaults) {
        if ((defaults & 4) != 0) {
            alpha = 1.0F;
        }
        boolean isRect = brush instanceof RectOutline;
        FillStyle fill = FillStyle.INSTANCE;
        if (isRect) {
            FloatRect rect = ((RectOutline) brush).rect;
            float left = rect.left;
            float top = rect.top;
            long leftBits = Float.floatToRawIntBits(left);
            // The top-left is packed with x in the high and y in the low 32 bits, the same layout
            // rectSize uses for width and height.
            drawScope.drawRectBrush(pathInfo, Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32, rectSize(rect), alpha, fill, null, 3);
            return;
        }
        if (brush instanceof RoundedOutline) {
            RoundedOutline rounded = (RoundedOutline) brush;
            OutlinePath path = rounded.path;
            if (path != null) {
                drawScope.drawPathBrush(path, pathInfo, alpha, fill, null, 3);
                return;
            }
            RoundedRect roundRect = rounded.roundRect;
            // The corner radius is the float in the high 32 bits of cornerRadius; it is repeated
            // in both halves of the packed radius, so the drawn shape uses that one value on both
            // axes.
            float radius = Float.intBitsToFloat((int) (roundRect.cornerRadius >> 32));
            float left = roundRect.left;
            float top = roundRect.top;
            long leftBits = Float.floatToRawIntBits(left);
            long topLeft = Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32;
            float width = roundRect.getWidth();
            float height = roundRect.getHeight();
            long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
            long radiusBits = Float.floatToRawIntBits(radius);
            drawScope.drawRoundRectBrush(pathInfo, topLeft, size, Float.floatToRawIntBits(radius) & 0xffffffffL | radiusBits << 32, alpha, fill, null, 3);
            return;
        }
        if (brush instanceof PathOutline) {
            drawScope.drawPathBrush(((PathOutline) brush).path, pathInfo, alpha, fill, null, 3);
            return;
        }
        NoWhenBranch.fail();
    }

    /**
     * Same dispatch as drawBrush, but with a solid color at alpha 1. A rectangle is drawn before
     * the fill style is fetched; the other kinds use FillStyle.INSTANCE.
     */
    public static void drawBrushFill(DrawCanvas drawScope, BrushHolder brush, long color) {
        if (brush instanceof RectOutline) {
            FloatRect rect = ((RectOutline) brush).rect;
            float left = rect.left;
            float top = rect.top;
            long leftBits = Float.floatToRawIntBits(left);
            drawScope.drawRectColor(color, Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32, rectSize(rect), 1.0F, 3);
            return;
        }
        boolean isRounded = brush instanceof RoundedOutline;
        FillStyle fill = FillStyle.INSTANCE;
        if (isRounded) {
            RoundedOutline rounded = (RoundedOutline) brush;
            OutlinePath path = rounded.path;
            if (path != null) {
                drawScope.drawPathColor(path, color, 1.0F, fill);
                return;
            }
            RoundedRect roundRect = rounded.roundRect;
            float radius = Float.intBitsToFloat((int) (roundRect.cornerRadius >> 32));
            float left = roundRect.left;
            float top = roundRect.top;
            long topLeft = (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
            float width = roundRect.getWidth();
            float height = roundRect.getHeight();
            drawScope.drawRoundRectColor(color, topLeft, (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(radius) << 32
                    | Float.floatToRawIntBits(radius) & 0xffffffffL);
            return;
        }
        if (brush instanceof PathOutline) {
            drawScope.drawPathColor(((PathOutline) brush).path, color, 1.0F, fill);
            return;
        }
        NoWhenBranch.fail();
    }

    /**
     * Returns one serializer for all elements. Each non-null element gets its own through
     * serializerOf, duplicates are removed by serial name, and more than one distinct name throws
     * IllegalStateException listing them. An empty or all-null collection gets FallbackSerializer.
     * Example: [1, null, 2] gives two serializers with one name, and the null element then makes
     * the result nullable; [1, 'a'] throws.
     */
    public static final ValueSerializer serializerForCollection(Collection elements, SerializerRegistry module) {
        Iterable iterable = (Iterable) elements;
        ArrayList nonNullElements = IterableUtils.filterNotNull((Collection) iterable);
        ArrayList elementSerializers = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(nonNullElements, 10));
        int size = nonNullElements.size();
        int nameIndex = 0;
        int index = 0;
        while (index < size) {
            Object element = nonNullElements.get(index);
            index++;
            elementSerializers.add(serializerOf(element, module));
        }
        // Duplicates are detected by descriptor serial name, keeping the first serializer of each
        // name in element order.
        HashSet seenNames = new HashSet<>();
        ArrayList distinctSerializers = new ArrayList<>();
        int serializerCount = elementSerializers.size();
        int serializerIndex = 0;
        while (serializerIndex < serializerCount) {
            Object serializer = elementSerializers.get(serializerIndex);
            serializerIndex++;
            if (seenNames.add(((ValueSerializer) serializer).getDescriptor().getSerialName())) {
                distinctSerializers.add(serializer);
            }
        }
        if (distinctSerializers.size() > 1) {
            StringBuilder builder = new StringBuilder("Serializing collections of different element types is not yet supported. Selected serializers: ");
            ArrayList serialNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(distinctSerializers, 10));
            int distinctCount = distinctSerializers.size();
            while (nameIndex < distinctCount) {
                Object serializer = distinctSerializers.get(nameIndex);
                nameIndex++;
                serialNames.add(((ValueSerializer) serializer).getDescriptor().getSerialName());
            }
            String message = builder.append(serialNames).toString();
            throw new IllegalStateException(message.toString());
        }
        ValueSerializer elementSerializer = (ValueSerializer) (distinctSerializers.size() == 1 ? distinctSerializers.get(0) : null);
        if (elementSerializer == null) {
            elementSerializer = FallbackSerializer.INSTANCE;
        }
        // Nullable wrapping happens only when the chosen serializer is not already nullable and
        // some element is null; the scan runs over the original iterable, not the filtered list.
        if (!elementSerializer.getDescriptor().isNullable() && (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty())) {
            for (Object element : iterable) {
                if (element == null) {
                    return NullableSerializerHelper.nullable(elementSerializer);
                }
            }
        }
        return elementSerializer;
    }

    /**
     * Compares Type objects structurally, so a ParameterizedTypeImpl built by resolveTypeVariable
     * can match the runtime's own. Classes use equals, and parameterized types compare owner, raw
     * type and arguments. Arrays compare components recursively, wildcards compare both bound
     * arrays, and variables match on declaration and name. Different kinds never match.
     */
    public static boolean typesEqual(Type a, Type b) {
        if (a == b) {
            return true;
        }
        if (a instanceof Class) {
            return a.equals(b);
        }
        if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            Type ownerA = pa.getOwnerType();
            Type ownerB = pb.getOwnerType();
            // Owners are equal when both are null or equal. Arguments are compared with
            // Arrays.equals, so each argument's own equals decides, not typesEqual.
            return (ownerA == ownerB || ownerA != null && ownerA.equals(ownerB))
                    && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
        }
        if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;
            return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());
        }
        if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                    && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        }
        if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            TypeVariable va = (TypeVariable) a;
            TypeVariable vb = (TypeVariable) b;
            if (va.getGenericDeclaration() == vb.getGenericDeclaration()
                    && va.getName().equals(vb.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns where key sits now, using cachedIndex as a hint. The lookup runs only when key is
     * non-null, the list is not empty, and the cached slot is out of range or holds another key. A
     * key that getIndex cannot find (-1) keeps cachedIndex. Example: with cachedIndex 5, an item
     * count of 3 and the key at 1, the result is 1.
     */
    public static final int indexOfItem(int cachedIndex, ItemSource items, Object key) {
        if (key != null && items.getItemCount() != 0 && (cachedIndex >= items.getItemCount() || !key.equals(items.getKey(cachedIndex)))) {
            int index = items.getIndex(key);
            if (index != -1) {
                return index;
            }
        }
        return cachedIndex;
    }

    /**
     * Returns the index of the column called name, or throws IllegalArgumentException whose
     * message lists every column name in statement order.
     */
    public static final int getColumnIndexOrThrow(SqlStatement statement, String name) {
        int index = WidgetUiUtils.getColumnIndex(statement, name);
        if (index >= 0) {
            return index;
        }
        int columnCount = statement.getColumnCount();
        ArrayList output = new ArrayList<>(columnCount);
        for (int k = 0; k < columnCount; k++) {
            output.add(statement.getColumnName(k));
        }
        String columns = IterableUtils.joinToString(output, null, null, null, null, 63);
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + columns + "]");
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and T is inferred as RuntimeException at the call site, so a
        // checked exception leaves without a throws clause; the RuntimeException return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
