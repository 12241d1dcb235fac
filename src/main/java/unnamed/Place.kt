package unnamed

import java.io.Serializable

/**
 * Row of the place table (Room entity). Column names are the snake_case forms of the fields, as
 * the generated queries in ConfigBlock and WeatherQueryFunction read them.
 */
data class Place(
    var id: Int = 0,
    var name: String,
    var addressTitle: String,
    var adminArea: String? = null,
    var country: String? = null,
    var countryCode: String? = null,
    var longitude: Double,
    var latitude: Double,
    var resultCategory: String? = null,
    var isSelected: Boolean = false,
    var isFavorite: Boolean = false,
    var listPosition: Int? = null,
    var placeGroupId: Int? = null,
    var isLocation: Boolean = false,
    var creationDate: Long = 0L,
    var lastUpdate: Long = 0L
) : Serializable {
    /** A place prediction of the search (PlacesAutocompleteSource): named by its primary text, titled by its full text, not yet located. */
    constructor(placeId: String, fullText: String, primaryText: String, secondaryText: String) :
        this(name = primaryText, addressTitle = fullText, longitude = 0.0, latitude = 0.0)
}
