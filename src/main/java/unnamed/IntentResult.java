/*
 * Parcelable pair of an activity result code and an optional Intent. Both writeToParcel and
 * toString accept a null Intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentResult implements Parcelable {
    public static final Parcelable.Creator<IntentResult> CREATOR = new TypedCreator(1);
    public final int resultCode;
    public final Intent data;

    public IntentResult(int resultCode, Intent intent) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int code = this.resultCode;
        sb.append("ActivityResult{resultCode=");
        // -1 and 0 print as the names of the standard Activity result constants, and any other
        // code prints as its number. For example, code 5 with no Intent gives
        // "ActivityResult{resultCode=5, data=null}".
        sb.append(code != -1 ? code != 0 ? String.valueOf(code) : "RESULT_CANCELED" : "RESULT_OK");
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // A 1 or 0 presence flag comes before the Intent so a reader can tell a null Intent from a
        // written one. The code, the flag and the Intent must be read back in this order.
        parcel.writeInt(intent != null ? 1 : 0);
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }
}
