package com.work.app.util.deviceMetrics.model

/** What the device is plugged into, as DeviceMetricsProvider reads it; BATTERY when unplugged. */
enum class PowerSource {
    AC,
    USB,
    WIRELESS,
    BATTERY,
    UNKNOWN,
}
