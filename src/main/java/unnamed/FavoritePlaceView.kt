package unnamed

/**
 * Row of favorite_place_view: a favourite place with its group name, current weather and the
 * precipitation probability of its first forecast day.
 */
data class FavoritePlaceView(
    val id: Int,
    val name: String,
    val country: String?,
    val placeGroupId: Int?,
    val placeGroupName: String?,
    val countryCode: String?,
    val addressTitle: String,
    val isSelected: Boolean,
    val isFavorite: Boolean,
    val listPosition: Int?,
    val mainTemperature: Double?,
    val windSpeed: Double?,
    val windGust: Double?,
    val weatherId: Int?,
    val probabilityOfPrecipitation: Double?
)
