/*
 * One function object whose kind, fixed at construction, selects the conversion that apply
 * performs on its input. The cases range from plain casts and wrapping into result types, through
 * null-filtering of lists, to extracting identifiers that are masked while debug logging is on.
 * Any kind not matched by a case formats a LabeledMessage as "label: detail". Kind 23 builds a
 * kind-24 mapper to turn each controller entry into its name, so those two cases work together.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class ResultMapper implements ValueTransform {
   public final int kind;

   public ResultMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      String debugPlaceholder = "fakeForAdDebugLog";
      ArrayList emptyResult = null;
      Object result;
      // Each input is cast to the type its kind expects, so a mismatched input raises
      // ClassCastException.
      switch(this.kind) {
      case 0:
         result = (AdLoadResult)input;
         break;
      case 1:
         result = (AdLoadResult)input;
         break;
      case 2: {
         JSONObject object = (JSONObject)input;
         ArrayList pending = AdRequestConfig.PENDING;
         // optString returns its default instead of throwing when "nas" is absent.
         result = object.optString("nas");
         break;
      }
      case 3: {
         ArrayList pending = AdRequestConfig.PENDING;
         // The exception is logged and mapped to null, so the caller sees the failure as a null
         // result.
         LogUtils.error("", (Exception)input);
         result = null;
         break;
      }
      case 4: {
         Throwable clickError = (Throwable)input;
         FlagSource flags = FlagRegistry.DEFAULT;
         // The error goes to the exception reporter only when the attestation logging flag is on;
         // the fixed failure string is returned either way.
         if ((Boolean)ClickFlags.ATTESTATION_LOGGING.get()) {
            AdsServices.INSTANCE.exceptionReporter.report("prepareClickUrl.attestation1", clickError);
         }

         result = "failure_click_attok";
         break;
      }
      case 5: {
         String path = (String)input;
         List rules = ClickUrlRules.PATTERNS;
         // Kind 5 ignores its input and yields null, as does kind 17.
         result = null;
         break;
      }
      case 6:
         result = "failure_click_attok";
         break;
      case 7:
         result = new AdapterResponse((List)input);
         break;
      case 8:
         result = new AdapterResponse((AdapterFailure)input);
         break;
      case 9: {
         // Kinds 9 and 10 copy the list into a new ArrayList, dropping null elements and keeping
         // order; an empty input yields an empty list.
         ArrayList entries = new ArrayList();
         for (AdapterEntry entry : (List<AdapterEntry>)input) {
            if (entry != null) {
               entries.add(entry);
            }
         }

         result = entries;
         break;
      }
      case 10: {
         ArrayList signals = new ArrayList();
         for (SignalEntry signal : (List<SignalEntry>)input) {
            if (signal != null) {
               signals.add(signal);
            }
         }

         result = signals;
         break;
      }
      case 11:
         result = Collections.singletonList(AppUtils.toSignal((SignalSource)input));
         break;
      case 12: {
         ArrayList actions = (ArrayList)input;
         // An empty action list is replaced by emptyResult, which stays null, so ActionBundle
         // receives either a non-empty list or null.
         ArrayList nonEmpty = true != actions.isEmpty() ? actions : emptyResult;
         result = new ActionBundle(1, nonEmpty);
         break;
      }
      case 13: {
         ValuePair rideCanBeTerminated = (ValuePair)input;
         result = new PairResult(rideCanBeTerminated.first, rideCanBeTerminated.second, 0);
         break;
      }
      case 14:
         result = new StringResult((String)input, 4);
         break;
      case 15:
         result = new BundleResult(4, (Bundle)input);
         break;
      case 16:
         result = new StringResult((String)input, 5);
         break;
      case 17:
         result = null;
         break;
      case 18:
         result = (TaskResult)input;
         break;
      case 19: {
         String primary = ((AdIdentifiers)input).primaryId;
         // A null or empty identifier becomes an empty string. A non-empty one is replaced by the
         // placeholder while debug logging is enabled, otherwise it is returned as is. Kind 20
         // applies the same rule to secondaryId.
         if (TextUtils.isEmpty(primary)) {
            primary = "";
         } else if (AdDebugLogger.isEnabled()) {
            primary = debugPlaceholder;
         }

         result = primary;
         break;
      }
      case 20: {
         String secondary = ((AdIdentifiers)input).secondaryId;
         if (TextUtils.isEmpty(secondary)) {
            secondary = "";
         } else if (AdDebugLogger.isEnabled()) {
            secondary = debugPlaceholder;
         }

         result = secondary;
         break;
      }
      case 21:
         result = new WrappedResult((ResultSource)input);
         break;
      case 22: {
         NamedComponent component = (NamedComponent)input;
         // Uses the runtime class's simple name, so subclasses report their own name.
         result = component.getClass().getSimpleName();
         break;
      }
      case 23: {
         ControllerState videoController = ((VideoHost)input).controller();
         // Each controller entry goes through a kind-24 mapper to get its name, and the mapped
         // list is copied with ImmutableLists.copyOf.
         result = ImmutableLists.copyOf(CollectionTransforms.map(videoController.entries, new ResultMapper(24)));
         break;
      }
      case 24: {
         ControllerState emptyState = ControllerState.EMPTY;
         result = ((ControllerEntry)input).name;
         break;
      }
      default: {
         LabeledMessage message = (LabeledMessage)input;
         int flags = OverlayConstants.DEFAULT_FLAGS;
         // Example: label "Error" and detail "timeout" give "Error: timeout".
         result = message.label + ": " + message.detail;
      }
      }

      return result;
   }
}
