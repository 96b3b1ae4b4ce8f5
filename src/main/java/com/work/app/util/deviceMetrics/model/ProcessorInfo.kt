/*
 * Bundles CPU architecture, core count, supported ABIs and a nullable current frequency string as
 * a UiString.
 */
package com.work.app.util.deviceMetrics.model

import com.work.app.util.deviceMetrics.UiString

data class ProcessorInfo(
    val architecture: String,
    val coreCount: Int,
    val supportedAbis: List<String>,
    val currentFrequency: String?
): UiString
