/*
 * Exposes a host string and an integer version to whoever holds it.
 */
package com.work.api

interface BaseApiV1Provider {
    val host: String
    val version: Int
}
