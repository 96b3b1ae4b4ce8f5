package com.work.app.util.deviceMetrics.model

/** The BatteryManager health value, as DeviceMetricsProvider reads it. */
enum class BatteryHealth {
    GOOD,
    OVERHEAT,
    DEAD,
    OVER_VOLTAGE,
    UNSPECIFIED_FAILURE,
    COLD,
    UNKNOWN,
}
