/*
 * Exposes the user's settings as a Flow of SettingModel.
 */
package com.work.app.repository

import com.work.app.model.SettingModel

import kotlinx.coroutines.flow.Flow

interface UserPropertiesRepository {
    val userSettingsFlow: Flow<SettingModel>
}
