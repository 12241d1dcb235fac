/*
 * Contract for a data source that exposes its data as a Flow, plus a collect call taking a
 * collector function and a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface SuspendDataSource {
  Object collect(Function2 collector, Continuation continuation);

  Flow getData();
}
