package com.work.app.report.event

/** How the user registered. */
enum class RegistrationBy(val analyticsValue: String) {
    PHONE("phone"),
}
