/*
 * Builds the JS-checker API client and supplies the codec it uses for encrypted values.
 * createInstance resolves the base URL from a custom URL first, then a remotely supplied override,
 * then a fixed default, and records the result in the shared ApiUrlsHolder. It returns a real
 * client with a 15-second timeout and logging, or DefaultJsCheckerApi when the URL is blank. The
 * nested codec reads the AES key from the remote security settings on each encrypt or decrypt
 * call.
 */
package com.work.app.network.provider.impl

import android.util.Base64
import com.work.app.model.changeJsCheckerApiUrl
import com.work.app.other.AndroidAlgorithms
import com.work.app.other.ApiUrlsHolder
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CustomApiUrlsStorage
import com.work.jscheckerapi.JsCheckerApi
import com.work.jscheckerapi.builder.JsCheckerApiBuilder
import com.work.jscheckerapi.impl.DefaultJsCheckerApi
import com.work.jscheckerapi.impl.JsCheckerApiImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.NetworkClientBuilder
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import kotlin.time.Duration.Companion.seconds

class JsCheckerApiProviderImpl(
    customApiUrlsStorage: CustomApiUrlsStorage,
    private val httpDataStorage: HttpDataStorage,
    private val defaultInterceptors: ArrayList<Interceptor>,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : AbstractApiProvider<JsCheckerApi>(customApiUrlsStorage) {

    override val id: String = "js_checker_api_id"

    override suspend fun createInstance(): JsCheckerApi {
        val customApiUrl = customApiUrl

        // Read once per createInstance call, so a later change to the remote settings only affects
        // instances created afterwards.
        val jsCheckerApiUrlOverride = remoteSettingsGetter
            .apiSettingsState
            .value
            .additionalApiSettings
            .jsCheckerApiUrl

        // Surrounding whitespace would otherwise make parsing fail and send the override to the
        // default.
        val trimmedUrl = jsCheckerApiUrlOverride.trim()
        val parsedUrl = trimmedUrl.toHttpUrlOrNull()

        // only an https override is accepted, with a trailing slash appended when missing
        val holder = if (parsedUrl == null || !parsedUrl.isHttps) {
            null
        } else if (!trimmedUrl.endsWith("/")) {
            trimmedUrl + "/"
        } else {
            trimmedUrl
        }

        // A custom URL wins; a blank, unparsable or non-https override falls back to this default.
        val apiUrl = customApiUrl ?: holder ?: "https://api.jschecker.com/"

        ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeJsCheckerApiUrl(apiUrl)

        // The override and the default are never blank here, so only a blank custom URL yields a
        // null config and the DefaultJsCheckerApi result below.
        val jsCheckerApiConfig = if (apiUrl.isNotBlank()) {
            JsCheckerApi.Config(
                url = apiUrl,
            )
        } else {
            null
        }

        // One codec instance goes to both the builder and the client, so both use the same encrypt
        // and decrypt path.
        val encryptor = EncryptedValueCodec(this)

        val jsCheckerApiBuilder = JsCheckerApiBuilder(
            config = jsCheckerApiConfig,
            listener = encryptor,
            httpDataStorage = httpDataStorage,
        )

        if (defaultInterceptors.isNotEmpty()) {
            jsCheckerApiBuilder.interceptors.addAll(defaultInterceptors)
        }

        return if (jsCheckerApiConfig != null) {
            val httpClient = NetworkClientBuilder.createClient(
                baseUrl = jsCheckerApiConfig.url,
                timeoutMillis = 15.seconds.inWholeMilliseconds,
                interceptors = jsCheckerApiBuilder.interceptors,
                loggingEnabled = true,
            )

            JsCheckerApiImpl(
                config = jsCheckerApiConfig,
                httpDataStorage = httpDataStorage,
                listener = encryptor,
                jsCheckerClient = httpClient,
            )
        } else {
            DefaultJsCheckerApi
        }
    }

    /**
     * JSON shape of an encrypted payload: the 16-character IV as plain text and the ciphertext as
     * Base64.
     */
    @Serializable
    data class AES256EncryptedValue(
        val iv: String,
        val value: String,
    )

    /**
     * Holds the provider only to reach its remoteSettingsGetter for the key.
     */
    private class EncryptedValueCodec(
        private val provider: JsCheckerApiProviderImpl,
    ) : CryptoListener {

        override fun encrypt(
            value: String,
        ): String {
            val alphaNumericals = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            val randomSource = SecureRandom()
            val iv = StringBuilder()
            // Sixteen ASCII alphanumerics encode to exactly 16 UTF-8 bytes, which matches the AES
            // block size that the CBC IV must have.
            repeat(16) {
                val char = alphaNumericals[randomSource.nextInt(alphaNumericals.length)]
                iv.append(char)
            }
            val ivText = iv.toString()

            val key = provider.remoteSettingsGetter.securitySettings.jsCheckerV4AES256Key

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The key string's UTF-8 bytes must be 16, 24 or 32 long, or init throws. The IV is
            // the raw bytes of its text, not a decoded value.
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(ivText.toByteArray(Charsets.UTF_8)),
            )
            val encryptedText = Base64.encodeToString(
                cipher.doFinal(value.toByteArray(Charsets.UTF_8)),
                Base64.NO_WRAP,
            )

            val encryptedValue = AES256EncryptedValue(
                iv = ivText,
                value = encryptedText,
            )

            val serialized = Json.encodeToString(
                value = encryptedValue,
            )

            // The result is Base64 of the JSON object, so the ciphertext ends up Base64-encoded
            // twice. decrypt peels these layers off in reverse order.
            return Base64.encodeToString(
                serialized.toByteArray(),
                Base64.NO_WRAP,
            )
        }

        override fun decrypt(
            value: String,
        ): String {
            // Only the AES step below is guarded, so malformed Base64 or JSON throws straight out
            // of this method.
            val data = Base64.decode(value, Base64.DEFAULT)

            val serialized = data.toString(Charsets.UTF_8)

            val encryptedValue = Json.decodeFromString<AES256EncryptedValue>(
                string = serialized,
            )

            val decrypted: String? = try {
                AndroidAlgorithms.decryptAes(
                    iv = encryptedValue.iv,
                    key = provider.remoteSettingsGetter.securitySettings.jsCheckerV4AES256Key,
                    encryptedBase64Text = encryptedValue.value,
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            // Any AES failure is logged and then raised as a NullPointerException, so callers
            // never receive a null result.
            return decrypted ?: throw NullPointerException("decrypt failed")
        }

    }

}
