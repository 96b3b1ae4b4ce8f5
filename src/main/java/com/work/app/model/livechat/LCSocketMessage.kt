/*
 * Holds one decoded socket message: its action and type, the request id tying it to a request, a
 * success flag, and an optional payload as a JSON object, a JSON array, or neither. Equality,
 * hashing and the text form are written by hand over all six fields, in the same order each time.
 */
package com.work.app.model.livechat

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

public class LCSocketMessage(public val action: String, public val type: String, public val requestId: String, public val success: Boolean, public val payloadObject: JSONObject?, public val payloadArray: JSONArray?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LCSocketMessage) {
            return false
        }

        if (this.action != other.action) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.requestId != other.requestId) {
            return false
        }
        if (this.success != other.success) {
            return false
        }

        // The org.json payload classes do not override equals, so two messages match here only
        // when they hold the very same payload instances.
        if (this.payloadObject != other.payloadObject) {
            return false
        }
        return this.payloadArray == other.payloadArray
    }

    override fun hashCode(): Int {
        // A null payload adds 0 before the next multiply by 31, which keeps hashes consistent with
        // equals.
        return (((((this.action.hashCode() * 31 + this.type.hashCode()) * 31 + this.requestId.hashCode()) * 31 + this.success.hashCode()) * 31 + (this.payloadObject?.hashCode() ?: 0)) * 31) + (this.payloadArray?.hashCode() ?: 0)
    }

    override fun toString(): String {
        var sb = StringBuilder("LCSocketMessage(action=");
        sb.append(this.action);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", requestId=");
        sb.append(this.requestId);
        sb.append(", success=");
        sb.append(this.success);
        sb.append(", payloadObject=");
        sb.append(this.payloadObject);
        sb.append(", payloadArray=");
        sb.append(this.payloadArray);
        sb.append(")");
        var result = sb.toString();

        return result;
    }
}
