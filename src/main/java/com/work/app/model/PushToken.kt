package com.work.app.model

/**
 * A push token of one of the two messaging services.
 */
sealed class PushToken(val value: String) {
    class Firebase(value: String) : PushToken(value)

    class HMS(value: String) : PushToken(value)

    override fun equals(other: Any?) = other != null && other::class == this::class && (other as PushToken).value == value

    override fun hashCode() = value.hashCode()
}
