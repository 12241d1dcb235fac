/*
 * List iterator over a 32-way trie. trie holds the node path from the root at slot 0 to the
 * current leaf at slot depth-1, with 5 index bits per level. next and previous move index and
 * refresh only the levels whose branch changed.
 */
package unnamed;

public final class PersistentVectorIterator extends PersistentListIterator {
   public Object[] trie;
   public int depth;
   public boolean lastLeafReached;

   public PersistentVectorIterator(Object[] root, int index, int size, int depth) {
      super(index, size, 0);
      root.getClass();
      this.depth = depth;
      Object[] path = new Object[depth];
      this.trie = path;
      byte startsAtEnd;
      // Starting at size loads the path to the last element's leaf (index-1) and sets
      // lastLeafReached, so previous need not realign.
      if(index == size) {
         startsAtEnd = 1;
      } else {
         startsAtEnd = 0;
      }

      this.lastLeafReached = startsAtEnd != 0;
      path[0] = root;
      this.fillPath(index - startsAtEnd, 1);
   }

   public final Object currentElement() {
      int position = this.index;
      // The low 5 bits pick the slot in the leaf, so index 37 reads slot 5.
      int leafIndex = position & 31;
      Object[] path = this.trie;
      int leafLevel = this.depth;
      Object leaf = path[leafLevel - 1];
      leaf.getClass();
      return ((Object[])leaf)[leafIndex];
   }

   // Walks down from the given level, storing each node on the way to the leaf that holds the index.
   public final void fillPath(int index, int level) {
      int shift = (this.depth - level) * 5;

      while(level < this.depth) {
         Object[] path = this.trie;
         Object parent = path[level - 1];
         parent.getClass();
         path[level] = ((Object[])parent)[TrieUtils.indexSegment(index, shift)];
         shift -= 5;
         level++;
      }

   }

   /**
    * The shift rises while the index segment equals segmentValue, and the first level that differs
    * is refilled below it. With depth 2, moving from 31 to 32 gives segment 0 at shift 0 and 1 at
    * shift 5, so fillPath(32, 1) reloads the leaf.
    */
   public final void alignPath(int segmentValue) {
      int shift = 0;

      while(true) {
         int position = this.index;
         if(TrieUtils.indexSegment(position, shift) != segmentValue) {
            if(shift > 0) {
               int level = this.depth - 1 - shift / 5;
               this.fillPath(position, level + 1);
            }

            return;
         }

         shift += 5;
      }
   }

   @Override
   public Object next() {
      boolean hasNext = this.hasNext();
      Object result = null;
      if(hasNext) {
         int position = this.index;
         Object element = this.currentElement();
         this.index = position + 1;
         // At the end no realign runs, since index equals size and has no leaf; lastLeafReached
         // records this.
         if(this.index == this.size) {
            this.lastLeafReached = true;
            result = element;
         } else {
            this.alignPath(0);
            result = element;
         }
      } else {
         Preconditions.noSuchElement();
      }

      return result;
   }

   @Override
   public Object previous() {
      Object result;
      if(this.hasPrevious()) {
         this.index -= 1;
         if(this.lastLeafReached) {
            this.lastLeafReached = false;
            result = this.currentElement();
         } else {
            this.alignPath(31);
            result = this.currentElement();
         }
      } else {
         Preconditions.noSuchElement();
         result = null;
      }

      return result;
   }
}
