package unnamed

/** What BackgroundTask's last branch reports its clamped index to. */
interface Progressor {
    fun report(value: Int)
}
