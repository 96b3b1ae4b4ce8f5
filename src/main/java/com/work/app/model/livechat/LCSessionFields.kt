/*
 * Bundles custom session fields as string key-value pairs with an optional visitor name and email.
 */
package com.work.app.model.livechat

import java.io.Serializable

data class LCSessionFields(val fields: Map<String, String>,
                      val visitorName: String?,
                      val visitorEmail: String?) : Serializable
