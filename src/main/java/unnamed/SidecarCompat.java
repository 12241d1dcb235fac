package unnamed;

import androidx.window.sidecar.SidecarDeviceState;
import androidx.window.sidecar.SidecarWindowLayoutInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import kotlin.collections.EmptyList;

/** Reads and writes sidecar device state and layout info across sidecar versions. */
public abstract class SidecarCompat {
   /** Returns the device posture, or 0 when it lies outside the known range 0..4. */
   public static int getValidPosture(SidecarDeviceState state) {
      state.getClass();
      int posture = getPosture(state);
      // Values outside 0..4 collapse to 0, the same result as when the posture cannot be read.
      if (posture >= 0 && posture <= 4) {
         return posture;
      }

      return 0;
   }

   /** Returns the display features of the given layout info, or an empty list when none are available. */
   public static List getDisplayFeatures(SidecarWindowLayoutInfo info) {
      EmptyList empty = EmptyList.INSTANCE;
      info.getClass();
      List displayFeatures;
      // If the loaded class lacks this field, the access throws NoSuchFieldError at runtime, and
      // the reflective path takes over.
      try {
         displayFeatures = info.displayFeatures;
      } catch (NoSuchFieldError e) {
         // Older sidecar versions only expose the features through an accessor method.
         try {
            Object features = SidecarWindowLayoutInfo.class.getMethod("getDisplayFeatures").invoke(info);
            // A null from the accessor throws NullPointerException here, because only reflection
            // failures are caught.
            features.getClass();
            return (List) features;
         } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            return empty;
         }
      }

      // A null field is treated the same as having no display features.
      if (displayFeatures != null) {
         return displayFeatures;
      }

      return empty;
   }

   public static int getPosture(SidecarDeviceState state) {
      state.getClass();
      try {
         return state.posture;
      } catch (NoSuchFieldError e) {
         // Older sidecar versions only expose the posture through an accessor method.
         try {
            Object posture = SidecarDeviceState.class.getMethod("getPosture").invoke(state);
            // A null result fails here before unboxing. Reflection failures below yield posture 0.
            posture.getClass();
            return (Integer) posture;
         } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            return 0;
         }
      }
   }

   public static void setPosture(SidecarDeviceState state, int posture) {
      try {
         state.posture = posture;
      } catch (NoSuchFieldError e) {
         try {
            // If neither the field nor the setter exists, the call does nothing and the old
            // posture stays.
            SidecarDeviceState.class.getMethod("setPosture", int.class).invoke(state, posture);
         } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
         }
      }
   }
}
