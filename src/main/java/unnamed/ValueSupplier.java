/*
 * Supplier that reads the holder's current value on each get call, casts it to SharedInstance and
 * requires it to be non-null. The holder must therefore be filled before the first get.
 */
package unnamed;

public final class ValueSupplier implements InstanceSupplier {
   public final InstanceHolder source;

   public ValueSupplier(InstanceHolder source) {
      this.source = source;
   }

   @Override
   public final Object get() {
      SharedInstance isExpanded = (SharedInstance) this.source.value;
      NullChecks.requireNonNull(isExpanded);
      return isExpanded;
   }
}
