/*
 * Combines the provider, auth handler and callback with API URL access.
 */
package com.work.adminapicore

import com.work.networkext.ApiUrlProvider

interface AdminApiCore : ApiUrlProvider {
    val provider: CoreProvider
    val authHandler: AuthHandler
    val callback: CoreCallback
}
