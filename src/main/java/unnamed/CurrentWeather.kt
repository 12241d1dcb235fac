/*
 * Holds one snapshot of current weather readings for a place and lets Android pass it between
 * components through a Parcel. Every field is nullable and defaults to null, so any subset of
 * readings can be filled. writeToParcel flattens the fields in a fixed declaration order, and
 * createFromParcel in the CREATOR companion rebuilds an instance by reading them back in that same
 * order, so the two methods form one format that must change together. Numeric and Boolean fields
 * go through presence flags, while strings rely on Parcel's own null handling.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor property, including
 * the var ones (id, internalPlaceId, mainTempMin, mainTempMax, sysSunrise, sysSunset, timezone,
 * timezoneOffset). Changing one of those after the object has been used as a map key or set
 * element changes its hashCode. The vars can be set after construction, while the rest are fixed
 * once built.
 */
data class CurrentWeather(

        var id: Int? = null,

        var internalPlaceId: Int? = null,

        val weatherId : Int? = null,

        val weatherMain: String? = null,

        val weatherDescription: String? = null,

        val weatherIcon: String? = null,

        val isDaylight: Boolean? = null,

        val base: String? = null,

        val mainTemperature: Double? = null,

        val mainFeelsLike: Double? = null,

        val mainPressure: Double? = null,

        val mainHumidity: Double? = null,

        val mainDewPoint: Double? = null,

        val mainUVI: Double? = null,

        var mainTempMin: Double? = null,
        var mainTempMax: Double? = null,
        val mainSeaLevel: Int? = null,

        val mainGroundLevel: Int? = null,

        val visibility: Int? = null,

        val windSpeed: Double? = null,

        val windDirectionDegrees: Double? = null,

        val windGust: Double? = null,

        val cloudsAll: Double? = null,

        val rainLast1Hours: Double? = null,

        val rainLast3Hours: Double? = null,

        val snowLast1Hours: Double? = null,

        val snowLast3Hours: Double? = null,

        val sysType: Int? = null,

        val sysId: Int? = null,

        val sysMessage: String? = null,

        val sysCountry: String? = null,

        var sysSunrise: Long? = null,

        var sysSunset: Long? = null,

        var timezone: String? = null,

        var timezoneOffset: Int? = null,

        val timestampCalculation: Long? = null,

        val cityId: Int? = null,

        val cityCod: Int? = null,

        val creationDate: Long? = null
) : Parcelable {

        // Android looks for a static field named CREATOR on a Parcelable class. Naming the
        // companion object CREATOR makes Kotlin store the companion instance in a static field of
        // that name, so the framework can find this factory when unparcelling.
        companion object CREATOR : Parcelable.Creator<CurrentWeather> {
                /**
                 * Each nullable number costs two reads: the first readInt consumes the presence
                 * flag, and the second read takes the value only when that flag is nonzero, so a
                 * null field advances the parcel by one int instead of two. Strings use readString
                 * directly because writeString already records null itself. Any mismatch in order
                 * or width with writeToParcel shifts every later field; for example, reading an
                 * Int where a Long was written misaligns everything after it.
                 */
                override fun createFromParcel(parcel: Parcel): CurrentWeather {
                        // Reads the values in the same order writeToParcel writes them;
                        // a leading 0 marks a null value
                        return parcel.run {
                                // Named arguments do not change evaluation order: Kotlin runs
                                // these readX calls top to bottom as written here, and that order
                                // is what must match writeToParcel. isDaylight is rebuilt from a
                                // flag and then a second int, where any nonzero value gives true.
                                CurrentWeather(
                                        id = if(readInt() == 0) null else readInt(),
                                        internalPlaceId = if(readInt() == 0) null else readInt(),
                                        weatherId = if(readInt() == 0) null else readInt(),
                                        weatherMain = readString(),
                                        weatherDescription = readString(),
                                        weatherIcon = readString(),
                                        isDaylight = if(readInt() == 0) null else readInt() != 0,
                                        base = readString(),
                                        mainTemperature = if(readInt() == 0) null else readDouble(),
                                        mainFeelsLike = if(readInt() == 0) null else readDouble(),
                                        mainPressure = if(readInt() == 0) null else readDouble(),
                                        mainHumidity = if(readInt() == 0) null else readDouble(),
                                        mainDewPoint = if(readInt() == 0) null else readDouble(),
                                        mainUVI = if(readInt() == 0) null else readDouble(),
                                        mainTempMin = if(readInt() == 0) null else readDouble(),
                                        mainTempMax = if(readInt() == 0) null else readDouble(),
                                        mainSeaLevel = if(readInt() == 0) null else readInt(),
                                        mainGroundLevel = if(readInt() == 0) null else readInt(),
                                        visibility = if(readInt() == 0) null else readInt(),
                                        windSpeed = if(readInt() == 0) null else readDouble(),
                                        windDirectionDegrees = if(readInt() == 0) null else readDouble(),
                                        windGust = if(readInt() == 0) null else readDouble(),
                                        cloudsAll = if(readInt() == 0) null else readDouble(),
                                        rainLast1Hours = if(readInt() == 0) null else readDouble(),
                                        rainLast3Hours = if(readInt() == 0) null else readDouble(),
                                        snowLast1Hours = if(readInt() == 0) null else readDouble(),
                                        snowLast3Hours = if(readInt() == 0) null else readDouble(),
                                        sysType = if(readInt() == 0) null else readInt(),
                                        sysId = if(readInt() == 0) null else readInt(),
                                        sysMessage = readString(),
                                        sysCountry = readString(),
                                        sysSunrise = if(readInt() == 0) null else readLong(),
                                        sysSunset = if(readInt() == 0) null else readLong(),
                                        timezone = readString(),
                                        timezoneOffset = if(readInt() == 0) null else readInt(),
                                        timestampCalculation = if(readInt() == 0) null else readLong(),
                                        cityId = if(readInt() == 0) null else readInt(),
                                        cityCod = if(readInt() == 0) null else readInt(),
                                        creationDate = if(readInt() == 0) null else readLong()
                                )
                        }
                }

                /**
                 * Returns an array of the requested size with every slot null, which the framework
                 * fills when unparcelling a typed array of CurrentWeather.
                 */
                override fun newArray(size: Int): Array<CurrentWeather?> {
                        return arrayOfNulls(size)
                }
        }

        // 0 means the flattened form holds no file descriptors, since every field written is a
        // plain int, long, double or string.
        override fun describeContents(): Int {
                return 0
        }

        // For a present value the flag is 1 and the value follows. mainTemperature = 21.5 writes
        // int 1 then double 21.5, while mainTemperature = null writes only int 0, so the parcel
        // size varies with how many fields are set. The flags parameter is not read. Strings skip
        // the flag because writeString accepts null directly.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Nullable values are written as a 0 for null, or a 1 followed by the value
                parcel.run {
                        // id
                        if(id == null) writeInt(0)
                        else {
                                writeInt(1)
                                // id is a var, so Kotlin cannot smart-cast it to non-null after
                                // the check because it could change between the check and the use.
                                // The !! re-asserts non-null here, and the same applies to the
                                // other var fields below.
                                writeInt(id!!)
                        }
                        // internalPlaceId
                        if(internalPlaceId == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(internalPlaceId!!)
                        }
                        // weatherId
                        if(weatherId == null) writeInt(0)
                        else {
                                writeInt(1)
                                // weatherId is a val, so the null check smart-casts it and no !!
                                // is needed.
                                writeInt(weatherId)
                        }
                        // These three strings go straight into the parcel, and their place between
                        // weatherId and isDaylight must match the reader.
                        writeString(weatherMain)
                        writeString(weatherDescription)
                        writeString(weatherIcon)
                        // isDaylight takes two ints when set: true writes 1,1 and false writes
                        // 1,0, and the reader turns the second int back into a Boolean by
                        // comparing it with 0.
                        if(isDaylight == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(if (isDaylight) 1 else 0)
                        }
                        writeString(base)
                        // From here to snowLast3Hours, the Double fields use writeDouble, which
                        // the reader pairs with readDouble. Changing one of these fields to Int or
                        // Long means changing the matching read as well.
                        if(mainTemperature == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(mainTemperature)
                        }
                        if(mainFeelsLike == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(mainFeelsLike)
                        }
                        // mainPressure
                        if(mainPressure == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(mainPressure)
                        }
                        // mainHumidity
                        if(mainHumidity == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(mainHumidity)
                         }
                        if(mainDewPoint == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(mainDewPoint)
                        }
                        // mainUvI
                        if(mainUVI == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(mainUVI)
                        }
                        // mainTempMin
                        if(mainTempMin == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(mainTempMin!!)
                        }
                        // mainTempMax
                        if(mainTempMax == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(mainTempMax!!)
                        }
                        // mainSeaLevel, mainGroundLevel and visibility are Int fields, written
                        // with writeInt after the flag.
                        if(mainSeaLevel == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(mainSeaLevel)
                        }
                        if(mainGroundLevel == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(mainGroundLevel)
                        }
                        if(visibility == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(visibility)
                        }
                        if(windSpeed == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(windSpeed)
                        }
                        if(windDirectionDegrees == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(windDirectionDegrees)
                        }
                        if(windGust == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(windGust)
                        }
                        if(cloudsAll == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(cloudsAll)
                        }
                        if(rainLast1Hours == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(rainLast1Hours)
                        }
                        if(rainLast3Hours == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(rainLast3Hours)
                        }
                        if(snowLast1Hours == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(snowLast1Hours)
                        }
                        if(snowLast3Hours == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeDouble(snowLast3Hours)
                        }
                        // sysType
                        if(sysType == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(sysType)
                        }
                        // sysId
                        if(sysId == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(sysId)
                        }
                        writeString(sysMessage)
                        writeString(sysCountry)
                        // sysSunrise and sysSunset are Long values, so each takes an int flag plus
                        // an 8-byte long when present, matched by readLong on the reading side.
                        if(sysSunrise == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeLong(sysSunrise!!)
                        }
                        // sysSunset
                        if(sysSunset == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeLong(sysSunset!!)
                        }
                        // timezone
                        writeString(timezone)
                        // timezoneOffset is an Int written after the timezone string, and the
                        // reader expects this string-then-int order.
                        if(timezoneOffset == null ) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(timezoneOffset!!)
                        }
                        // timestampCalculation
                        if(timestampCalculation == null ) writeInt(0)
                        else {
                                writeInt(1)
                                writeLong(timestampCalculation)
                        }
                        if(cityId == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(cityId)
                        }
                        if(cityCod == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(cityCod)
                        }
                        // creationDate is the last field written. A new field appended after it
                        // must also go at the end of the createFromParcel argument list so that
                        // the positions of earlier fields stay unchanged.
                        if(creationDate == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeLong(creationDate)
                        }
                }
        }
}
