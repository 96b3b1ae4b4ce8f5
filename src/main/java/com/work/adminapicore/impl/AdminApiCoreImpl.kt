/*
 * Holds the built core's collaborators; url is copied from config at construction, and config
 * itself is not kept.
 */
package com.work.adminapicore.impl

import com.work.adminapicore.AdminApiCore
import com.work.adminapicore.CoreConfig
import com.work.app.network.provider.InternalAdminApiHelper

class AdminApiCoreImpl(
    config: CoreConfig,
    override val callback: InternalAdminApiHelper,
    override val provider: InternalAdminApiHelper,
    override val authHandler: AuthHandlerImpl,
) : AdminApiCore {
    override val url: String = config.url
}
