/*
 * Pairs a send-code request with the message id received for it, writable through both kotlinx
 * serialization and Java serialization, with equality over both fields.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
class SendCodeResponse(
    val request: SendCodeRequest,
    val messageId: String
) : java.io.Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendCodeResponse) return false
        if (request != other.request) return false
        if (messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the request's own hashCode, so for a Push only its phone affects
        // the result.
        var result = request.hashCode()
        result = 31 * result + messageId.hashCode()

        return result
    }

    override fun toString(): String {
        return "SendCodeResponse(request=$request, messageId=$messageId)"
    }
}
