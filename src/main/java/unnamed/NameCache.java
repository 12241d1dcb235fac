/*
 * Abstract name source with a volatile cache slot for computed names.
 */
package unnamed;

public abstract class NameCache {
   public volatile String[] cachedNames;

   public abstract String[] getNames();
}
