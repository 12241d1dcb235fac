/*
 * Value holder whose equality and hash depend only on the nullable origin product id; two null ids
 * count as equal.
 */
package unnamed;

public final class ExternalPRequestContext extends ExternalPRequestContextBase {
    public final Integer originAssociatedProductId;

    public ExternalPRequestContext(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The type is checked against the base type, and then the id fields are compared with
        // null-aware equals.
        if (!(obj instanceof ExternalPRequestContextBase)) {
            return false;
        }
        Integer num = this.originAssociatedProductId;
        ExternalPRequestContext other = (ExternalPRequestContext) obj;
        return num == null ? other.originAssociatedProductId == null : num.equals(other.originAssociatedProductId);
    }

    public final int hashCode() {
        Integer num = this.originAssociatedProductId;
        // XOR with 1000003 shifts every hash by a constant, so a null id hashes to 1000003 and id
        // 5 hashes to 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
