/*
 * LoadingState subtype carrying one boolean; its equality, hash and text depend only on that flag.
 */
package unnamed;

public final class SetLoadingState extends LoadingState {
   public final boolean isLoading;

   public SetLoadingState(boolean isLoading) {
      this.isLoading = isLoading;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      // The instanceof test also rejects null and any other LoadingState subtype.
      if(!(other instanceof SetLoadingState)) {
         return false;
      }
      SetLoadingState state = (SetLoadingState)other;
      return isLoading == state.isLoading;
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.isLoading);
   }

   @Override
   public final String toString() {
      return "SetLoadingState(isLoading=" + isLoading + ")";
   }
}
