/*
 * Item base for transitions: subclasses supply a view, details, count, position, in and out
 * animators, and reset and bind behaviour for a frame layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public abstract class TransitionItem extends BaseItem {
   public TransitionItem(ItemHost host) {
      super(host);
   }

   public abstract void reset();

   public abstract TransitionDetails getDetails();

   public abstract View getView();

   public abstract int getCount();

   public abstract int getPosition();

   public abstract TransitionAnimator getInAnimator();

   public abstract TransitionAnimator getOutAnimator();

   public abstract void bind(FrameLayout layout, TransitionState state);
}
