/*
 * Nullable customer details; lacking defaults, each key must still appear when decoded.
 */
package com.sellanor.chatsdk.src.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerInfo(
    val name: String?,
    val email: String?,
    val customParams: Map<String, String>?
)
