/*
 * Value object of three int fields and one flag. It has field-wise equality and hashing, a
 * readable string form, and serialization into a Parcel as a header-framed block of four numbered
 * fields, while CREATOR handles reading. equals and hashCode use the same four fields, so equal
 * instances hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ComplianceOptions extends AbstractParcelable {
    public final int callerProductId;
    public final int dataOwnerProductId;
    public final int processingReason;
    public final boolean isUserData;

    public ComplianceOptions(int callerProductId, int dataOwnerProductId, int processingReason, boolean isUserData) {
        this.callerProductId = callerProductId;
        this.dataOwnerProductId = dataOwnerProductId;
        this.processingReason = processingReason;
        this.isUserData = isUserData;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof ComplianceOptions)) {
            return false;
        }
        ComplianceOptions other = (ComplianceOptions) obj;
        return this.callerProductId == other.callerProductId && this.dataOwnerProductId == other.dataOwnerProductId && this.processingReason == other.processingReason && this.isUserData == other.isUserData;
    }
    @Override
    public final int hashCode() {
        int callerProductId = this.callerProductId;
        int dataOwnerProductId = this.dataOwnerProductId;
        int processingReason = this.processingReason;
        boolean z = this.isUserData;
        // Boxing the fields into an array makes the hash depend on all four values in order, the
        // same fields that equals compares.
        int hashCode = Arrays.hashCode(new Object[]{Integer.valueOf(callerProductId), Integer.valueOf(dataOwnerProductId), Integer.valueOf(processingReason), Boolean.valueOf(z)});
        return hashCode;
    }
    @Override
    public final String toString() {
        int callerProductId = this.callerProductId;
        int dataOwnerProductId = this.dataOwnerProductId;
        int processingReason = this.processingReason;
        boolean z = this.isUserData;
        // The capacity adds each value's text length to the fixed label lengths, so the builder
        // rarely grows. It is only a sizing hint and does not change the result.
        StringBuilder sb = new StringBuilder(String.valueOf(callerProductId).length() + 55 + String.valueOf(dataOwnerProductId).length() + 19 + String.valueOf(processingReason).length() + 13 + String.valueOf(z).length() + 1);
        sb.append("ComplianceOptions{callerProductId=");
        sb.append(callerProductId);
        sb.append(", dataOwnerProductId=");
        sb.append(dataOwnerProductId);
        sb.append(", processingReason=");
        sb.append(processingReason);
        sb.append(", isUserData=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position must reach finishHeader at the end, and every field has to
        // be written between those two calls.
        int start = CommonUtils.writeHeaderPlaceholder(20293, dest);
        // Each int field is preceded by writeTwoShorts(dest, id, 4), where 4 matches the byte
        // width of the int that follows. Readers match fields by ids 1 to 4.
        CommonUtils.writeTwoShorts(dest, 1, 4);
        dest.writeInt(this.callerProductId);
        CommonUtils.writeTwoShorts(dest, 2, 4);
        dest.writeInt(this.dataOwnerProductId);
        CommonUtils.writeTwoShorts(dest, 3, 4);
        dest.writeInt(this.processingReason);
        CommonUtils.writeTwoShorts(dest, 4, 4);
        // The boolean is written as an int under field id 4: 1 for true, 0 for false.
        dest.writeInt(this.isUserData ? 1 : 0);
        CommonUtils.finishHeader(start, dest);
    }
    /**
     * IndexedCreator(14) supplies the reading side, which must expect the same field ids that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<ComplianceOptions> CREATOR = new IndexedCreator(14);
}
