/*
 * Serializable record of the last sign-in: the method, the login and the phone. Equality and
 * hashing use all three fields. Type maps each method to an integer key and back.
 */
package com.work.app.model

import java.io.Serializable

class LastLogin(
    val type: Type,
    val login: String,
    val phone: String
): Serializable {

    enum class Type(val key: Int) {
        WITH_SMS(34), WITH_PASSWORD(35);
        companion object {
            /**
             * Linear scan of the entries. An unknown key such as 36 gives null, so callers can
             * fall back to default, which is WITH_PASSWORD.
             */
            fun fromKey(key: Int): Type? {
                for (i in entries) {
                    if (i.key == key) {
                        return i
                    }
                }
                return null
            }

            val default: Type = WITH_PASSWORD

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastLogin) return false

        if (type != other.type) return false
        if (login != other.login) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + phone.hashCode()
        return result
    }

    override fun toString(): String {
        return "LastLogin(type=$type, login=$login, phone=$phone)"
    }
}
