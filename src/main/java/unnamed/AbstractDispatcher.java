/*
 * Abstract remote-stub base that passes null to its superclass and exposes a zero constant.
 */
package unnamed;

public abstract class AbstractDispatcher extends RemoteStubBase implements RemoteInterface {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   protected AbstractDispatcher() {
      super(null);
   }
}
