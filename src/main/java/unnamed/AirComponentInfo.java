/*
 * Immutable title-and-message pair compared by value, with equals, hashCode and toString all built
 * from both fields.
 */
package unnamed;

public final class AirComponentInfo {

    public final String title;
    public final String message;

    public AirComponentInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AirComponentInfo)) return false;

        AirComponentInfo other = (AirComponentInfo) obj;
        // Both fields are dereferenced here and in hashCode, so a null title or message throws
        // NullPointerException.
        return title.equals(other.title) && message.equals(other.message);
    }

    @Override
    public final int hashCode() {
        int result = title.hashCode();
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return CanvasRestore.concat("AirComponentInfo(title=", title, ", message=", message, ")");
    }
}
