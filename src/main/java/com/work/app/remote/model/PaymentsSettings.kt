/*
 * Plain holder for payment configuration: a limits flag, a sort condition, separate deposit and
 * withdrawal payment lists, and nested settings objects; tiles and app access fall back to their
 * EMPTY values when omitted.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition

class PaymentsSettings(
    val isLimitsEnabled: Boolean,
    val localSortConditions: AvailabilityCondition,
    val depositRemotePayments: List<RemotePayment>,
    val withdrawalRemotePayments: List<RemotePayment>,
    val forcedDisplayRemotePayment: Boolean,
    val additionalPaymentsSettings: AdditionalPaymentsSettings,
    val paymentListTiles: PaymentListTilesSettings = PaymentListTilesSettings.EMPTY,
    val appAccess: AppAccessSettings = AppAccessSettings.EMPTY
)
