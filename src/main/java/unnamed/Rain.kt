/*
 * Holds optional one-hour and three-hour rain amounts, each null when absent.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Rain(
    val oneHour: Double? = null,
    val threeHour: Double? = null
) : Parcelable
