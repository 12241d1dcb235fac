/*
 * Declares a member-less class, constructible only from inside itself, whose whole behaviour is
 * inherited from a_2.
 */
package kotlin.io.path

class PathsKt private constructor() : a_2()
