/*
 * Parcelable record of a name, timestamp and priority. Equality, hash, ordering and string form
 * all use the name alone, so two entries differing only in timestamp or priority count as equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedEntry implements Comparable, Parcelable {
    public final String name;
    public final int priority;
    public final long timestamp;
    public static final Parcelable.Creator<NamedEntry> CREATOR = new IndexedCreator(14);

    /**
     * Argument order is name, timestamp, priority, which differs from the field declaration order.
     */
    public NamedEntry(String str, long j, int i) {
        this.name = str;
        this.timestamp = j;
        this.priority = i;
    }

    public NamedEntry(Parcel parcel) {
        // Fields are read in the same order writeToParcel writes them (string, long, int);
        // changing the order on one side breaks the other.
        this.name = parcel.readString();
        this.timestamp = parcel.readLong();
        this.priority = parcel.readInt();
    }

    @Override
    public final int compareTo(Object obj) {
        return this.name.compareTo(((NamedEntry) obj).name);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NamedEntry)) {
            return false;
        }
        return this.name.equals(((NamedEntry) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.priority);
    }
}
