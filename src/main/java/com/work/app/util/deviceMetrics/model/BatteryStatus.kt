package com.work.app.util.deviceMetrics.model

/** The BatteryManager charging status, as DeviceMetricsProvider reads it. */
enum class BatteryStatus {
    CHARGING,
    DISCHARGING,
    FULL,
    NOT_CHARGING,
    UNKNOWN,
}
