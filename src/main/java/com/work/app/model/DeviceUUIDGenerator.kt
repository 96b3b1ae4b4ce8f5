/*
 * Builds a device identifier by MD5-hashing the Build fields and network country code into 32 hex
 * characters.
 */
package com.work.app.model

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.math.BigInteger
import java.security.MessageDigest

object DeviceUUIDGenerator {

    private fun getNetworkCountryISO(context: Context): String? {
        // The as? cast yields null when no telephony service is available, and the caller then
        // uses an empty country code.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.networkCountryIso
    }

    @Suppress("SwallowedException")
    private fun md5(input: String): String {
        return try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            val messageDigestData: ByteArray = messageDigest.digest(input.toByteArray())
            // BigInteger drops leading zero digits, so the loop pads the hex string back to 32
            // characters.
            var stringBuilder: String = BigInteger(1, messageDigestData).toString(16)
            while (stringBuilder.length < 32) {
                stringBuilder = "0$stringBuilder"
            }
            stringBuilder
        } catch (t: Throwable) {
            input
        }
    }

    fun generateDeviceUUID(context: Context): String {
        val countryIso = getNetworkCountryISO(context) ?: ""

        // Hash of the build properties followed by the network country code
        return md5(
            Build.BOARD + Build.BRAND + Build.DEVICE + Build.HOST + Build.ID + Build.MODEL + Build.PRODUCT +
                countryIso
        )
    }
}
