/*
 * Value object wrapping a URL string for text annotations, with equality, hash and string form all
 * based on url. equals matches only another UrlAnnotation with an equal url.
 */
package unnamed;

public final class UrlAnnotation implements TextAnnotation {
   public final String url;

   public UrlAnnotation(String url) {
      this.url = url;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof UrlAnnotation) {
            UrlAnnotation otherAnnotation = (UrlAnnotation)other;
            // url must be non-null, since equals and hashCode call methods on it.
            if(this.url.equals(otherAnnotation.url)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.url.hashCode();
   }

   @Override
   public final String toString() {
      return TextBuilders.appendAndClose(new StringBuilder("UrlAnnotation(url="), this.url, ')');
   }
}
