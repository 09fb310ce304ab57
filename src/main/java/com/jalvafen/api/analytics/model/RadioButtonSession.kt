/*
 * Mutable record of one radio button tap with its title, timestamp, element id and position.
 */
package com.jalvafen.api.analytics.model

data class RadioButtonSession(
    var radiobutton_session_id: String? = null,
    var element_id: Int = 0,
    var radiobutton_title: String? = null,
    var radiobutton_tap_timestamp: Long = 0,
    var x_coordinate: Float? = 0f,
    var y_coordinate: Float? = 0f
)
