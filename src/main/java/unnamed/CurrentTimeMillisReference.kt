/*
 * Exposes System.currentTimeMillis as a shared function value that returns wall-clock
 * milliseconds.
 */
package unnamed

class CurrentTimeMillisReference {

    companion object {
        val CURRENT_TIME_MILLIS: () -> Long = System::currentTimeMillis
    }
}
