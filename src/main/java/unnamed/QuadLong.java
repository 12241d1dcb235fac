/*
 * An immutable value of four longs with field-wise equality and a hash built from all four fields.
 */
package unnamed;

import kotlin.ULong;

public final class QuadLong {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public QuadLong(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuadLong)) {
            return false;
        }
        QuadLong quadLong = (QuadLong) other;
        long otherFirst = quadLong.first;
        int flags = PackedValue.flags;
        // Two instances are equal only when ULong.a holds for every pair of fields, checked from
        // first to fourth. The && chain stops at the first pair that fails.
        return ULong.a(this.first, otherFirst) && ULong.a(this.second, quadLong.second) && ULong.a(this.third, quadLong.third) && ULong.a(this.fourth, quadLong.fourth);
    }

    @Override
    public final int hashCode() {
        int flags = PackedValue.flags;
        // The hash starts from first's hash times 31 and passes second and then third to
        // combineHash with 31. The hash of fourth is then added without any further multiplier.
        int hash = StringBuilderUtils.combineHash(StringBuilderUtils.combineHash(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
        return Long.hashCode(this.fourth) + hash;
    }
}
