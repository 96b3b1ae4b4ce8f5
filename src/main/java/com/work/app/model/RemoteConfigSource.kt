package com.work.app.model

import com.work.app.util.createDateFormat
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Sealed class to track the source of remote config values.
 */
@Serializable
sealed class RemoteConfigSource(private val keyName: String) : java.io.Serializable {
    /**
     * Stored untrimmed; trimming happens only in toPrettyString.
     */
    abstract val message: String
    /**
     * Read as epoch milliseconds when formatted by toPrettyString.
     */
    abstract val timestamp: Long
    abstract val vpnStatus: VPNStatus

    /**
     * Value fetched from Firebase
     */
    @Serializable
    data class RemoteFromFb(
        override val message: String,
        override val timestamp: Long,
        override val vpnStatus: VPNStatus
    ) : RemoteConfigSource("RFFB")

    /**
     * Value fetched from Admin
     */
    @Serializable
    data class RemoteFromAdmin(
        override val message: String,
        override val timestamp: Long,
        override val vpnStatus: VPNStatus
    ) : RemoteConfigSource("RFA")

    /**
     * Value fetched from CDN
     */
    @Serializable
    data class RemoteFromCdn(
        override val message: String,
        override val timestamp: Long,
        override val vpnStatus: VPNStatus
    ) : RemoteConfigSource("RFCDN")

    /**
     * Value loaded from Firebase cache
     */
    @Serializable
    data class CachedFromFirebase(
        override val message: String,
        override val timestamp: Long,
        override val vpnStatus: VPNStatus
    ) : RemoteConfigSource("CFF")

    /**
     * Value loaded from Admin cache
     */
    @Serializable
    data class CachedFromAdmin(
        override val message: String,
        override val timestamp: Long,
        override val vpnStatus: VPNStatus
    ) : RemoteConfigSource("CFA")

    /**
     * Value loaded from CDN cache
     */
    @Serializable
    data class CachedFromCdn(
        override val message: String,
        override val timestamp: Long,
        override val vpnStatus: VPNStatus
    ) : RemoteConfigSource("CFCDN")

    /**
     * Default value
     */
    @Serializable
    data class Default(
        override val message: String,
        override val timestamp: Long,
        override val vpnStatus: VPNStatus
    ) : RemoteConfigSource("DEFAULT")

    /**
     * Convert to pretty string
     * Format: [KEY_NAME | dd.MM.yyyy HH:mm:ss | message | VPNStatus]
     */
    fun toPrettyString(): String {
        val dateFormat = createDateFormat("dd.MM.yyyy HH:mm:ss")
        /**
         * Date(Long) takes milliseconds since the epoch, so a timestamp stored in seconds would
         * print as a date in early 1970.
         */
        val formattedDate = dateFormat.format(Date(timestamp))
        /**
         * Only the message is trimmed, so stray spaces or newlines cannot break the single
         * bracketed line; keyName is the short code each subclass passes, e.g. "CFCDN".
         */
        return "[$keyName | $formattedDate | ${message.trim()} | ${vpnStatus.name}]"
    }
}
