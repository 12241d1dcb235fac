/*
 * Abstract Comparator base whose two constructors do nothing; subclasses supply compare, and the
 * int argument is ignored.
 */
package unnamed;

import java.util.Comparator;

public abstract class AbstractComparator implements Comparator {
   public AbstractComparator() {
   }

   public AbstractComparator(int ignored) {
   }
}
