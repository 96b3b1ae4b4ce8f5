/*
 * Payment app record, serializable through both kotlinx.serialization and Java serialization.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentAppInfo(
    val host: String,
    val priority: Int?,
    val packageName: String?,
) : java.io.Serializable
