/*
 * Transition listener whose behavior is chosen by mode. It can track a group's child transitions,
 * counting them down to end the group or dropping cancelled ones, or it can make its owner play
 * after another transition. In the group modes the owner is cast to TransitionGroup, so it must be
 * one there.
 */
package unnamed;

public final class CallbackAdapter extends TransitionListenerBase {
   public TransitionItem owner;
   public final int mode;

   public CallbackAdapter() {
      this.mode = 1;
   }

   public CallbackAdapter(TransitionItem owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   // Mode 1 counts down the owning group's running children; mode 2 plays the owner once this transition ends.
   @Override
   public void onTransitionEnd(TransitionItem transition) {
      switch(this.mode) {
      case 0:
         break;
      case 1:
         TransitionGroup group = (TransitionGroup)this.owner;
         // The group ends only when the count reaches exactly zero: with two children, the first
         // end leaves 1 and the second reaches 0 and calls end.
         int remaining = group.remainingCount - 1;
         group.remainingCount = remaining;
         if(remaining == 0) {
            group.started = false;
            group.end();
         }
         transition.removeListener(this);
         break;
      case 2:
         this.owner.play();
         transition.removeListener(this);
         break;
      default:
         break;
      }
   }

   @Override
   public void onTransitionStart(TransitionItem transition) {
      switch(this.mode) {
      case 0:
         break;
      case 1:
         TransitionGroup group = (TransitionGroup)this.owner;
         // The started flag makes group.start run only for the first child that starts.
         if(!group.started) {
            group.start();
            group.started = true;
         }
         break;
      case 2:
         break;
      default:
         return;
      }

   }

   @Override
   public void onTransitionCancel(TransitionItem transition) {
      switch(this.mode) {
      case 0:
         TransitionGroup group = (TransitionGroup)this.owner;
         // Mode 0 acts only on cancel. Once no child is left running, listeners get CANCEL, then
         // canceled is set, then END.
         group.runningChildren.remove(transition);
         if(!group.hasRunningChildren()) {
            group.notifyListeners(group, TransitionEvent.CANCEL, false);
            group.canceled = true;
            group.notifyListeners(group, TransitionEvent.END, false);
         }
      case 1:
         break;
      case 2:
         break;
      default:
         return;
      }

   }
}
