/*
 * Assembles the update_customer JSON by hand and uses Gson only to escape each name, email, key
 * and value. The name and email entries appear, each with a trailing comma, only when they are
 * non-null, so session_fields always ends the payload.
 */
package com.work.app.model.livechat.payloads

import com.work.app.model.lenientGson
import com.work.app.model.livechat.LCSessionFields

internal class LCUpdateCustomerPayload(
  private val sessionFields: LCSessionFields
) : LCSocketPayload() {

  // Keys and values are written as escaped JSON strings
  private fun getSessionFields(): String {
    return with(StringBuilder()) {
      sessionFields.fields.forEach { (key, value) ->
        append("""{${lenientGson.toJson(key)}:${lenientGson.toJson(value)}},""")
      }
      // Each entry becomes its own one-key object, such as {k1:v1},{k2:v2}, once the final comma
      // is dropped. With no entries the result is empty, which gives [].
      toString().removeSuffix(",")
    }
  }

  override fun formMessage(): String {
    val email = sessionFields.visitorEmail?.let { """"email":${lenientGson.toJson(it)},""" }.orEmpty()
    val name = sessionFields.visitorName?.let { """"name":${lenientGson.toJson(it)},""" }.orEmpty()
    val fields = getSessionFields()

    return """
            {
                "action" : "update_customer",
                "payload" : {
                    $name
                    $email
                    "session_fields":[${fields}]
                }
            }
        """
      .trimIndent()
  }
}
