/*
 * Declares a storage class with no body that only receives preferences and four collaborators
 * through its constructor.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.NavCmdPipeline
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.ApplicationRuntimeStorage

/**
 * The preference parameter has no val, so it is not kept as a property.
 */
internal class ShowEnableNotificationStorageImpl(
    preference: SharedPreferences,
    private val navCmdPipeline: NavCmdPipeline,
    private val applicationRuntimeStorage: ApplicationRuntimeStorage,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider,
)
