package unnamed

/** R8's string concatenation helper (Intrinsics.stringPlus) under this name. */
object ParcelWriter {
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second
}
