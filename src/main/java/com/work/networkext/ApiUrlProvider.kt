/*
 * Exposes a single URL string for callers to read.
 */
package com.work.networkext

interface ApiUrlProvider {
    val url: String
}
