/*
 * Wraps a private map from screen keys to availability conditions, and can be serialized.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition

import java.io.Serializable

data class ComposeSettings(
    private val screensConditions: Map<String, AvailabilityCondition>
) : Serializable
