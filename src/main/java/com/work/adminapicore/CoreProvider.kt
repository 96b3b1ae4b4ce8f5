package com.work.adminapicore

/**
 * Gives access to the shared AdminAuthForm instance.
 */
interface CoreProvider {
    val authForm: AdminAuthForm
}
