/*
 * Read-only view that presents the delegate in reverse order without copying. Sizes match and
 * position p maps to size-1-p, and reversing it again returns the delegate itself.
 */
package unnamed;

public final class ReversedList extends ImmutableListBase {
   public final transient ImmutableListBase delegate;

   public ReversedList(ImmutableListBase delegate) {
      super(0);
      this.delegate = delegate;
   }

   @Override
   public final boolean contains(Object item) {
      return this.delegate.contains(item);
   }

   @Override
   public final Object get(int position) {
      ImmutableListBase list = this.delegate;
      int size = list.size();
      TextSizeUnit.checkElementIndex(position, size);
      // With size 5, position 0 reads delegate index 4 and position 4 reads index 0.
      return this.delegate.get(this.delegate.size() - 1 - position);
   }

   @Override
   public final int indexOf(Object item) {
      ImmutableListBase list = this.delegate;
      // The first match in reversed order is the last match in the delegate, so an item last found
      // at index 3 of 5 gives 1.
      int found = list.lastIndexOf(item);
      byte present;
      if(found >= 0) {
         present = 1;
      } else {
         present = 0;
      }

      int result;
      if(present != 0) {
         result = this.delegate.size();
         result = result - 1 - found;
      } else {
         result = -1;
      }

      return result;
   }

   @Override
   public final int lastIndexOf(Object item) {
      ImmutableListBase list = this.delegate;
      int found = list.indexOf(item);
      byte present;
      if(found >= 0) {
         present = 1;
      } else {
         present = 0;
      }

      int result;
      if(present != 0) {
         result = this.delegate.size();
         result = result - 1 - found;
      } else {
         result = -1;
      }

      return result;
   }

   @Override
   public final ImmutableListBase reverse() {
      return this.delegate;
   }

   @Override
   public final ImmutableListBase subList(int fromIndex, int toIndex) {
      ImmutableListBase list = this.delegate;
      int size = list.size();
      TextSizeUnit.checkPositionIndexes(fromIndex, toIndex, size);
      // The reversed range [from, to) maps to the delegate range [size-to, size-from), which is
      // then reversed; size 5 with 1 to 3 takes delegate 2 to 4.
      return list.subList(list.size() - toIndex, list.size() - fromIndex).reverse();
   }

   @Override
   public final int size() {
      return this.delegate.size();
   }
}
