/*
 * Keeps an owner and its list of states and allocates one empty prefetch-list slot per state. An
 * empty states list is reported but still produces a controller with a zero-length array.
 */
package unnamed;

import java.util.List;

public final class NestedPrefetchController {
    public int nextIndex;
    public int prefetchCount;
    public final PrefetchOwner owner;
    public boolean wasPrefetched;
    public final List states;
    public final List[] prefetchLists;

    public NestedPrefetchController(PrefetchOwner owner, List states) {
        this.owner = owner;
        this.states = states;
        this.prefetchLists = new List[states.size()];
        if (states.isEmpty()) {
            Logger2.report("NestedPrefetchController shouldn't be created with no states");
        }
    }
}
