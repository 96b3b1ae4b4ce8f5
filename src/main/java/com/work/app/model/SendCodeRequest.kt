/*
 * Models a request to send a code as one of two variants, Push or Sms, each carrying phone and
 * uiPhone and writable through both kotlinx serialization and Java serialization. When no uiPhone
 * is passed, each variant derives it from phone with addPlusPrefix. Each variant defines its own
 * value equality and hash, and neither includes uiPhone.
 */
package com.work.app.model

import com.work.app.captcha.Captcha
import com.work.app.util.addPlusPrefix
import kotlinx.serialization.Serializable

@Serializable
sealed class SendCodeRequest : java.io.Serializable {
    abstract val phone: String
    abstract val uiPhone: String

    @Serializable
    class Push(
        override val phone: String,
        val source: SendCodeSource = SendCodeSource.Continue,
        override val uiPhone: String = phone.addPlusPrefix()
    ) : SendCodeRequest(), java.io.Serializable {

        /**
         * Equality uses phone alone, so two pushes that differ only in source or uiPhone are
         * equal, and hashCode below hashes phone alone to match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Push) return false

            if (phone != other.phone) return false

            return true
        }

        override fun hashCode(): Int {
            return phone.hashCode()
        }

        override fun toString(): String {
            return "Push(phone=$phone)"
        }
    }

    @Serializable
    class Sms(
        val captcha: Captcha?,
        override val phone: String,
        val source: SendCodeSource,
        override val uiPhone: String = phone.addPlusPrefix()
    ) : SendCodeRequest(), java.io.Serializable {

        /**
         * Captcha, phone and source must all match, so the same phone with a different captcha or
         * source makes a different request.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sms) return false
            if (captcha != other.captcha) return false
            if (phone != other.phone) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            // A null captcha counts as 0 before the 31-multiplier folding, so two requests with
            // null captchas can still hash alike, as equals requires.
            var result: Int = captcha?.hashCode() ?: 0
            result = 31 * result + phone.hashCode()
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "Sms(captcha=$captcha, phone=$phone, source=$source)"
        }
    }
}
