/*
 * Wraps one AvailabilityCondition in a Serializable data class.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition
import java.io.Serializable

data class VideoBetSettings(
    val conditions: AvailabilityCondition
): Serializable
