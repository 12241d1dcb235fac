/*
 * Holds five AtomicReferenceFieldUpdater instances supplied by the caller and applies each one to
 * a single field. threadUpdater and nextUpdater write fields of a QueueNode with lazySet, an
 * ordered store whose visibility to other threads may be delayed. stateUpdater, valueUpdater and
 * prevUpdater swap fields of a QueueOwner with compare-and-set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class NodeFieldUpdaters extends WeatherWidgetUtils {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater prevUpdater;
   public final AtomicReferenceFieldUpdater stateUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   public NodeFieldUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater prevUpdater,
         AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.prevUpdater = prevUpdater;
      this.stateUpdater = stateUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final void onStateChanged(QueueNode node, QueueNode next) {
      // Despite the method name, only the node's next field is written here, through nextUpdater.
      nextUpdater.lazySet(node, next);
   }

   @Override
   public final void onThreadBound(QueueNode node, Thread thread) {
      // Binds the thread to the node with an ordered, lazily visible store.
      threadUpdater.lazySet(node, thread);
   }

   // The compare-and-set methods retry while the field still holds the expected value.
   @Override
   public final boolean canMerge(QueueOwner owner, QueueState expected, QueueState update) {
      // Returns true once the state field is swapped from expected to update. Returns false as
      // soon as a read shows that the field holds a different reference; the comparison is by
      // identity, not by equals.
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.stateUpdater;
         if(updater.compareAndSet(owner, expected, update)) {
            return true;
         }
      } while(updater.get(owner) == expected);
      return false;
   }

   @Override
   public final boolean areEquivalent(QueueOwner owner, Object expected, Object update) {
      // Same loop as canMerge, applied to the owner's value field through valueUpdater.
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.valueUpdater;
         if(updater.compareAndSet(owner, expected, update)) {
            return true;
         }
      } while(updater.get(owner) == expected);
      return false;
   }

   @Override
   public final boolean shouldSkip(QueueOwner owner, QueueNode expected, QueueNode update) {
      // Same loop applied to the owner's prev field through prevUpdater.
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.prevUpdater;
         if(updater.compareAndSet(owner, expected, update)) {
            return true;
         }
      } while(updater.get(owner) == expected);
      return false;
   }
}
