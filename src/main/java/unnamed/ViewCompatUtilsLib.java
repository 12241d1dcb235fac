/*
 * A set of unrelated static helpers. One builds a filtered, separator-tidied component list from a
 * node traversal. Others resolve theme attributes, tint ColorStateLists and complex colors from
 * XML-inflated TypedArrays. Others implement Set-contract equality, hashing, bulk removal and
 * filter-wrapper composition, turn Loja entries into a DropDownList, and emit timed cue blocks
 * from a subtitle's event times. The methods share no state; each works only on its arguments and
 * on the objects it builds.
 */
package unnamed;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import com.beltalia.michael.weather.widgets.AirQualityWidget;
import com.beltalia.michael.weather.widgets.ClockCurrentWeatherWidget;
import com.beltalia.michael.weather.widgets.CurrentValueTileWidget;
import com.beltalia.michael.weather.widgets.CurrentWeatherWidget;
import com.beltalia.michael.weather.widgets.DailyForecastListWidget;
import com.beltalia.michael.weather.widgets.DailyForecastWidget;
import com.beltalia.michael.weather.widgets.DashboardWidget;
import com.beltalia.michael.weather.widgets.FancyCurrentWeatherWidget;
import com.beltalia.michael.weather.widgets.HourlyForecastWidget;
import com.beltalia.michael.weather.widgets.MoonWidget;
import com.beltalia.michael.weather.widgets.MultiPaneWidget;
import com.beltalia.michael.weather.widgets.SunWidget;
import com.beltalia.michael.weather.widgets.UVIndexWidget;
import com.beltalia.michael.weather.widgets.WindWidget;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import kotlin.jvm.functions.Function1;
import org.xmlpull.v1.XmlPullParser;

/*
 * Out of the build: the library members R8 merged into ViewCompatUtils (Compose's context-menu
 * component list, androidx.core's ColorStateList and ComplexColor inflation, Dagger's @Provides
 * null check, Guava's set helpers, media3's cue dispatch), kept as they stand. Nothing in the build
 * reaches them.
 */
abstract class ViewCompatUtilsLib {
    /**
     * Returns the builder's components after cleanup: separators never lead, trail or repeat, and
     * each non-separator must pass every filter. Example: [sep, A, sep, sep, B (rejected), sep]
     * becomes A, sep, then the trailing sep is removed, giving [A].
     */
    public static final ComponentListData buildFlow(TraversableNode block) {
        ComponentListBuilder builder = new ComponentListBuilder();
        ActionDispatcher addFilter = new ActionDispatcher(1, builder, ComponentListBuilder.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 12);
        BuilderCallback builderCallback = new BuilderCallback(builder, 24);
        BuilderCallback visitor = new BuilderCallback(builderCallback, addFilter);
        // The traversal carries the visitor that wraps the builder, so builder.components and
        // builder.filters are read only after this call returns.
        TraversalUtils.traverse(block, ComponentTraverseKey.KEY, visitor);
        ResultCollector collector = new ResultCollector();
        // Holds the last component actually added, not the last one seen. A separator that follows
        // a rejected item is therefore compared with the separator added before it.
        ListComponent predecessor = null;
        boolean first = true;
        SeparatorComponent separator = SeparatorComponent.INSTANCE;
        ItemArrayList components = builder.components;
        Object[] content = components.content;
        int size = components.size;

        for (int index = 0; index < size; ++index) {
            ListComponent component = (ListComponent) content[index];

            // A leading separator is dropped
            if (predecessor == null && component == separator) {
                continue;
            }
            first = false;

            // Consecutive separators collapse into one
            if (component == separator && predecessor == separator) {
                continue;
            }

            boolean shouldAdd = true;
            if (component != separator) {
                ItemArrayList filters = builder.filters;
                Object[] filterContent = filters.content;
                int filterCount = filters.size;

                // Stops at the first filter that returns false, so later filters are not invoked
                // for that component.
                for (int filterIndex = 0; filterIndex < filterCount; ++filterIndex) {
                    Function1 filter = (Function1) filterContent[filterIndex];
                    if (!(Boolean) filter.invoke(component)) {
                        shouldAdd = false;
                        break;
                    }
                }
            }

            if (shouldAdd) {
                collector.add(component);
                predecessor = component;
            }
        }

        // A trailing separator is dropped
        if (!collector.isEmpty() && collector.content[collector.size - 1] == separator) {
            collector.removeAt(collector.size - 1);
        }

        // Creates the list view once and caches it on the collector, so later reads reuse the same
        // NodeList.
        NodeList nodeList = collector.cachedList;
        if (nodeList == null) {
            nodeList = new NodeList(collector, 0);
            collector.cachedList = nodeList;
        }

        return new ComponentListData(nodeList);
    }


