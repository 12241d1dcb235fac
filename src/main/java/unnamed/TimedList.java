package unnamed;

import java.util.List;

/** A class to hold a list with a start and end time. */
public final class TimedList {
  public final ImmutableList items;
  public final long startTime;
  /**
   * Start and end are stored as given, and no ordering between them is checked.
   */
  public final long endTime;

  public TimedList(List items, long startTime, long endTime) {
    this.items = ImmutableList.copyOf(items);
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
