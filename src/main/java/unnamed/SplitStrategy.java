/*
 * Produces an iterator for a character sequence, driven by the given tokenizer.
 */
package unnamed;

import java.util.Iterator;

public interface SplitStrategy {
   Iterator iterator(Tokenizer tokenizer, CharSequence sequence);
}
