package com.work.app.util.deviceMetrics.model

import com.work.app.util.deviceMetrics.UiString

/**
 * Battery information data class.
 *
 * - [timeRemaining]: Estimated time remaining in milliseconds
 * - [voltage]: Battery voltage in mV
 * - [temperature]: Battery temperature in tenths of degree Celsius
 */
data class BatteryInfo(
    val level: Int?,
    val scale: Int?,
    val status: BatteryStatus,
    val health: BatteryHealth,
    val plugged: PowerSource,
    val voltage: Int?,
    val temperature: Int?,
    val technology: String?,
    val present: Boolean,
    val isCharging: Boolean,
    val timeRemaining: Long? // milliseconds
) : UiString
