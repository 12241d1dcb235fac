/*
 * Groups seven unit labels as strings, one for each measured quantity.
 */
package com.beltalia.michael.weather.genai.models

/**
 * The properties are private, so outside code can compare or print an instance but cannot read one
 * unit.
 */
data class UnitSet(
    private var temperatureUnit: String,
    private var precipitationUnit: String,
    private var windSpeedUnit: String,
    private var gustsUnit: String,
    private var pressureUnit: String,
    private var humidityUnit: String,
    private var cloudinessUnit: String
) {

}
