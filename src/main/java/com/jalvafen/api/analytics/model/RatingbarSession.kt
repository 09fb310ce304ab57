/*
 * Records one rating bar interaction: tap start and end timestamps, selected rate, element id and
 * position.
 */
package com.jalvafen.api.analytics.model

data class RatingbarSession(
    var ratingbar_session_id: String? = null,
    var ratingbar_tap_begin_timestamp: Long = 0,
    var ratingbar_tap_end_timestamp: Long = 0,
    var element_id: Int = 0,
    var x_coordinate: Float? = 0f,
    var y_coordinate: Float? = 0f,
    var selected_rate: Float = 0F
)
