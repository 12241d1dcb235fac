/*
 * Serializable GenericArrayType whose component type is canonicalized at construction. It equals
 * any GenericArrayType that FontUtils.typesEqual accepts, hashes by its component only, and prints
 * as the component's name followed by [].
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        // A null component throws NullPointerException before canonicalization.
        Objects.requireNonNull(type);
        this.componentType = FontUtils.canonicalize(type);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GenericArrayType) && FontUtils.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return FontUtils.typeToString(this.componentType) + "[]";
    }
}
