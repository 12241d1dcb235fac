/*
 * Value object for a snackbar request: a message plus two default callbacks from
 * LazyValueProvider, with equality, hashing and string form covering all three.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ShowSnackBar {
    public final String message;
    public final Function0 action;
    public final Function0 onDismiss;
    public ShowSnackBar(String str) {
        this.message = str;
        // Both callbacks are created fresh for every instance, so whether two instances are equal
        // depends on LazyValueProvider's own equals.
        this.action = new LazyValueProvider(1);
        this.onDismiss = new LazyValueProvider(2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowSnackBar)) return false;
        ShowSnackBar other = (ShowSnackBar) obj;
        return this.message.equals(other.message) && this.action.equals(other.action) && this.onDismiss.equals(other.onDismiss);
    }

    @Override
    public final int hashCode() {
        // Computes (message * 31 + action) * 31 + onDismiss, with 961 being 31 squared.
        int result = this.message.hashCode() * 961;
        result = (this.action.hashCode() + result) * 31;
        return this.onDismiss.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The string always shows actionLabel=null, since there is no label field.
        String str = "ShowSnackBar(message=" + this.message + ", actionLabel=null, action=" + this.action + ", onDismiss=" + this.onDismiss + ")";
        return str;
    }
}
