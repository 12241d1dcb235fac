/*
 * Three modes that set how far performance is respected.
 */
package unnamed;

public enum PerformanceMode {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL;

    PerformanceMode() {
    }
}
