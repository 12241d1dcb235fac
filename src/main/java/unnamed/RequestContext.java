/*
 * Marker subtype of ContextBase that declares no members of its own.
 */
package unnamed;

public interface RequestContext extends ContextBase {}
