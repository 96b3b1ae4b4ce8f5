/*
 * Validates the server response and converts it into UpdateInfo. Every entry in data must have a
 * channel, a positive integer version code, a non-blank version name, an update type and an HTTPS
 * app URL. A single bad entry throws IllegalStateException and aborts the whole mapping. Only the
 * first channel decides between Latest and NotLatest.
 */
package com.lorbetia.android.api

import com.lorbetia.android.model.UpdateInfo
import java.util.Locale

internal fun LorbetiaUpdateInfoResponse.toUpdateInfo(): UpdateInfo {
    val channels = arrayListOf<UpdateInfo.Channel>()
    // A null data list skips the loop and falls through to the empty case.
    data?.forEachIndexed { index, channel ->
        val codeChannel = channel.channel ?: throw IllegalStateException("\"data[$index].channel\" is null")
        val versionName = channel.appVersionName
            ?: throw IllegalStateException("channel[$codeChannel]: \"app_version_name\" is null")
        // The version code arrives as a string. "12" parses to 12, while "1.2" gives null and
        // throws. "0" parses but is rejected by the next check.
        val versionCode = (channel.appVersionCode
            ?: throw IllegalStateException("channel[$codeChannel]: \"app_version_code\" is null")).toIntOrNull()
            ?: throw IllegalStateException("channel[$codeChannel]: \"app_version_code\" is not an integer")
        if (versionCode <= 0) throw IllegalStateException("channel[$codeChannel]: \"app_version_code\" <= 0")
        if (versionName.isBlank()) throw IllegalStateException("channel[$codeChannel]: \"app_version_name\" is empty/blank")
        val type = channel.updateType ?: throw IllegalStateException("channel[$codeChannel]: \"update_type\" is null")
        val url = channel.appUrl ?: throw IllegalStateException("channel[$codeChannel]: \"app_url\" is null")
        if (url.isBlank()) throw IllegalStateException("channel[$codeChannel]: \"app_url\" is empty/blank")
        // The prefix check runs before trimming, so a URL with leading whitespace is rejected,
        // while trailing whitespace is trimmed away below.
        if (!url.startsWith("https://")) throw IllegalStateException("channel[$codeChannel]: \"app_url\" isn't HTTPS url")
        // isApkUpdate ignores case, so "APK" counts. Optional URLs are dropped unless they use
        // HTTPS. A missing description message becomes an empty string.
        channels += UpdateInfo.Channel(
            id = codeChannel,
            type = type,
            updateUrl = url.trim(),
            isApkUpdate = codeChannel.lowercase(Locale.ROOT) == "apk",
            packageName = channel.packageName?.takeIf { it.isNotBlank() },
            allUpdatesUrl = channel.allUpdatesUrl?.takeIf { it.isNotBlank() && it.startsWith("https://") }?.trim(),
            updateDeepLink = channel.updateDeepLink?.takeIf { it.isNotBlank() },
            updateVersionCode = versionCode,
            updateVersionName = versionName,
            updateDescriptionUrl = channel.updateDescriptionUrl?.takeIf { it.isNotBlank() && it.startsWith("https://") }?.trim(),
            updateDescriptionMessage = channel.updateDescriptionMessage ?: ""
        )
    }
    if (channels.isNotEmpty()) {
        // The server's order matters here: only the first channel's type is inspected.
        val channel = channels.first()
        // Update type 0 means the installed version is the latest one
        if (channel.type == 0) {
            return UpdateInfo.Latest(channel.allUpdatesUrl, channel.updateDescriptionUrl)
        } else {
            // NotLatest carries every validated channel along with the first one.
            return UpdateInfo.NotLatest(channels, channel)
        }
    } else {
        // No channels at all are reported as Latest with no URLs.
        return UpdateInfo.Latest(null, null)
    }
}
