/*
 * Carries the phone number and login sent in a push code request. Equality, hashing and toString
 * are hand-written over both fields, so the object behaves as a value.
 */
package com.work.app.model

class PushCodeRequest(
    val phone: String,
    val login: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushCodeRequest) return false

        if (phone != other.phone) return false
        if (login != other.login) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phone.hashCode()
        result = 31 * result + login.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushCodeRequest(phone=$phone, login=$login)"
    }

}
