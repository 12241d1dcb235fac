/*
 * Holds hourly air-quality series as parallel lists: a required list of time strings and nineteen
 * optional lists of Int or Double readings, whose entries may themselves be null. The class is
 * marked for kotlinx.serialization and has a constructor that takes a presence bitmask; that
 * constructor raises the serializer's missing-field error when time is absent. It also implements
 * Parcelable: writeToParcel writes every list in a fixed order, and CREATOR is the companion's
 * creator. A second constructor takes ArrayLists and stores them as given. equals, hashCode and
 * toString cover all twenty lists in declaration order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
class HourlyAirQuality : Parcelable
{
    // time is the only list that can't be null. The other nineteen lists are nullable, and entries
    // of any list, time included, may be null.
    @JvmField
    val time: List<String?>

    // europeanAqi and usAqi hold Int values. Every later list holds Double values, which decides
    // which helper writeToParcel uses for it.
    @JvmField
    val europeanAqi: List<Int?>?

    @JvmField
    val usAqi: List<Int?>?

    @JvmField
    val pm10: List<Double?>?

    @JvmField
    val pm25: List<Double?>?

    @JvmField
    val carbonMonoxide: List<Double?>?

    @JvmField
    val nitrogenDioxide: List<Double?>?

    @JvmField
    val sulphurDioxide: List<Double?>?

    @JvmField
    val ozone: List<Double?>?

    @JvmField
    val aerosolOpticalDepth: List<Double?>?

    @JvmField
    val dust: List<Double?>?

    @JvmField
    val uvIndexClearSky: List<Double?>?

    @JvmField
    val uvIndex: List<Double?>?

    @JvmField
    val ammonia: List<Double?>?

    @JvmField
    val alderPollen: List<Double?>?

    @JvmField
    val birchPollen: List<Double?>?

    @JvmField
    val grassPollen: List<Double?>?

    @JvmField
    val mugwortPollen: List<Double?>?

    @JvmField
    val olivePollen: List<Double?>?

    @JvmField
    val ragweedPollen: List<Double?>?

    constructor(time: ArrayList<String?>, euro: ArrayList<Int?>?, us: ArrayList<Int?>?, pm10: ArrayList<Double?>?, pm25: ArrayList<Double?>?, carbonMonoxide: ArrayList<Double?>?, no2: ArrayList<Double?>?,
                so2: ArrayList<Double?>?, ozone: ArrayList<Double?>?, aod: ArrayList<Double?>?, dust: ArrayList<Double?>?, uvClearSky: ArrayList<Double?>?,
                uv: ArrayList<Double?>?, nh3: ArrayList<Double?>?, alder: ArrayList<Double?>?, birch: ArrayList<Double?>?,
                grass: ArrayList<Double?>?, mugwort: ArrayList<Double?>?, olive: ArrayList<Double?>?, ragweed: ArrayList<Double?>?)
    {
        // The lists are assigned, not copied, so later changes to a caller's ArrayList show
        // through this object.
        this.time = time
        this.europeanAqi = euro
        this.usAqi = us
        this.pm10 = pm10
        this.pm25 = pm25
        this.carbonMonoxide = carbonMonoxide
        this.nitrogenDioxide = no2
        this.sulphurDioxide = so2
        this.ozone = ozone
        this.aerosolOpticalDepth = aod
        this.dust = dust
        this.uvIndexClearSky = uvClearSky
        this.uvIndex = uv
        this.ammonia = nh3
        this.alderPollen = alder
        this.birchPollen = birch
        this.grassPollen = grass
        this.mugwortPollen = mugwort
        this.olivePollen = olive
        this.ragweedPollen = ragweed
    }

    // Deserialization constructor: each bit of mask0 tells whether the matching field was present
    constructor(mask0: Int, time: List<String?>, euro: List<Int?>?, us: List<Int?>?, pm10: List<Double?>?, pm25: List<Double?>?, carbonMonoxide: List<Double?>?,
                no2: List<Double?>?, so2: List<Double?>?, ozone: List<Double?>?, aod: List<Double?>?, dust: List<Double?>?,
                uvClearSky: List<Double?>?, uv: List<Double?>?, nh3: List<Double?>?, alder: List<Double?>?, birch: List<Double?>?, grass: List<Double?>?,
                mugwort: List<Double?>?, olive: List<Double?>?, ragweed: List<Double?>?)
    {
        // Bit 1 of mask0 stands for time. The other fields take the next powers of two in
        // declaration order, from 2 for europeanAqi up to 524288 for ragweedPollen, twenty bits in
        // all. Example: mask0 = 5 (bits 1 and 4) keeps time and usAqi and sets the other eighteen
        // lists to null.
        if (1 and mask0 != 0)
        {
            this.time = time
            // With bit 2 clear, europeanAqi becomes null even if euro is non-null. Each later
            // if/else applies the same rule with the next power of two.
            if (mask0 and 2 == 0)
            {
                this.europeanAqi = null
            } else
            {
                this.europeanAqi = euro
            }

            if (mask0 and 4 == 0)
            {
                this.usAqi = null
            } else
            {
                this.usAqi = us
            }

            if (mask0 and 8 == 0)
            {
                this.pm10 = null
            } else
            {
                this.pm10 = pm10
            }

            if (mask0 and 16 == 0)
            {
                this.pm25 = null
            } else
            {
                this.pm25 = pm25
            }

            // carbonMonoxide is bit 32, so mask0 = 33 (1 + 32) keeps only time and carbonMonoxide.
            if (mask0 and 32 == 0)
            {
                this.carbonMonoxide = null
            } else
            {
                this.carbonMonoxide = carbonMonoxide
            }

            if (mask0 and 64 == 0)
            {
                this.nitrogenDioxide = null
            } else
            {
                this.nitrogenDioxide = no2
            }

            if (mask0 and 128 == 0)
            {
                this.sulphurDioxide = null
            } else
            {
                this.sulphurDioxide = so2
            }

            if (mask0 and 256 == 0)
            {
                this.ozone = null
            } else
            {
                this.ozone = ozone
            }

            if (mask0 and 512 == 0)
            {
                this.aerosolOpticalDepth = null
            } else
            {
                this.aerosolOpticalDepth = aod
            }

            if (mask0 and 1024 == 0)
            {
                this.dust = null
            } else
            {
                this.dust = dust
            }

            // uvIndexClearSky (2048) and uvIndex (4096) are separate bits, so either one may be
            // present without the other.
            if (mask0 and 2048 == 0)
            {
                this.uvIndexClearSky = null
            } else
            {
                this.uvIndexClearSky = uvClearSky
            }

            if (mask0 and 4096 == 0)
            {
                this.uvIndex = null
            } else
            {
                this.uvIndex = uv
            }

            if (mask0 and 8192 == 0)
            {
                this.ammonia = null
            } else
            {
                this.ammonia = nh3
            }

            // The six pollen lists take the top six bits, 16384 through 524288. For example, mask0
            // = 49153 (1 + 16384 + 32768) keeps time with only alderPollen and birchPollen.
            if (mask0 and 16384 == 0)
            {
                this.alderPollen = null
            } else
            {
                this.alderPollen = alder
            }

            if (mask0 and 32768 == 0)
            {
                this.birchPollen = null
            } else
            {
                this.birchPollen = birch
            }

            if (mask0 and 65536 == 0)
            {
                this.grassPollen = null
            } else
            {
                this.grassPollen = grass
            }

            if (mask0 and 131072 == 0)
            {
                this.mugwortPollen = null
            } else
            {
                this.mugwortPollen = mugwort
            }

            if (mask0 and 262144 == 0)
            {
                this.olivePollen = null
            } else
            {
                this.olivePollen = olive
            }

            // A mask with this top bit set but bit 1 clear still fails, because the time check is
            // made first.
            if (mask0 and 524288 == 0)
            {
                this.ragweedPollen = null
            } else
            {
                this.ragweedPollen = ragweed
            }

        } else
        {
            // throwMissingFieldException is given 1 as the required mask, which covers time. The
            // NullPointerException makes sure the constructor never finishes with time unset.
            throwMissingFieldException(mask0, 1, AirPollutionHourlySerializer.INSTANCE.descriptor)
            throw NullPointerException()
        }
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true

        if (other !is HourlyAirQuality) return false

        // Lists are compared with ==, which for lists means element-by-element equality. A null
        // list equals only another null list, so a missing series and an empty one are unequal.
        return this.time == other.time && this.europeanAqi == other.europeanAqi && this.usAqi == other.usAqi && this.pm10 == other.pm10 && this.pm25 == other.pm25 && this.carbonMonoxide == other.carbonMonoxide && this.nitrogenDioxide == other.nitrogenDioxide && this.sulphurDioxide == other.sulphurDioxide && this.ozone == other.ozone && this.aerosolOpticalDepth == other.aerosolOpticalDepth && this.dust == other.dust && this.uvIndexClearSky == other.uvIndexClearSky && this.uvIndex == other.uvIndex && this.ammonia == other.ammonia && this.alderPollen == other.alderPollen && this.birchPollen == other.birchPollen && this.grassPollen == other.grassPollen && this.mugwortPollen == other.mugwortPollen && this.olivePollen == other.olivePollen && this.ragweedPollen == other.ragweedPollen
    }

    override fun hashCode(): Int
    {
        // Starts from time's hash and folds in each later list as acc * 31 + hash, with a null
        // list counting as 0. An empty list hashes to 1, so a null series and an empty one give
        // different results. Int overflow wraps silently, which a hash may do.
        var acc = this.time.hashCode() * 31 + (this.europeanAqi?.hashCode() ?: 0)
        acc = acc * 31 + (this.usAqi?.hashCode() ?: 0)
        acc = acc * 31 + (this.pm10?.hashCode() ?: 0)
        acc = acc * 31 + (this.pm25?.hashCode() ?: 0)
        acc = acc * 31 + (this.carbonMonoxide?.hashCode() ?: 0)
        acc = acc * 31 + (this.nitrogenDioxide?.hashCode() ?: 0)
        acc = acc * 31 + (this.sulphurDioxide?.hashCode() ?: 0)
        acc = acc * 31 + (this.ozone?.hashCode() ?: 0)
        acc = acc * 31 + (this.aerosolOpticalDepth?.hashCode() ?: 0)
        acc = acc * 31 + (this.dust?.hashCode() ?: 0)
        acc = acc * 31 + (this.uvIndexClearSky?.hashCode() ?: 0)
        acc = acc * 31 + (this.uvIndex?.hashCode() ?: 0)
        acc = acc * 31 + (this.ammonia?.hashCode() ?: 0)
        acc = acc * 31 + (this.alderPollen?.hashCode() ?: 0)
        acc = acc * 31 + (this.birchPollen?.hashCode() ?: 0)
        acc = acc * 31 + (this.grassPollen?.hashCode() ?: 0)
        acc = acc * 31 + (this.mugwortPollen?.hashCode() ?: 0)
        acc = acc * 31 + (this.olivePollen?.hashCode() ?: 0)
        return acc * 31 + (this.ragweedPollen?.hashCode() ?: 0)
    }

    override fun toString(): String
    {
        // Produces "Hourly(time=[...], europeanAqi=..., ...)" by appending each list's own
        // toString. A null list appears as the text null.
        val builder = StringBuilder("Hourly(time=")
        builder.append(this.time)
        builder.append(", europeanAqi=")
        builder.append(this.europeanAqi)
        builder.append(", usAqi=")
        builder.append(this.usAqi)
        builder.append(", pm10=")
        builder.append(this.pm10)
        builder.append(", pm25=")
        builder.append(this.pm25)
        builder.append(", carbonMonoxide=")
        builder.append(this.carbonMonoxide)
        builder.append(", nitrogenDioxide=")
        builder.append(this.nitrogenDioxide)
        builder.append(", sulphurDioxide=")
        builder.append(this.sulphurDioxide)
        builder.append(", ozone=")
        builder.append(this.ozone)
        builder.append(", aerosolOpticalDepth=")
        builder.append(this.aerosolOpticalDepth)
        builder.append(", dust=")
        builder.append(this.dust)
        builder.append(", uvIndexClearSky=")
        builder.append(this.uvIndexClearSky)
        builder.append(", uvIndex=")
        builder.append(this.uvIndex)
        builder.append(", ammonia=")
        builder.append(this.ammonia)
        builder.append(", alderPollen=")
        builder.append(this.alderPollen)
        builder.append(", birchPollen=")
        builder.append(this.birchPollen)
        builder.append(", grassPollen=")
        builder.append(this.grassPollen)
        builder.append(", mugwortPollen=")
        builder.append(this.mugwortPollen)
        builder.append(", olivePollen=")
        builder.append(this.olivePollen)
        builder.append(", ragweedPollen=")
        builder.append(this.ragweedPollen)
        builder.append(')')
        return builder.toString()
    }

    // Writes the twenty lists one after another in declaration order. A Parcel is read
    // sequentially, so whatever reads it through CREATOR must consume the same sequence.
    // Reordering a block, adding a field or changing a marker must change both sides together, or
    // every value after the change is read into the wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // time is non-null, so it is written first with writeStringList and no leading flag of its
        // own.
        dest.writeStringList(this.time)

        val europeanAqiList: List<Int?>? = this.europeanAqi
        // A null list is written as the single int 0. Otherwise beginList is given 1 and the list,
        // and returns an iterator over its entries.
        if (europeanAqiList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, europeanAqiList)

            while (iterator.hasNext())
            {
                // Each entry is written on its own: a null entry becomes int 0, and a present one
                // goes to writeNonNullInt together with 1.
                val value = iterator.next() as Int?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullInt(dest, 1, value)
                }
            }
        }

        val usAqiList: List<Int?>? = this.usAqi
        if (usAqiList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, usAqiList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Int?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullInt(dest, 1, value)
                }
            }
        }

        // From pm10 on, the lists hold Doubles, so present entries go through writeNonNullDouble.
        // Null lists and null entries are still written as 0, as for the Int lists above.
        val pm10List: List<Double?>? = this.pm10
        if (pm10List == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, pm10List)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val pm25List: List<Double?>? = this.pm25
        if (pm25List == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, pm25List)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val carbonMonoxideList: List<Double?>? = this.carbonMonoxide
        if (carbonMonoxideList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, carbonMonoxideList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        // nitrogenDioxide, sulphurDioxide and ozone follow in the same order as their mask bits
        // 64, 128 and 256. Both constructors and the parcel therefore share one field order.
        val nitrogenDioxideList: List<Double?>? = this.nitrogenDioxide
        if (nitrogenDioxideList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, nitrogenDioxideList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val sulphurDioxideList: List<Double?>? = this.sulphurDioxide
        if (sulphurDioxideList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, sulphurDioxideList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val ozoneList: List<Double?>? = this.ozone
        if (ozoneList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, ozoneList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val aerosolOpticalDepthList: List<Double?>? = this.aerosolOpticalDepth
        if (aerosolOpticalDepthList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, aerosolOpticalDepthList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val dustList: List<Double?>? = this.dust
        if (dustList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, dustList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val uvIndexClearSkyList: List<Double?>? = this.uvIndexClearSky
        if (uvIndexClearSkyList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, uvIndexClearSkyList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        // uvIndexClearSky is written just before uvIndex. Both are Double lists, so swapping these
        // blocks would still give a well-formed parcel, but the two series would trade places when
        // read back in the original order.
        val uvIndexList: List<Double?>? = this.uvIndex
        if (uvIndexList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, uvIndexList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val ammoniaList: List<Double?>? = this.ammonia
        if (ammoniaList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, ammoniaList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        // The six pollen blocks come after ammonia. Their place in this sequence is part of the
        // parcel's layout, just like that of the chemical readings.
        val alderPollenList: List<Double?>? = this.alderPollen
        if (alderPollenList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, alderPollenList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val birchPollenList: List<Double?>? = this.birchPollen
        if (birchPollenList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, birchPollenList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val grassPollenList: List<Double?>? = this.grassPollen
        if (grassPollenList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, grassPollenList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val mugwortPollenList: List<Double?>? = this.mugwortPollen
        if (mugwortPollenList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, mugwortPollenList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        val olivePollenList: List<Double?>? = this.olivePollen
        if (olivePollenList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, olivePollenList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

        // ragweedPollen is written last, so its block ends this object's data in the parcel.
        val ragweedPollenList: List<Double?>? = this.ragweedPollen
        if (ragweedPollenList == null)
        {
            dest.writeInt(0)
        } else
        {
            val iterator = ListParcelHelper.beginList(dest, 1, ragweedPollenList)

            while (iterator.hasNext())
            {
                val value = iterator.next() as Double?
                if (value == null)
                {
                    dest.writeInt(0)
                } else
                {
                    ValueParcelHelper.writeNonNullDouble(dest, 1, value)
                }
            }
        }

    }

    companion object
    {
        // Android finds a Parcelable's creator through the static field CREATOR, which @JvmField
        // exposes. Here it is built as ParcelCreator(5) and cast to the typed Creator.
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyAirQuality> = ParcelCreator(5) as Parcelable.Creator<HourlyAirQuality>

        // Holds twenty lazy entries, the same count as the properties. PUBLICATION mode lets
        // several threads run an initializer at once, but only the first value stored is kept and
        // seen by all of them.
        @JvmField
        val childSerializers: Array<Lazy<*>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(4)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(6)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(7)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(8)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(9)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(10)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(11)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(12)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(13)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(14)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(15)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(16)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(17)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(18)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(19)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(20)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(21)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(22)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(23)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(5)))
    }
}
