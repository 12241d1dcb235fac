/*
 * Wraps an upstream Flow and, on collect, feeds it to the downstream collector through a wrapper
 * chosen by variant, which is fixed at construction. A suspension marker from the upstream is
 * returned unchanged, and Unit is returned once the upstream completes. Variants 0 to 26 use a
 * SwitchingFlowCollector and all others a PreferenceFlagForwarder; for most variants the wrapper
 * index differs from the variant.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexedFlow implements Flow {
   public final Flow upstream;
   /**
    * Not range-checked: any value above 28, or any negative value, takes the default branch.
    */
   public final int variant;

   public IndexedFlow(Flow upstream, int variant) {
      this.variant = variant;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object result;
      switch(this.variant) {
      // Variants 0 and 1 map to SwitchingFlowCollector indices of the same value.
      case 0:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 0), continuation);
         // The marker must pass through untouched; returning Unit here would report completion
         // before the upstream had finished.
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 1:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 1), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      // Variants 2 to 10 map to index variant + 2, so 2 gives 4 and 10 gives 12; indices 2, 3 and
      // 13 are never produced.
      case 2:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 4), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 3:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 5), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 4:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 6), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 5:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 7), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 6:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 8), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 7:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 9), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 8:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 10), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 9:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 11), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 10:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 12), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      // Variants 11 to 26 map to index variant + 3, so 11 gives 14 and 26 gives 29.
      case 11:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 14), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 12:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 15), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 13:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 16), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 14:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 17), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 15:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 18), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 16:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 19), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 17:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 20), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 18:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 21), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 19:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 22), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 20:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 23), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 21:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 24), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 22:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 25), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 23:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 26), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 24:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 27), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 25:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 28), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 26:
         result = this.upstream.collect(new SwitchingFlowCollector(collector, 29), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      // Variants 27 and 28 use PreferenceFlagForwarder with indices 0 and 1.
      case 27:
         result = this.upstream.collect(new PreferenceFlagForwarder(collector, 0), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      case 28:
         result = this.upstream.collect(new PreferenceFlagForwarder(collector, 1), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      // Any other variant, including negative ones, uses PreferenceFlagForwarder index 2.
      default:
         result = this.upstream.collect(new PreferenceFlagForwarder(collector, 2), continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      }
   }
}
