/*
 * Pairs two MutableIntState fields, primary and secondary, under DualHandleContract.
 */
package unnamed;

public final class DualHandlePair implements DualHandleContract {

    public MutableIntState primary;
    public MutableIntState secondary;

}
