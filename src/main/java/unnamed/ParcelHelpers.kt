package unnamed

import android.os.Parcel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/** Writes a present list the way the parcel creators read it: 1, then the size; the items follow. */
object ListParcelHelper {
    fun beginList(dest: Parcel, present: Int, list: List<*>): Iterator<*> {
        dest.writeInt(present)
        dest.writeInt(list.size)
        return list.iterator()
    }
}

/** Writes a present value the way the parcel creators read it: 1, then the value. */
object ValueParcelHelper {
    fun writeNonNullDouble(dest: Parcel, present: Int, value: Double) {
        dest.writeInt(present)
        dest.writeDouble(value)
    }

    fun writeNonNullInt(dest: Parcel, present: Int, value: Int) {
        dest.writeInt(present)
        dest.writeInt(value)
    }
}

/** kotlinx.serialization's nullable wrapper under the name the written-out serializers call. */
object NullableSerializerHelper {
    @JvmStatic
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}
