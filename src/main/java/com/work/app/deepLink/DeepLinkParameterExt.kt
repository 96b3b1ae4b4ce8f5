/*
 * Returns a copy of a parameter with only its value replaced.
 */
package com.work.app.deepLink

internal fun DeepLinkParameter.withValue(value: String): DeepLinkParameter = copy(value = value)
