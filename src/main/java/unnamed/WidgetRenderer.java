/*
 * Contract for a renderer that creates nodes from an IntPair and an object, applies updates and
 * can be reset.
 */
package unnamed;

public interface WidgetRenderer {
    NodeHandle createNode(IntPair pair, Object obj);

    void reset();

    void update(Object obj);
}
