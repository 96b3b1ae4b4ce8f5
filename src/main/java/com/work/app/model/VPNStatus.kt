/*
 * Three-state VPN status: enabled, disabled or unknown.
 */
package com.work.app.model

enum class VPNStatus {
    ENABLED, DISABLED, UNKNOWN
}
