/*
 * Holds one air-quality and pollen reading for a place and carries it across Android Parcel
 * boundaries. writeToParcel flattens all 25 properties in constructor order, and each nullable
 * value is preceded by an int flag: 0 for null, or 1 followed by the value. A reader that rebuilds
 * an instance has to consume exactly that sequence. equals and hashCode cover every property, so
 * two readings match only when all fields match. toString prints the fields in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Only dataType and airQualityIndex are non-nullable, so they are the only fields written without
 * a presence flag.
 */
class AirPollution(
    val id: Int?,
    val internalPlaceId: Int?,
    val dataType: WeatherDataType,
    val timestamp: Long?,
    val airQualityIndex: Int,
    val carbonMonoxide: Double?,
    val nitrogenMonoxide: Double?,
    val nitrogenDioxide: Double?,
    val ozone: Double?,
    val sulphurDioxide: Double?,
    val fineParticlesMatter: Double?,
    val coarseParticulateMatter: Double?,
    val ammonia: Double?,
    val aerosolOpticalDepth: Double?,
    val dust: Double?,
    val uvIndexClearSky: Double?,
    val europeanAqi: Int?,
    val usAqi: Int?,
    val alderPollen: Double?,
    val birchPollen: Double?,
    val grassPollen: Double?,
    val mugwortPollen: Double?,
    val olivePollen: Double?,
    val ragweedPollen: Double?,
    val creationDate: Long?
) : Parcelable {
    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the fields strictly in constructor order. For example, id=5 writes the ints 1 then 5,
     * while id=null writes only 0, so a reader must check each flag before reading a value.
     * Adding, removing or reordering a write here breaks any reader that expects this layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            // The 0 flag stands for null, and nothing else is written for this field.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        val internalPlaceId = this.internalPlaceId
        if (internalPlaceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(internalPlaceId)
        }
        // The enum goes in as its name string rather than its ordinal, so reordering
        // WeatherDataType constants does not change what is written, but renaming one does.
        dest.writeString(dataType.name)
        val timestamp = this.timestamp
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timestamp)
        }
        // airQualityIndex is a plain Int, so it is written directly with no flag in front.
        dest.writeInt(airQualityIndex)
        val carbonMonoxide = this.carbonMonoxide
        if (carbonMonoxide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(carbonMonoxide)
        }
        val nitrogenMonoxide = this.nitrogenMonoxide
        if (nitrogenMonoxide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(nitrogenMonoxide)
        }
        val nitrogenDioxide = this.nitrogenDioxide
        if (nitrogenDioxide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(nitrogenDioxide)
        }
        val ozone = this.ozone
        if (ozone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ozone)
        }
        val sulphurDioxide = this.sulphurDioxide
        if (sulphurDioxide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(sulphurDioxide)
        }
        val fineParticlesMatter = this.fineParticlesMatter
        if (fineParticlesMatter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fineParticlesMatter)
        }
        val coarseParticulateMatter = this.coarseParticulateMatter
        if (coarseParticulateMatter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(coarseParticulateMatter)
        }
        val ammonia = this.ammonia
        if (ammonia == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ammonia)
        }
        val aerosolOpticalDepth = this.aerosolOpticalDepth
        if (aerosolOpticalDepth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(aerosolOpticalDepth)
        }
        val dust = this.dust
        if (dust == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(dust)
        }
        val uvIndexClearSky = this.uvIndexClearSky
        if (uvIndexClearSky == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(uvIndexClearSky)
        }
        val europeanAqi = this.europeanAqi
        if (europeanAqi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The two AQI values are Int? and use writeInt, whereas the pollutant and pollen
            // values use writeDouble, so the reader has to match each type.
            dest.writeInt(europeanAqi)
        }
        val usAqi = this.usAqi
        if (usAqi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(usAqi)
        }
        val alderPollen = this.alderPollen
        if (alderPollen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(alderPollen)
        }
        val birchPollen = this.birchPollen
        if (birchPollen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(birchPollen)
        }
        val grassPollen = this.grassPollen
        if (grassPollen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(grassPollen)
        }
        val mugwortPollen = this.mugwortPollen
        if (mugwortPollen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(mugwortPollen)
        }
        val olivePollen = this.olivePollen
        if (olivePollen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(olivePollen)
        }
        val ragweedPollen = this.ragweedPollen
        if (ragweedPollen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ragweedPollen)
        }
        // creationDate is the last field, and both branches return once it is written.
        val creationDate = this.creationDate
        if (creationDate == null) {
            dest.writeInt(0)
            return
        } else {
            dest.writeInt(1)
            dest.writeLong(creationDate)
            return
        }
    }

    /**
     * Returns true at once for the same reference and false for null or any non-AirPollution.
     * Otherwise it compares the properties one by one and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirPollution) return false
        if (this.id != other.id) return false
        if (this.internalPlaceId != other.internalPlaceId) return false
        if (this.dataType != other.dataType) return false
        if (this.timestamp != other.timestamp) return false
        if (this.airQualityIndex != other.airQualityIndex) return false
        if (this.carbonMonoxide != other.carbonMonoxide) return false
        if (this.nitrogenMonoxide != other.nitrogenMonoxide) return false
        if (this.nitrogenDioxide != other.nitrogenDioxide) return false
        if (this.ozone != other.ozone) return false
        if (this.sulphurDioxide != other.sulphurDioxide) return false
        if (this.fineParticlesMatter != other.fineParticlesMatter) return false
        if (this.coarseParticulateMatter != other.coarseParticulateMatter) return false
        if (this.ammonia != other.ammonia) return false
        if (this.aerosolOpticalDepth != other.aerosolOpticalDepth) return false
        if (this.dust != other.dust) return false
        if (this.uvIndexClearSky != other.uvIndexClearSky) return false
        if (this.europeanAqi != other.europeanAqi) return false
        if (this.usAqi != other.usAqi) return false
        if (this.alderPollen != other.alderPollen) return false
        if (this.birchPollen != other.birchPollen) return false
        if (this.grassPollen != other.grassPollen) return false
        if (this.mugwortPollen != other.mugwortPollen) return false
        if (this.olivePollen != other.olivePollen) return false
        if (this.ragweedPollen != other.ragweedPollen) return false
        if (this.creationDate != other.creationDate) return false
        return true
    }

    /**
     * Folds the properties in the same order as equals: add a hash (null counts as 0), then
     * multiply by 31, and the last property is added without a final multiply. For example, id=1
     * and internalPlaceId=null give (1*31+0)*31 = 961 after two steps, and Int arithmetic simply
     * wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = (id?.hashCode() ?: 0) * 31
        result = (result + (internalPlaceId?.hashCode() ?: 0)) * 31
        // dataType contributes its enum hashCode, which is identity-based, so this result can
        // differ between process runs.
        result = (dataType.hashCode() + result) * 31
        result = (result + (timestamp?.hashCode() ?: 0)) * 31
        // airQualityIndex is added as its own value, so 42 adds exactly 42 before the multiply.
        result = (result + airQualityIndex) * 31
        result = (result + (carbonMonoxide?.hashCode() ?: 0)) * 31
        result = (result + (nitrogenMonoxide?.hashCode() ?: 0)) * 31
        result = (result + (nitrogenDioxide?.hashCode() ?: 0)) * 31
        result = (result + (ozone?.hashCode() ?: 0)) * 31
        result = (result + (sulphurDioxide?.hashCode() ?: 0)) * 31
        result = (result + (fineParticlesMatter?.hashCode() ?: 0)) * 31
        result = (result + (coarseParticulateMatter?.hashCode() ?: 0)) * 31
        result = (result + (ammonia?.hashCode() ?: 0)) * 31
        result = (result + (aerosolOpticalDepth?.hashCode() ?: 0)) * 31
        result = (result + (dust?.hashCode() ?: 0)) * 31
        result = (result + (uvIndexClearSky?.hashCode() ?: 0)) * 31
        result = (result + (europeanAqi?.hashCode() ?: 0)) * 31
        result = (result + (usAqi?.hashCode() ?: 0)) * 31
        result = (result + (alderPollen?.hashCode() ?: 0)) * 31
        result = (result + (birchPollen?.hashCode() ?: 0)) * 31
        result = (result + (grassPollen?.hashCode() ?: 0)) * 31
        result = (result + (mugwortPollen?.hashCode() ?: 0)) * 31
        result = (result + (olivePollen?.hashCode() ?: 0)) * 31
        result = (result + (ragweedPollen?.hashCode() ?: 0)) * 31
        return result + (creationDate?.hashCode() ?: 0)
    }

    /**
     * Lists every property as name=value in constructor order, and a null value prints as null.
     */
    override fun toString(): String {
        val sb = StringBuilder("AirPollution(id=")
        sb.append(this.id)
        sb.append(", internalPlaceId=")
        sb.append(this.internalPlaceId)
        sb.append(", dataType=")
        sb.append(this.dataType)
        sb.append(", timestamp=")
        sb.append(this.timestamp)
        sb.append(", airQualityIndex=")
        sb.append(this.airQualityIndex)
        sb.append(", carbonMonoxide=")
        sb.append(this.carbonMonoxide)
        sb.append(", nitrogenMonoxide=")
        sb.append(this.nitrogenMonoxide).append(", nitrogenDioxide=").append(this.nitrogenDioxide).append(", ozone=")
        sb.append(this.ozone).append(", sulphurDioxide=").append(this.sulphurDioxide).append(", fineParticlesMatter=")
        sb.append(this.fineParticlesMatter).append(", coarseParticulateMatter=").append(this.coarseParticulateMatter).append(", ammonia=")
        sb.append(this.ammonia).append(", aerosolOpticalDepth=").append(this.aerosolOpticalDepth).append(", dust=")
        sb.append(this.dust).append(", uvIndexClearSky=").append(this.uvIndexClearSky).append(", europeanAqi=")
        sb.append(this.europeanAqi)
        sb.append(", usAqi=")
        sb.append(this.usAqi)
        sb.append(", alderPollen=")
        sb.append(this.alderPollen).append(", birchPollen=").append(this.birchPollen).append(", grassPollen=")
        sb.append(this.grassPollen).append(", mugwortPollen=").append(this.mugwortPollen).append(", olivePollen=")
        sb.append(this.olivePollen).append(", ragweedPollen=").append(this.ragweedPollen).append(", creationDate=")
        return sb.append(this.creationDate).append(")").toString()
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AirPollution> =
            IndexedParcelCreator(2) as Parcelable.Creator<AirPollution>
    }
}
