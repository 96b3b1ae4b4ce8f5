/*
 * Pairs a nullable dev branch name with an availability condition.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition

data class CasinoSettings(
    val devBranch: String?,
    val isDevConditions: AvailabilityCondition
)
