package unnamed

/*
 * Moved as it stands from WeatherSettings.kt, out of the build: nothing in the build calls it, and
 * it waits for the merged suspend lambda SuspendBlock (case 13), whose body is not in the tree.
 */
private class WeatherSettingsLib {
    var locations: List<Any> = emptyList()
    /**
     * An empty list leaves the previous locations untouched and returns false.
     */
    suspend fun updateLocations(locations: List<Any>): Boolean {
        return if (locations.isNotEmpty()) {
            this.locations = locations
            CoroutineLauncher.withContext(IoDispatcher.instance, SuspendBlock(this, locations, null, 13))
            true
        } else {
            false
        }
    }
}
