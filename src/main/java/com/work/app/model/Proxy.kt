/*
 * Pairs an optional proxy address with whether proxying is turned on.
 */
package com.work.app.model

import java.io.Serializable

data class Proxy(val url: ProxyUrl?, val isEnabled: Boolean) : Serializable
