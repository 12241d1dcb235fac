/*
 * Implements DecaySpec and declares no members of its own.
 */
package unnamed;

public final class EmptyInterfaceImpl implements DecaySpec {}
