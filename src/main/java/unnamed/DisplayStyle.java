/*
 * Fixed set of eight display style choices, in this declared order.
 */
package unnamed;

public enum DisplayStyle {
    GENERIC,
    FLAT,
    FLAT_VARIANT,
    FLAT_BORDERED,
    OUTLINED,
    CUTE,
    BOLD,
    UNDERGROUND
}
