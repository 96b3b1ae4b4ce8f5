/*
 * Gives the admin API layers the current user's login form and the language code, and decrypts
 * secured values for them. On completion it removes the admin user. The user repository is
 * assigned after construction. It must be set before any member that reads it, or access throws.
 */
package com.work.app.network.provider

import android.util.Base64
import com.work.adminapi.AdminApi
import com.work.adminapicore.AdminAuthForm
import com.work.adminapicore.CoreCallback
import com.work.adminapicore.CoreProvider
import com.work.app.model.UserType
import com.work.app.other.AndroidAlgorithms
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.UserRepositoryImpl
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class InternalAdminApiHelper(
    private val languageIdProvider: LanguageIdProvider,
) : AdminApi.Provider, AdminApi.Callback, CoreProvider, CoreCallback {

    lateinit var userRepository: UserRepositoryImpl

    /**
     * Null when there is no user; isNew is true only for NEW, so UNKNOWN counts as not new.
     */
    override val authForm: AdminAuthForm?
        get() = userRepository.getUser()?.let { user ->
            AdminAuthForm(
                login = user.info.login,
                session = user.info.session.value,
                isNew = when (user.type.status) {
                    UserType.Status.NEW -> true
                    UserType.Status.NOT_NEW,
                    UserType.Status.UNKNOWN,
                    -> false
                }
            )
        }

    override fun getCode(): Int = languageIdProvider.languageId

    /**
     * This clears the admin user and keeps the current session state. Without a user it does nothing.
     */
    override fun onComplete() {
        userRepository.getUser()?.let { user ->
            userRepository.updateUser(
                user.copy(adminUser = null),
                UserRepository.SessionStateAction.KEEP_CURRENT
            )
        }
    }

    /**
     * Base64 decodes to UTF-8 JSON with iv and value fields; value is then decrypted with the
     * given key and that iv, and bad base64 or JSON throws.
     */
    override fun transform(key: String, base64Value: String): String {
        val encryptedValue = Base64.decode(base64Value, Base64.DEFAULT)
            .let { String(it, Charsets.UTF_8) }
            .let { Json.decodeFromString(AES256EncryptedValue.serializer(), it) }
        return AndroidAlgorithms.decryptAes(encryptedValue.iv, key, encryptedValue.value)
    }

    /**
     * Shape of the JSON carried inside the base64 string given to transform.
     */
    @Serializable
    data class AES256EncryptedValue(
        val iv: String,
        val value: String,
    )
}
