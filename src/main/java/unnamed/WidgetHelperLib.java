/*
 * Bridges view translation for semantics nodes and sets a job's stop reason to a fixed range.
 * setTranslationRequests turns the text of each requested virtual node into a
 * ViewTranslationRequest, and applyTranslationResponses feeds translated text back through each
 * node's translateText action. Both look nodes up in the host's node map by the virtual id
 * narrowed to int, so a request and its response meet on the same key. sanitizeStopReason reads
 * only the JobParameters passed in and shares no state with the other two.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.location.Location;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.DisplayCutout;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;
import android.widget.RemoteViews;

import androidx.work.impl.background.systemjob.SystemJobService;

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.database.AppDatabase;
import com.beltalia.michael.weather.uiCompose.MainActivity;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Library members R8 merged into WidgetHelper (Compose's view translation callbacks, WorkManager's
 * job stop reason), moved here as they stood. Nothing in the build reaches them; not compiled
 * (excluded-sources.txt).
 */
public abstract class WidgetHelperLib {
    /**
     * Any link in the chain (node, entry, text list) may be missing; a virtual id that fails one
     * of them yields no request and the loop moves on, so the consumer can receive fewer requests
     * than there are ids.
     */
    public static void setTranslationRequests(TranslationHost translationHost, long[] jArr, Consumer consumer) {
        for (long virtualId : jArr) {
            SemanticsWrapper semanticsWrapper = (SemanticsWrapper) translationHost.getNodes().get((int) virtualId);
            if (semanticsWrapper != null) {
                SemanticsEntry entry = semanticsWrapper.entry;
                if (entry != null) {
                    AutofillId autofillId = translationHost.view.getAutofillId();
                    long id = entry.id;
                    // The request is keyed by the host view's autofill id plus the entry's own id,
                    // not by the virtual id taken from the array.
                    ViewTranslationRequest.Builder builder = new ViewTranslationRequest.Builder(autofillId, id);
                    // Only nodes whose semantics carry a TEXT list produce a request; the parts
                    // are handed to TextJoiner with a newline separator and sent as the
                    // android:text value.
                    List list = (List) entry.node.config.get(SemanticsProperties.TEXT);
                    if (list != null) {
                        String text = TextJoiner.join(list, "\n", null, 62);
                        builder.setValue("android:text", TranslationRequestValue.forText(new ActionHandler2(text)));
                        consumer.accept(builder.build());
                    }
                }
            }
        }
    }
    /**
     * Walks the array by index, reading each key with keyAt and then the response stored under
     * that key.
     */
    public static void applyTranslationResponses(TranslationHost translationHost, LongSparseArray longSparseArray) {
        int size = longSparseArray.size();
        for (int i = 0; i < size; i++) {
            long iKeyAt = longSparseArray.keyAt(i);
            ViewTranslationResponse response = (ViewTranslationResponse) longSparseArray.get(iKeyAt);
            // A response is applied only when it carries text and the matching node exposes a
            // translateText action with a callback; otherwise it is dropped without error.
            if (response != null) {
                TranslationResponseValue value = TranslationValues.getValue(response);
                if (value != null) {
                    CharSequence text = value.getText();
                    if (text != null) {
                        SemanticsWrapper semanticsWrapper = (SemanticsWrapper) translationHost.getNodes().get((int) iKeyAt);
                        if (semanticsWrapper != null) {
                            SemanticsEntry entry = semanticsWrapper.entry;
                            if (entry != null) {
                                SemanticsAction semanticsAction = (SemanticsAction) entry.node.config.get(SemanticsActions.translateText);
                                if (semanticsAction != null) {
                                    Function1 callback = (Function1) semanticsAction.callback;
                                    if (callback != null) {
                                        // The callback receives the translated text as a string
                                        // wrapped in ActionHandler2, the same wrapper
                                        // setTranslationRequests uses for outgoing text.
                                        callback.invoke(new ActionHandler2(text.toString()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Worked cases: a stop reason of 7 comes back as 7, while 16 or -1 comes back as -512, so
     * callers only ever see a value from 0 to 15 or -512.
     */
    public static int sanitizeStopReason(JobParameters jobParameters) {
        int stopReason = jobParameters.getStopReason();
        String str = SystemJobService.G;
        // Known stop reasons pass through unchanged; anything else becomes -512
        switch (stopReason) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                break;
            default:
                stopReason = -512;
                break;
        }
        return stopReason;
    }
}
