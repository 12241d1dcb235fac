/*
 * An interface for a source that gives a value, maps an index to its start, end, next and previous
 * indices, and returns a layout Placeable for a long key.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

public interface IndexedSource {
  Object getValue();

  int startIndex(int i);

  int endIndex(int i);

  int nextIndex(int i);

  int previousIndex(int i);

  Placeable getItemAt(long j);
}
