package com.work.adminapicore

/**
 * Gives access to the shared AdminAuthForm instance, null when no user is signed in.
 */
interface CoreProvider {
    val authForm: AdminAuthForm?
}
