/*
 * Enum of two reveal shapes: circular and squared.
 */
package unnamed;

public enum RevealShape {
  CIRCULAR,
  SQUARED
}
