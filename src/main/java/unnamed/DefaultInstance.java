/*
 * Single shared instance of this BaseMessage subclass.
 */
package unnamed;

public final class DefaultInstance extends BaseMessage {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
