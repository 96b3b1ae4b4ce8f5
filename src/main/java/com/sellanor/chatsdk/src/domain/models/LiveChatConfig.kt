/*
 * Serializable chat settings: license is required, groupId defaults to "0", customer details are
 * optional.
 */
package com.sellanor.chatsdk.src.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class LiveChatConfig(
    val license: String,
    val groupId: String = "0",
    val customerInfo: CustomerInfo? = null
)
