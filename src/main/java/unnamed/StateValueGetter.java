/*
 * Function0 that returns a value from its AnimatedItem, chosen by variant: either
 * valueState.getValue() or item.currentValue().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

// Even variants read the stored state, odd ones the computed value.
public final class StateValueGetter implements Function0 {
   public final int variant;
   public final AnimatedItem item;

   /**
    * The item comes first and the variant second, the reverse of the field order.
    */
   public StateValueGetter(AnimatedItem item, int variant) {
      this.variant = variant;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      AnimatedItem item = this.item;
      switch(variant) {
      case 0:
         return item.valueState.getValue();
      case 1:
         return item.currentValue();
      case 2:
         return item.valueState.getValue();
      case 3:
         return item.currentValue();
      case 4:
         return item.valueState.getValue();
      case 5:
         return item.currentValue();
      case 6:
         return item.valueState.getValue();
      case 7:
         return item.currentValue();
      case 8:
         return item.valueState.getValue();
      case 9:
         return item.currentValue();
      case 10:
         return item.valueState.getValue();
      case 11:
         return item.currentValue();
      case 12:
         return item.valueState.getValue();
      // Any variant outside 0 to 12 lands here, including even ones such as 14 and all negatives,
      // so those return currentValue rather than the stored state.
      default:
         return item.currentValue();
      }
   }
}
