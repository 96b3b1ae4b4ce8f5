package com.work.adminapicore

import java.io.Serializable

interface AuthHandler {
    /**
     * The result is typed only as java.io.Serializable, so callers must cast it.
     */
    suspend fun authenticate(basicAuthStr: String): Serializable?
}
