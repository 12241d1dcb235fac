/*
 * Returns the serializer held in the registry's cached holder.
 */
package unnamed;

public final class ForecastSerializers {
   public final ValueSerializer serializer() {
      return (ValueSerializer)SerializerRegistry.cachedSerializer.getValue();
   }
}
