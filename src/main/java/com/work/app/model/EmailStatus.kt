/*
 * Email states: approved, not approved, or not specified.
 */
package com.work.app.model

enum class EmailStatus {
    APPROVED,
    NOT_APPROVED,
    NOT_SPECIFIED,
}
