/*
 * Argument error whose message gives the unpaired surrogate's index and the text length.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
   public UnpairedSurrogateException(int index, int length) {
      super(Iterators.format("Unpaired surrogate at index ", index, " of ", length));
   }
}
