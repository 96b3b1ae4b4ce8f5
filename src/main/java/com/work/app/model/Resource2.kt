package com.work.app.model

/**
 * Unlike Resource, only Error carries a throwable; Success holds its data as T, Loading and Error may
 * hold none.
 */
sealed class Resource2<out T> {
    abstract val data: T?

    data class Loading<T>(override val data: T? = null) : Resource2<T>()

    data class Success<T>(override val data: T) : Resource2<T>()

    data class Error<T>(override val data: T? = null, val throwable: Throwable) : Resource2<T>()
}
