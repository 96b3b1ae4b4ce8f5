/*
 * Identifies the device and its system build; DeviceMetrics.buildText reads every one of these
 * fields into its device section.
 */
package com.work.app.util.deviceMetrics.model

import com.work.app.util.deviceMetrics.UiString

data class DeviceInfo(
    val manufacturer: String,
    val model: String,
    val brand: String,
    val device: String,
    val board: String,
    val hardware: String,
    val androidVersion: String,
    val apiLevel: Int,
    val buildId: String,
    val fingerprint: String
) : UiString
