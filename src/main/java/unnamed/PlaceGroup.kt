/*
 * A group of places with an optional id, name and creation date, equal and hashed on all three.
 * For parceling, each nullable number is preceded by a presence int (0 or 1), and the name is
 * written as a nullable string between them. The CREATOR has to read them back in the same order:
 * id flag, id, name, date flag, date.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class PlaceGroup(
    @JvmField val groupName: String?,
    @JvmField val creationDate: Long?,
    @JvmField val groupId: Int?
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PlaceGroup -> false
        groupId != other.groupId -> false
        groupName != other.groupName -> false
        creationDate != other.creationDate -> false
        else -> true
    }

    /**
     * The hash combines the same three fields as equals with factor 31, so equal groups hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = groupId?.hashCode() ?: 0
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (creationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaceGroup(id=${groupId}, name=$groupName, creationDate=$creationDate)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val groupIdCopy = groupId
        // For example, groupId 7 writes 1 then 7, and null writes only 0.
        if (groupIdCopy == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(groupIdCopy) }
        dest.writeString(groupName)
        val creationDateCopy = creationDate
        if (creationDateCopy == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(creationDateCopy)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceGroup> = OneCallResponseCreator(11) as Parcelable.Creator<PlaceGroup>
    }
}
