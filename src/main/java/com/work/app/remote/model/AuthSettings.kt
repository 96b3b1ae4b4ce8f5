package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition
import java.io.Serializable

/**
 * The two sign-in flows: the classic one, which has no remote options, and the compose one, shown
 * where its conditions hold, with or without password recovery.
 */
data class AuthSettings(
    val classicSettings: ClassicSettings,
    val composeSettings: ComposeSettings,
) : Serializable {

    class ClassicSettings : Serializable

    data class ComposeSettings(
        val conditions: AvailabilityCondition,
        val isRecoveryEnabled: Boolean,
    ) : Serializable
}
