/*
 * Persists a User in shared preferences and in a JSON file under the app's files directory.
 * saveUser writes the name and login keys to preferences, the whole user as JSON to the file, the
 * session through sessionStorage and the device token through deviceTokenStorage; clearUser
 * removes those same entries and deletes the file. getUser reads back only the JSON file.
 * getBackwardSupportData rebuilds data from the preference keys alone: a session is required, and
 * quick-login info also needs both a login and a device token.
 */
package com.work.app.storage.impl

import android.app.Application
import android.content.SharedPreferences

import com.work.api.ext.toSession
import com.work.api.model.DeviceToken
import com.work.api.model.Session
import com.work.app.model.User
import com.work.app.model.UserBackwardSupportData
import com.work.app.storage.DeviceTokenStorage
import com.work.app.storage.SessionStorage
import com.work.app.storage.UserStorage
import com.work.app.util.deleteFile as deleteSavedFile

import java.io.File

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class UserStorageImpl(
    private val application: Application,
    private val preferences: SharedPreferences
) : UserStorage {

    private val sessionStorage = SessionStorage(preferences)
    private val deviceTokenStorage = DeviceTokenStorage(preferences)

    companion object {

        private const val USER_FILE_NAME = "saved_user_file"

    }

    /**
     * Returns null when the stored session is missing or blank; otherwise it pairs the parsed
     * session with quick-login info, which may itself be null.
     */
    override fun getBackwardSupportData(): UserBackwardSupportData? {
        val session = sessionStorage.preferences.getString("user_session", null)
            ?.takeIf { !it.isBlank() }
            ?.toSession()
        // Runs even when session is null; in that case it first wipes the stored name, login and
        // device token and so returns null.
        val info = getBackwardSupportInfo(session)
        return if (session != null) UserBackwardSupportData(session, info)
               else null
    }

    private fun getBackwardSupportInfo(session: Session?): UserBackwardSupportData.ForQuickLogin? {
        clearBackwardSupportInfoIfSessionNull(session)
        val login = preferences.getString("user_login_bs", null)
            ?.takeIf { !it.isBlank() }
        val deviceToken = deviceTokenStorage.preferences.getString("user_device_token_bs", null)
            ?.takeIf { !it.isBlank() }
            ?.let { DeviceToken(it) }
        // Login and device token must both be present and non-blank, while a missing name just
        // becomes an empty string.
        return if (login != null && deviceToken != null) {
            val name = preferences.getString("user_name_bs", null).orEmpty()
            UserBackwardSupportData.ForQuickLogin(
                name,
                login,
                deviceToken
            )
        } else {
            null
        }
    }

    private fun clearBackwardSupportInfoIfSessionNull(session: Session?) {
        if (session == null) {
            preferences.edit()
                .remove("user_name_bs")
                .remove("user_login_bs")
                .apply()
            deviceTokenStorage.preferences.edit()
                .remove("user_device_token_bs")
                .apply()
        }
    }

    /**
     * The file write catches any Throwable, so a failed JSON write still lets the session and
     * device token keys be stored afterwards.
     */
    override fun saveUser(user: User) {
        preferences.edit()
            .putString("user_name_bs", user.info.name)
            .putString("user_login_bs", user.info.login)
            .apply()

        if (!USER_FILE_NAME.isBlank()) {
            try {
                val json = Json.encodeToString(User.serializer(), user)
                File(application.filesDir, USER_FILE_NAME).writeText(json)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        sessionStorage.preferences.edit()
            .putString("user_session", user.info.session.value)
            .apply()
        deviceTokenStorage.preferences.edit()
            .putString("user_device_token_bs", user.deviceToken?.value)
            .apply()
    }

    /**
     * Preference keys are not consulted here, so this returns null whenever the file is absent or
     * blank, even if a session key exists.
     */
    override fun getUser(): User? {
        if (USER_FILE_NAME.isBlank()) return null
        val file = File(application.filesDir, USER_FILE_NAME)
        if (!file.exists()) return null
        val json = file.readText()
        if (json.isBlank()) return null
        return try {
            // The nullable serializer means a stored JSON null literal also yields null rather
            // than an exception.
            Json.decodeFromString(User.serializer().nullable, json)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Removes every key saveUser writes and deletes the file, so getUser and
     * getBackwardSupportData then both return null.
     */
    override fun clearUser() {
        preferences.edit()
            .remove("user_name_bs")
            .remove("user_login_bs")
            .apply()

        deleteSavedFile(application, USER_FILE_NAME)
        sessionStorage.preferences.edit()
            .remove("user_session")
            .apply()
        deviceTokenStorage.preferences.edit()
            .remove("user_device_token_bs")
            .apply()
    }

}
