/*
 * A random-access list type that adds a sliceFrom operation returning the same type.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SliceableIntList extends List, RandomAccess {
   SliceableIntList sliceFrom(int index);
}
