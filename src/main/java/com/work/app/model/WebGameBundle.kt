/*
 * Carries a single id and can be serialized through both kotlinx and Java serialization.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class WebGameBundle(
    val id: String,
) : java.io.Serializable
