/*
 * Pairs a typing flag with the user who is typing, which may be null; notTyping is one shared idle
 * value with no user.
 */
package com.work.app.model.livechat

import java.io.Serializable

public class LCTyping(public val isTyping: Boolean, public val user: LCUser?) : Serializable {

    public companion object {
        public val notTyping: LCTyping = LCTyping(false, null)
    }

    public override operator fun equals(that: Any?): Boolean {
        if (this === that) {
            return true
        }
        if (that !is LCTyping) {
            return false
        }
        if (this.isTyping != that.isTyping) {
            return false
        }
        return this.user == that.user
    }

    public override fun hashCode(): Int {
        // A null user adds 0, so notTyping hashes to false.hashCode() times 31, that is 1237 * 31
        // = 38347.
        return (this.isTyping.hashCode() * 31) + (this.user?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return "LCTyping(isTyping=" + this.isTyping + ", user=" + this.user + ")"
    }
}
