/*
 * Statistics display format carried by StatisticsDialogBundle.
 */
package com.work.app.model

enum class StatisticsUIFormat {

    BET_RADAR,

    EVENT_CENTER_UFC,
}
