package com.work.app.model

/**
 * The mobile services found on the device at start.
 */
enum class MobileServiceType {
    GooglePlayServices,
    HuaweiMobileServices,
    Nothing,
}
