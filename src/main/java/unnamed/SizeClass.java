/*
 * Three size categories, ordered Short, Medium, Long by ordinal.
 */
package unnamed;

public enum SizeClass {
    Short,
    Medium,
    Long
}
