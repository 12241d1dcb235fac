/*
 * A marker interface that adds no members to SliceableIntList.
 */
package unnamed;

public interface ExtendedFormatSource extends SliceableIntList {
}
