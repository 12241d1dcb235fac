/*
 * Declares a member-less class, constructible only from inside itself, whose whole behaviour is
 * inherited from c_2.
 */
package kotlin.collections

class ArraysKt private constructor() : c_2()
