/*
 * Loads one tile under a limiter permit, released on failure too.
 */
package unnamed

internal suspend fun Limiter.runLimited(block: RainbowTileCache, tile: Tile): Any? {
    this.acquire()
    try {
        return block.loadTile(tile)
    } finally {
        this.release()
    }
}
