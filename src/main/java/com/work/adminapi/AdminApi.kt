/*
 * Declares an interface, extending ApiUrlProvider, that exposes fourteen concrete API
 * implementation objects as read-only properties. It also nests the Serializable value classes
 * used to configure them. Config aggregates Os, Device and Application with URLs, secrets, AES-256
 * key strings and a timeout. Each class overrides toString, hashCode and equals by hand, so
 * equality follows only the fields each equals compares.
 */
package com.work.adminapi

import com.work.adminapi.api.impl.AuthorizationApiImpl
import com.work.adminapi.api.impl.ConfigApiImpl
import com.work.adminapi.api.impl.EventApiImpl
import com.work.adminapi.api.impl.GifApiImpl
import com.work.adminapi.api.impl.InfoApiImpl
import com.work.adminapi.api.impl.LiveChatApiImpl
import com.work.adminapi.api.impl.MainApiImpl
import com.work.adminapi.api.impl.MediaApiImpl
import com.work.adminapi.api.impl.PromoCodeApiImpl
import com.work.adminapi.api.impl.ReviewApiImpl
import com.work.adminapi.api.impl.SegmenterApiImpl
import com.work.adminapi.api.impl.SplashScreensApiImpl
import com.work.adminapi.api.impl.SubscriptionApiImpl
import com.work.adminapi.api.impl.UserApiImpl
import com.work.networkext.ApiUrlProvider
import java.io.Serializable

interface AdminApi : ApiUrlProvider {
    /**
     * Holds only the OS version; the OS name is not stored and appears as the constant Android in
     * toString and hashCode.
     */
    class Os(val version: String) : Serializable {
        override fun toString(): String {
            return "Os(name=Android, version=$version)"
        }

        /**
         * Hashing the constant name before the version means two instances with equal version
         * strings always hash alike, which keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            // the name is always "Android"
            return 31 * "Android".hashCode() + version.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Os) return false

            // Only the version needs comparing, since the name is the same constant for every
            // instance.
            if (!version.equals(other.version)) {
                return false
            }

            return true
        }
    }

    class Device(val name: String, val uuid: String, val installId: String) : Serializable {
        override fun toString(): String {
            return "Device(name=$name, uuid=$uuid, installId=$installId)"
        }

        /**
         * Folds the three fields in declaration order with multiplier 31; equals compares the same
         * three fields, so equal devices always hash alike.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + uuid.hashCode()
            result = 31 * result + installId.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Device) return false

            if (name != other.name) return false
            if (uuid != other.uuid) return false
            if (installId != other.installId) return false

            return true
        }
    }

    /**
     * Only isDebug comes from the caller; bundleId, versionName and versionCode get the same fixed
     * values in every instance.
     */
    class Application(val isDebug: Boolean) : Serializable {
        val bundleId: String = "com.example.app"
        val versionName: String = "248.0"
        val versionCode: Int = 1025

        override fun toString(): String {
            return "Application(isDebug=$isDebug, bundleId=$bundleId, versionName=$versionName, versionCode=$versionCode)"
        }

        override fun hashCode(): Int {
            var result = isDebug.hashCode()
            result = 31 * result + bundleId.hashCode()
            result = 31 * result + versionName.hashCode()
            result = 31 * result + versionCode
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Application) return false

            // Comparing isDebug alone decides equality because the other three properties cannot
            // differ between instances, and hashCode stays consistent for the same reason.
            if (isDebug != other.isDebug) return false

            return true
        }
    }

    /**
     * Every field is a non-null constructor property except paymentsApiUrl, and configTimeoutMs is
     * a duration in milliseconds.
     */
    class Config(
        val os: Os,
        val url: String,
        val device: Device,
        val secret: String,
        val platform: String,
        val application: Application,
        val configSecret: String,
        val paymentsApiUrl: String?,
        val configAES256Key: String,
        val paymentsAES256Key: String,
        val configTimeoutMs: Long,
    ) : Serializable {
        /**
         * isLoggingEnabled is not a property; it is always printed as false.
         */
        override fun toString(): String {
            return "Config(os=$os, url=$url, device=$device, secret=$secret, platform=$platform, application=$application, configSecret=$configSecret, paymentsApiUrl=$paymentsApiUrl, configAES256Key=$configAES256Key, paymentsAES256Key=$paymentsAES256Key, configTimeoutMs=$configTimeoutMs, isLoggingEnabled=false)"
        }

        override fun hashCode(): Int {
            var result = os.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + device.hashCode()
            result = 31 * result + secret.hashCode()
            result = 31 * result + platform.hashCode()
            result = 31 * result + application.hashCode()
            result = 31 * result + configSecret.hashCode()
            // A null paymentsApiUrl contributes 0, so configs without a payments URL still hash
            // deterministically.
            result = 31 * result + (paymentsApiUrl?.hashCode() ?: 0)
            result = 31 * result + configAES256Key.hashCode()
            result = 31 * result + paymentsAES256Key.hashCode()
            result = 31 * result + configTimeoutMs.hashCode()
            // Constant term matching the fixed isLoggingEnabled=false in toString; it shifts every
            // hash by the same amount and changes no equality outcome.
            result = 31 * result + false.hashCode()
            return result
        }

        /**
         * Compares every constructor property, delegating Os, Device and Application to their own
         * equals, so configs differing only in a key or the timeout are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false

            if (!os.equals(other.os)) {
                return false
            }
            if (url != other.url) return false
            if (!device.equals(other.device)) {
                return false
            }
            if (secret != other.secret) return false
            if (platform != other.platform) return false
            if (!application.equals(other.application)) {
                return false
            }
            if (configSecret != other.configSecret) return false
            if (paymentsApiUrl != other.paymentsApiUrl) return false
            if (configAES256Key != other.configAES256Key) return false
            if (paymentsAES256Key != other.paymentsAES256Key) return false
            if (configTimeoutMs != other.configTimeoutMs) return false

            return true
        }
    }

    interface Callback {
        /**
         * Single-method hook that maps a path and a JSON string to a new string.
         */
        fun transform(path: String, json: String): String
    }

    interface Provider {
        fun getCode(): Int
    }

    /**
     * Each property is typed as a concrete implementation class rather than an interface, so
     * callers see the implementation's full public surface.
     */
    val mediaApi: MediaApiImpl
    val eventApi: EventApiImpl
    val splashScreensApi: SplashScreensApiImpl
    val liveChatApi: LiveChatApiImpl
    val subscriptionApi: SubscriptionApiImpl
    val userApi: UserApiImpl
    val promoCodeApi: PromoCodeApiImpl
    val authorizationApi: AuthorizationApiImpl
    val configApi: ConfigApiImpl
    val gifApi: GifApiImpl
    val reviewApi: ReviewApiImpl
    val infoApi: InfoApiImpl
    val mainApi: MainApiImpl
    val segmenterApi: SegmenterApiImpl
}
