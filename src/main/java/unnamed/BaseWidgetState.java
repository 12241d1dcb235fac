/*
 * Abstract base that combines WidgetStateBase with the StateContract interface and adds no members
 * of its own.
 */
package unnamed;

public abstract class BaseWidgetState extends WidgetStateBase implements StateContract {
}
