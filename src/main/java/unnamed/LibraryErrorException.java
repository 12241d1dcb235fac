/*
 * An exception type that passes either an int or a message to zz.
 */
package unnamed;

public final class LibraryErrorException extends zz {
    public LibraryErrorException(int i) {
        super(i);
    }

    public LibraryErrorException(String str) {
        super(str);
    }
}
