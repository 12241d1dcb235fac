/*
 * Runtime implementation of the ProtoFieldAnnotation annotation interface, carrying a field tag
 * with the integer encoding fixed to ProtoIntEncoding.DEFAULT. equals accepts any
 * ProtoFieldAnnotation whose tag matches and whose encoding equals DEFAULT, so it can equal other
 * implementations of the interface. hashCode combines the tag with the encoding's hash.
 */
package unnamed;

public final class ProtobufTag implements ProtoFieldAnnotation {
   public final int tagValue;

   public ProtobufTag(int tagValue) {
      this.tagValue = tagValue;
   }

   @Override
   public final Class annotationType() {
      // Reports the interface rather than this class, as the annotation contract expects.
      return ProtoFieldAnnotation.class;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      if(this == o) {
         result = true;
      } else if(o instanceof ProtoFieldAnnotation) {
         ProtoFieldAnnotation other = (ProtoFieldAnnotation)o;
         if(this.tagValue == other.tag() && ProtoIntEncoding.DEFAULT.equals(other.intEncoding())) {
            return true;
         }

         result = false;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int tag = this.tagValue;
      int encodingHash = ProtoIntEncoding.DEFAULT.hashCode();
      // Each member is mixed with a fixed XOR constant and the two results are summed. Since the
      // encoding is constant, the hash varies only with tagValue, which keeps it consistent with
      // equals.
      return (tag ^ 0xde0d66) + (encodingHash ^ 0x79ad669e);
   }

   @Override
   public final ProtoIntEncoding intEncoding() {
      return ProtoIntEncoding.DEFAULT;
   }

   @Override
   public final int tag() {
      return this.tagValue;
   }

   @Override
   public final String toString() {
      // Builds a text form naming the protobuf annotation, followed by the tag value and the
      // encoding's string form.
      StringBuilder builder = (new StringBuilder()).append("@com.google.firebase.encoders.proto.Protobuf(tag=").append(this.tagValue).append("intEncoding=");
      Object encoding = ProtoIntEncoding.DEFAULT;
      return builder.append(encoding).append(')').toString();
   }
}
