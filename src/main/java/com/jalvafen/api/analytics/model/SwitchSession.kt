/*
 * Holds one switch tap record as a mutable data class, whose equality and copy cover all seven
 * properties.
 */
package com.jalvafen.api.analytics.model

/**
 * Every property has a default, so it can be built with no arguments, and both coordinates default
 * to 0f rather than null.
 */
data class SwitchSession(var switch_session_id: String? = null,
                         var switch_title: String? = null,
                         var switch_tapped_timestamp: Long = 0,
                         var is_checked: Boolean = false,
                         var element_id: Int = 0,
                         var x_coordinate: Float? = 0f,
                         var y_coordinate: Float? = 0f)
