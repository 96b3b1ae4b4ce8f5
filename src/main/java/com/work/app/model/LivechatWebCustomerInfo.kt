/*
 * Livechat customer data: required group id, optional visitor contact, extra params.
 */
package com.work.app.model

data class LivechatWebCustomerInfo(
    val groupId: String,
    val visitorName: String?,
    val visitorEmail: String?,
    val customParams: Map<String, String>,
)
