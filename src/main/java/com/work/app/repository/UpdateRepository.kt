/*
 * Holds a nullable update type and declares a suspending version check that takes both the V1 and
 * V2 version settings plus a showDialog flag.
 */
package com.work.app.repository

import com.work.app.model.UpdateType
import com.work.app.remote.model.VersionSettingsV1
import com.work.app.remote.model.VersionSettingsV2

interface UpdateRepository {
    val updateType: UpdateType?

    suspend fun checkVersionUpdate(
        settingsV1: VersionSettingsV1,
        settingsV2: VersionSettingsV2,
        showDialog: Boolean
    ): Any
}
