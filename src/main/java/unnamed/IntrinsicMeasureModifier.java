/*
 * Layout modifier contract whose only abstract method is measure; the four intrinsic size queries
 * are default methods built on top of it. Each query wraps the child in an
 * IntrinsicMeasurableWrapper tagged with the requested dimension and the min or max bound. It then
 * builds constraints from the given cross-axis size and runs measure inside an IntrinsicsScope
 * that carries the tree's layout direction. Finally it reads the height or width of the outcome.
 */
package unnamed;

public interface IntrinsicMeasureModifier extends DensityScope {
    MeasureOutcome measure(MeasureScope measureScope, IndexedSource indexedSource, long constraints);

    default int intrinsicMaxHeight(TreeAccessor treeAccessor, IndexedSource measurable, int width) {
        IntrinsicDimension dimension = IntrinsicDimension.Height;
        IntrinsicBound bound = IntrinsicBound.Max;
        IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, 2);
        // The supplied width is the only non-zero value given to the constraints. The min and max
        // height queries build them identically and differ only in the bound tag on the wrapper.
        long constraints = ConstraintsHelper.create(0, width, 0, 0, 13);
        LayoutDirection layoutDirection = treeAccessor.getLayoutDirection();
        // measure receives the wrapper rather than the raw measurable, so whatever it measures
        // carries the dimension and bound tags.
        return measure(new IntrinsicsScope(treeAccessor, layoutDirection), wrapper, constraints).getHeight();
    }

    default int intrinsicMaxWidth(TreeAccessor treeAccessor, IndexedSource measurable, int height) {
        IntrinsicDimension dimension = IntrinsicDimension.Width;
        IntrinsicBound bound = IntrinsicBound.Max;
        IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, 2);
        // For width queries, the supplied height is the only non-zero constraint value, passed in
        // the fourth position.
        long constraints = ConstraintsHelper.create(0, 0, 0, height, 7);
        LayoutDirection layoutDirection = treeAccessor.getLayoutDirection();
        return measure(new IntrinsicsScope(treeAccessor, layoutDirection), wrapper, constraints).getWidth();
    }

    default int intrinsicMinHeight(TreeAccessor treeAccessor, IndexedSource measurable, int width) {
        IntrinsicDimension dimension = IntrinsicDimension.Height;
        IntrinsicBound bound = IntrinsicBound.Min;
        IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, 2);
        long constraints = ConstraintsHelper.create(0, width, 0, 0, 13);
        LayoutDirection layoutDirection = treeAccessor.getLayoutDirection();
        return measure(new IntrinsicsScope(treeAccessor, layoutDirection), wrapper, constraints).getHeight();
    }

    default int intrinsicMinWidth(TreeAccessor treeAccessor, IndexedSource measurable, int height) {
        IntrinsicDimension dimension = IntrinsicDimension.Width;
        IntrinsicBound bound = IntrinsicBound.Min;
        IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, 2);
        long constraints = ConstraintsHelper.create(0, 0, 0, height, 7);
        LayoutDirection layoutDirection = treeAccessor.getLayoutDirection();
        return measure(new IntrinsicsScope(treeAccessor, layoutDirection), wrapper, constraints).getWidth();
    }
}