    /**
     * Returns attr itself, not the resolved resource, when the theme resolves it to a non-zero
     * resourceId. Otherwise, for example when the attribute is absent and resourceId stays 0, it
     * returns defRes.
     */
    public static final int resolveAttrOrDefault(Context context, int attr, int defRes) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, outValue, true);
        return outValue.resourceId != 0 ? attr : defRes;
    }

    /**
     * Returns null when the parser has no android:tint attribute or when inflation fails. The
     * value is always read from TypedArray index 1, whatever the attribute's position.
     */
    public static final ColorStateList getColorStateList(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme) {
        if (hasAttribute(parser, "tint")) {
            TypedValue value = new TypedValue();
            typedArray.getValue(1, value);
            int type = value.type;
            // TypedValue type 2 is TYPE_ATTRIBUTE, an unresolved theme reference, which cannot be
            // turned into a color here.
            if (type == 2) {
                throw new UnsupportedOperationException("Failed to resolve attribute at index 1: " + value);
            }
            // Types 28 to 31 are the TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT range, so a
            // literal color becomes a single-color list without inflation.
            if (type >= 28 && type <= 31) {
                return ColorStateList.valueOf(value.data);
            }

            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(1, 0);
            ThreadLocal tempTypedValue = ColorStateListInflater.tempTypedValue;
            try {
                // Any inflation exception is logged and turned into a null result instead of being
                // propagated.
                return ColorStateListInflater.inflate(resources, resources.getXml(resourceId), theme);
            } catch (Exception e) {
                Log.e("CSLCompat", "Failed to inflate ColorStateList.", e);
                return null;
            }
        }

        return null;
    }

    /**
     * Never returns null. A missing attribute, a failed inflation or a null inflate result all
     * fall back to a holder whose color value is 0.
     */
    public static final ComplexColorHolder getComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String name, int index) {
        if (hasAttribute(parser, name)) {
            TypedValue value = new TypedValue();
            typedArray.getValue(index, value);
            int type = value.type;
            // Color literals, types 28 to 31, are wrapped directly with their data as the color;
            // any other value is treated as a resource reference to inflate.
            if (type >= 28 && type <= 31) {
                int data = value.data;
                return new ComplexColorHolder(null, data, 3, null);
            }

            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(index, 0);

            ComplexColorHolder complexColor;
            try {
                complexColor = ComplexColorHolder.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                complexColor = null;
            }

            if (complexColor != null) {
                return complexColor;
            }
        }

        return new ComplexColorHolder(null, 0, 3, null);
    }

    public static final boolean hasAttribute(XmlPullParser parser, String attr) {
        // The attribute is looked up only in the android namespace, so an app-namespace attribute
        // with the same name does not count.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attr) != null;
    }

    /**
     * Without a theme the attributes come from Resources.obtainAttributes, so theme attributes are
     * not resolved. With a theme, no default style attribute or resource is applied.
     */
    public static final TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        TypedArray typedArray;
        if (theme == null) {
            typedArray = resources.obtainAttributes(set, attrs);
        } else {
            typedArray = theme.obtainStyledAttributes(set, attrs, 0, 0);
        }

        return typedArray;
    }


    /**
     * Follows the Set.hashCode contract: the sum of the element hashes, with null counting as 0
     * and int overflow wrapping. For example, Integers {1, 2} give 3.
     */
    public static final int setHashCode(Set set) {
        int hash = 0;

        Object next;
        for (Iterator iterator = set.iterator(); iterator.hasNext(); hash += next != null ? next.hashCode() : 0) {
            next = iterator.next();
        }

        return hash;
    }

    /**
     * Each divider entry becomes the shared DropDownItem.DIVIDER, and every other entry becomes an
     * item with its label and value. Order is kept.
     */
    public static final DropDownList toItemList(final Context context, List entries) {
        ArrayList items = new ArrayList<>();
        for (Loja loja : (List<Loja>) entries) {
            if (loja.isDivider) {
                items.add(DropDownItem.DIVIDER);
                continue;
            }
            items.add(new DropDownItem(loja.label, loja.value));
        }

        DropDownItem[] itemArray = (DropDownItem[]) items.toArray(new DropDownItem[items.size()]);

        DropDownList dropDown = new DropDownList(context, itemArray);

        return dropDown;
    }

    /**
     * Passes the message to ErrorReporter.reportNull only when obj is null; a non-null obj has no
     * effect.
     */
    public static final void requireNonNull(Object obj, String message) {
        if (obj == null) {
            ErrorReporter.reportNull(message);
        }
    }

    public static final void logDebug(String msg) {
        // The debug flag is read on every call, so toggling it takes effect without a restart.
        if ((Boolean) DebugSettings.loggingEnabled.get()) {
            WeatherNotificationHelper.log(msg);
        }

    }

    /**
     * Each non-empty cue group is emitted with a duration equal to the gap to the next event time.
     * For event times [0, 100, 250] with cues at 100, one block starting at 100 with duration 150
     * is sent.
     */
    public static final void dispatchDurations(TimedSubtitle subtitle, CueSink sink) {
        for (int index = 0; index < subtitle.eventTimeCount(); index++) {
            long cuePts = subtitle.eventTimeAt(index);
            ArrayList cues = subtitle.cuesAt(cuePts);
            if (!cues.isEmpty()) {
                // Cues at the last event time have no end time to derive a duration from
                if (index == subtitle.eventTimeCount() - 1) {
                    StateChecks.reportInvalidState();
                    return;
                }

                long duration = subtitle.eventTimeAt(index + 1) - subtitle.eventTimeAt(index);
                // A zero or negative gap emits nothing for that event time.
                if (duration > 0L) {
                    TimedList durationBlock = new TimedList(cues, cuePts, duration);
                    sink.accept(durationBlock);
                }
            }
        }
    }

    /**
     * Both arguments are checked for null before the UnionSet is built, so a bad argument fails
     * here rather than on later use.
     */
    public static final UnionSet unionSets(Set set1, ReadOnlySet set2) {
        ParameterChecks.requireNotNull(set1, "set1");
        ParameterChecks.requireNotNull(set2, "set2");
        return new UnionSet(set1, set2);
    }

    public static final void checkProvidesNotNull(Object value) {
        if (value == null) {
            ErrorReporter.reportNull("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Avoids nesting wrappers: when the set is already a FilteringSet, its backing set is
     * unwrapped and a CombinedFilter is built from the old filter followed by the new one. Sorted
     * inputs keep a sorted wrapper.
     */
    public static final FilteringSet combineSets(Set set, ElementFilter filter) {
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            if (sortedSet instanceof FilteringSet) {
                FilteringSet filteringSet = (FilteringSet) sortedSet;
                List elements = Arrays.asList(new ElementFilter[]{filteringSet.filter, filter});
                CombinedFilter combinedFilter = new CombinedFilter(elements);
                SortedSet backing = (SortedSet) filteringSet.backing;
                return new FilteringSortedSet(backing, combinedFilter);
            }
            return new FilteringSortedSet(sortedSet, filter);
        }

        if (set instanceof FilteringSet) {
            FilteringSet filteringSet = (FilteringSet) set;
            List elements = Arrays.asList(new ElementFilter[]{filteringSet.filter, filter});
            CombinedFilter combinedFilter = new CombinedFilter(elements);
            Set backing = (Set) filteringSet.backing;
            return new FilteringSet(backing, combinedFilter);
        }

        Objects.requireNonNull(set);
        return new FilteringSet(set, filter);
    }

    /**
     * The reported message uses the class's canonical name, for example "com.example.Foo must be
     * set".
     */
    public static final void checkFieldSet(Object obj, Class fieldClass) {
        if (obj == null) {
            ErrorReporter.reportUnset(fieldClass.getCanonicalName() + " must be set");
        }
    }

    /**
     * Follows the Set.equals contract: equal when the sizes match and every element of object is
     * contained. NullPointerException or ClassCastException thrown by containsAll, for sets that
     * reject null or foreign types, means not equal.
     */
    public static final boolean setEquals(Set set, Object object) {
        if (set == object) {
            return true;
        } else {
            boolean result;
            if (object instanceof Set) {
                try {
                    result = set.size() == ((Set)object).size() && set.containsAll((Collection)object);
                } catch (NullPointerException e) {
                    result = false;
                } catch (ClassCastException e) {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    /**
     * Returns true if at least one element was removed.
     */
    public static final boolean removeAllFrom(ElementSet set, Collection elementsToRemove) {
        Objects.requireNonNull(elementsToRemove);
        if (elementsToRemove instanceof CountingCollection) {
            // Reduces a counting collection to its distinct elements, so each element is removed
            // once however many times it is counted.
            elementsToRemove = ((CountingCollection) elementsToRemove).distinctElements();
        }
        boolean isSet = elementsToRemove instanceof Set;
        boolean changed = false;
        // Iterate over the smaller side when a fast contains() lookup is available
        if (isSet && elementsToRemove.size() > set.size()) {
            Iterator it = set.iterator();

            while (it.hasNext()) {
                if (elementsToRemove.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }

            return changed;
        }

        for (Object element : elementsToRemove) {
            changed |= set.remove(element);
        }

        return changed;
    }
}
