/*
 * Response carrying its payload as one string, while the nested Data type holds check items and a
 * log.
 */
package com.work.jscheckerapi.response

import kotlinx.serialization.Serializable

@Serializable
class CheckResponseV4(
    val data: String? = null,
) {
    @Serializable
    data class Data(
        val items: List<JsCheckItem>? = null,
        val log: String? = null,
    )
}
