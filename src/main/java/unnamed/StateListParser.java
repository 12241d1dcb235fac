/*
 * Reads the item children of an XML element into parallel arrays of state sets and values, growing
 * the arrays as needed. inflate walks the parser from its current element to the end tag that
 * closes it. For each item at the direct-child depth, it obtains the attributes, themed when a
 * theme is given, and turns an optional dimension or fraction into a TypedItemValue. It also makes
 * a trimmed state set from the other attributes. Each item's MultiHandler is appended at index
 * count, and stateSpecs and items must be non-null before inflate runs.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.beltalia.michael.weather.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListParser {
    public int count;
    public MultiHandler defaultItem;
    /**
     * Row i holds the state set for items[i]; both arrays share one capacity, and only the first
     * count entries are filled.
     */
    public int[][] stateSpecs;
    public MultiHandler[] items;

    public final void inflate(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedValue peekedValue;
        TypedItemValue typedItemValue;
        TypedArray typedArray;
        // Depth of the direct children; stopping relies on the end tag that climbs back above this
        // depth.
        int depth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int next = xmlResourceParser.next();
            // In XmlPullParser, event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
            if (next == 1) {
                return;
            }
            int currentDepth = xmlResourceParser.getDepth();
            if (currentDepth < depth && next == 3) {
                return;
            }
            // Start tags deeper than the children are skipped, so nested elements are never taken
            // as items.
            if (next == 2 && currentDepth <= depth) {
                if (xmlResourceParser.getName().equals("item")) {
                    Resources resources = context.getResources();
                    int[] itemAttrs = StateStyleable.ITEM;
                    // Without a theme, the attributes are resolved against resources alone.
                    if (theme == null) {
                        typedArray = resources.obtainAttributes(attributeSet, itemAttrs);
                    } else {
                        typedArray = theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                    }
                    if ((peekedValue = typedArray.peekValue(0)) != null) {
                        int valueType = peekedValue.type;
                        // TypedValue type 5 is TYPE_DIMENSION, kept as kind 2 in whole pixels;
                        // type 6 is TYPE_FRACTION, kept as kind 1 with both bases 1, so 50% gives
                        // 0.5; any other type leaves no value.
                        if (valueType == 5) {
                            typedItemValue = new TypedItemValue(2, TypedValue.complexToDimensionPixelSize(peekedValue.data, typedArray.getResources().getDisplayMetrics()));
                        } else if (valueType == 6) {
                            typedItemValue = new TypedItemValue(1, peekedValue.getFraction(1.0f, 1.0f));
                        } else {
                            typedItemValue = null;
                        }
                    } else {
                        typedItemValue = null;
                    }
                    // Recycled as soon as the peeked value is read, because nothing else in the
                    // array is used.
                    typedArray.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] states = new int[attributeCount];
                    int stateCount = 0;
                    // Every attribute except widthChange becomes a state entry, so three
                    // attributes of which one is widthChange yield a two-entry set.
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(index);
                        if (attributeNameResource != R.attr.widthChange) {
                            int nextCount = stateCount + 1;
                            // States set to false are stored as negated attribute ids
                            if (!attributeSet.getAttributeBooleanValue(index, false)) {
                                attributeNameResource = -attributeNameResource;
                            }
                            states[stateCount] = attributeNameResource;
                            stateCount = nextCount;
                        }
                    }
                    int[] trimStateSet = StateSet.trimStateSet(states, stateCount);
                    MultiHandler multiHandler = new MultiHandler(21, false);
                    multiHandler.itemValue = typedItemValue;
                    // An item becomes the default when it is the first one or has no states, so a
                    // later stateless item replaces an earlier default.
                    if (this.count == 0 || trimStateSet.length == 0) {
                        this.defaultItem = multiHandler;
                    }
                    int size = this.count;
                    int[][] currentSpecs = this.stateSpecs;
                    // Both arrays grow by ten slots and only the filled entries are copied, so
                    // count 10 at length 10 grows them to 20.
                    if (size >= currentSpecs.length) {
                        int[][] grownSpecs = new int[size + 10][];
                        MultiHandler[] grownItems = new MultiHandler[size + 10];
                        System.arraycopy(currentSpecs, 0, grownSpecs, 0, size);
                        System.arraycopy(this.items, 0, grownItems, 0, size);
                        this.stateSpecs = grownSpecs;
                        this.items = grownItems;
                    }
                    int[][] specs = this.stateSpecs;
                    int position = this.count;
                    specs[position] = trimStateSet;
                    this.items[position] = multiHandler;
                    this.count = position + 1;
                }
            }
        }
    }
}
