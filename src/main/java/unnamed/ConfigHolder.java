/*
 * Mutable holder with one ConfigData field, null until assigned.
 */
package unnamed;

public final class ConfigHolder {
   public ConfigData config;
}
