/*
 * Enumerates four verification states, none of which carries any data.
 */
package com.work.api.model

enum class Verification(
) {
    NEED_VERIFY_PHONE_EMAIL_PD(),
    NEED_VERIFY_EMAIL_PD(),
    NEED_VERIFY_PD(),
    EVERYTHING_VERIFIED(),
}
