/*
 * Declares a member-less class that shares superclass a_2 with PathsKt and is constructible only
 * from inside itself.
 */
package kotlin.ranges

class RangesKt private constructor() : a_2()
