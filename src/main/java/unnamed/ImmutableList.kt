/*
 * Marks a read-only List; it adds no members of its own.
 */
package unnamed

interface ImmutableList<out E> : List<E>
