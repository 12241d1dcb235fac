/*
 * Abstract type that adds no members to what ComposeUtils already provides.
 */
package unnamed;

public abstract class BaseComponent extends ComposeUtils {
}
