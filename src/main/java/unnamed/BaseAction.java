/*
 * Declares an abstract base that adds nothing to what ComposeUtils already provides.
 */
package unnamed;

public abstract class BaseAction extends ComposeUtils {}
