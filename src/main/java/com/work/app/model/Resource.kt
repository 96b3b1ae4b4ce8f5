/*
 * Wraps an optional data value with a Status and a non-null error, and instances are created only
 * through the companion factories. Success and loading fill error with a fresh
 * InternetConnectionException, so equality checks the error class for every status but compares
 * the error instance only for ERROR.
 */
package com.work.app.model

import com.work.app.model.exception.InternetConnectionException

class Resource<T> private constructor(val data: T?, val error: Throwable, val status: Status) {

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(data, InternetConnectionException(), Status.SUCCESS)
        }

        fun <T> error(throwable: Throwable, data: T? = null): Resource<T> {
            return Resource(data, throwable, Status.ERROR)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(data, InternetConnectionException(), Status.LOADING)
        }
    }

    /**
     * Throws NullPointerException when data is null, as after loading() called with no argument.
     */
    fun requireData(): T {
        return data!!
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Resource<*>) return false
        if (other === this) return true
        if (other.status != status) return false
        if (other.error::class.java.name != error::class.java.name) return false
        return other.data == data && (status != Status.ERROR || other.error == error)
    }

    /**
     * Leaves error out, which stays consistent with equals.
     */
    override fun hashCode() = 31 * status.hashCode() + (data?.hashCode() ?: 0)

    override fun toString(): String {
        return "Resource(status=$status, data = ${data}, error=${error})"
    }
}
