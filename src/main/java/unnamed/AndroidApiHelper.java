/*
 * Static helpers that forward to newer Android platform APIs: building Topics API requests,
 * reading and setting accessibility node and event properties, fling velocity limits, per-axis
 * velocity, line height, activity identity sharing, and finding the text range that lies inside a
 * rectangle. The class is abstract and has only static methods, so it is used without instances.
 * Each method takes the platform object as an argument and makes one call on it. The exception is
 * getRangeForRect, which first picks a segment finder.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class AndroidApiHelper {

    public static GetTopicsRequest createTopicsRequest(TopicsRequestInput input) {
        // Both request builders set the same fixed ads SDK name. This one also copies the
        // observation flag from the input.
        GetTopicsRequest request = TopicsRequests.newBuilder().setAdsSdkName("com.google.android.gms.ads")
                .setShouldRecordObservation(input.shouldRecordObservation).build();
        return request;
    }

    public static GetTopicsRequest createTopicsRequestWithoutObservation(TopicsRequestInput input) {
        // setShouldRecordObservation is not called here, so the request keeps the builder's
        // default for that flag, and input is not read.
        GetTopicsRequest request = TopicsRequests.newBuilder().setAdsSdkName("com.google.android.gms.ads").build();
        return request;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
        float velocity = velocityTracker.getAxisVelocity(axis);
        return velocity;
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect outBounds) {
        node.getBoundsInWindow(outBounds);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
        CharSequence containerTitle = node.getContainerTitle();
        return containerTitle;
    }

    /**
     * A segmentType of 1 splits the layout text through TextChunkSegmentFinder, over a TextSource
     * built from the text and textRef's segment params. Any other value, including 0, falls back
     * to grapheme clusters measured with textRef.paint.
     */
    public static int[] getRangeForRect(TextLayoutRef textRef, RectF rect, int segmentType, SwitchLambda2 callback) {
        SegmentFinder segmentFinder;
        if (segmentType == 1) {
            CharSequence text = textRef.layout.getText();
            TextSegmentParams segmentParams = textRef.getSegmentParams();
            TextSource source = new TextSource(text, segmentParams);
            segmentFinder = new TextChunkSegmentFinder(source);
        } else {
            CharSequence text2 = textRef.layout.getText();
            TextPaint textPaint = textRef.paint;
            segmentFinder = new GraphemeClusterSegmentFinder(text2, textPaint);
        }
        // The lambda adapts callback to the platform's inclusion test, which is called with each
        // segment's bounds and the query area. The int array from Layout.getRangeForRect is
        // returned as it comes.
        return textRef.layout.getRangeForRect(rect, segmentFinder,
                (segmentBounds, area) -> callback.invoke(segmentBounds, area));
    }

    /**
     * The three ints go to ViewConfiguration in the same order. The minimum-velocity helper below
     * does the same.
     */
    public static int getScaledMaximumFlingVelocity(ViewConfiguration viewConfig, int i, int i2, int i3) {
        int velocity = viewConfig.getScaledMaximumFlingVelocity(i, i2, i3);
        return velocity;
    }

    public static int getScaledMinimumFlingVelocity(ViewConfiguration viewConfig, int i, int i2, int i3) {
        int velocity = viewConfig.getScaledMinimumFlingVelocity(i, i2, i3);
        return velocity;
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo node) {
        boolean isSensitive = node.isAccessibilityDataSensitive();
        return isSensitive;
    }

    public static boolean isRequestFromAccessibilityTool(AccessibilityManager manager) {
        boolean isRequest = manager.isRequestFromAccessibilityTool();
        return isRequest;
    }

    public static void setEventAccessibilityDataSensitive(AccessibilityEvent event, boolean sensitive) {
        event.setAccessibilityDataSensitive(sensitive);
    }

    public static void setNodeAccessibilityDataSensitive(AccessibilityNodeInfo node, boolean sensitive) {
        node.setAccessibilityDataSensitive(sensitive);
    }

    public static void setTextLineHeight(TextView textView, int unit, float value) {
        textView.setLineHeight(unit, value);
    }

    public static void disableShareIdentity(ActivityOptions options) {
        // Always passes false, so identity sharing is turned off for activities started with these
        // options.
        options.setShareIdentityEnabled(false);
    }
}
