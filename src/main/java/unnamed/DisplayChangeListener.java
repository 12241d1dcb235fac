/*
 * Keeps a DisplayHelper in step with the default display. Each change event for display id 0
 * fetches that display from the DisplayManager and passes it to updateDefaultDisplay; added and
 * removed events do nothing.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
   public final DisplayHelper helper;
   public final DisplayManager displayManager;

   public DisplayChangeListener(DisplayHelper helper, DisplayManager displayManager) {
      this.helper = helper;
      this.displayManager = displayManager;
   }

   @Override
   public final void onDisplayAdded(int displayId) {
   }

   @Override
   public final void onDisplayChanged(int displayId) {
      // only the default display is tracked
      if(displayId == 0) {
         Display display = this.displayManager.getDisplay(0);
         DisplayHelper.updateDefaultDisplay(this.helper, display);
      }
   }

   @Override
   public final void onDisplayRemoved(int displayId) {
   }
}
