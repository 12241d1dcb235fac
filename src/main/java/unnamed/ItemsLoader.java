/*
 * Event handler that, on each event, maps the items of a source snapshot and emits the mapped list
 * to a sink.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemsLoader implements EventHandler {
   public final Source source;
   public final Sink sink;
   public final Mapper mapper;
   public final Snapshot snapshot;

   public ItemsLoader(Source source, Sink sink, Mapper mapper) {
      this.source = source;
      this.sink = sink;
      this.mapper = mapper;
      // The snapshot is read once here, so every event uses this same Snapshot object rather than
      // whatever the source state holds later.
      this.snapshot = (Snapshot) source.state.value;
   }

   /** Maps the snapshot's items and passes the result to the sink. */
   @Override
   public final void onEvent(AdErrorParcel event) {
      List items = this.snapshot.items;
      ArrayList mapped = this.mapper.map(this.source, null, items);
      this.sink.emit(mapped, null);
   }
}
