/*
 * Keeps one shared instance built with argument 0, and a factory that returns a new instance on
 * each call.
 */
package unnamed;

public abstract class DefaultsHolder {
   public static final SharedInstance defaultInstance = new SharedInstance(0);

   public static final SharedInstance createDefaultInstance() {
      return new SharedInstance();
   }
}
