package com.work.app.report.event.auth_new

/** What the user did on the first registration step. */
enum class RegistrationStep1ActionType(val analyticsValue: String) {
    CONTINUE("continue"),
}
