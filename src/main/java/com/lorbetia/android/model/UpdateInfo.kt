package com.lorbetia.android.model

import java.io.Serializable

/**
 * Class for help you provide information about update. Some text info placed in [UpdateInfo.Channel.updateDescriptionMessage]
 */
sealed class UpdateInfo : Serializable {

    /**
     * success state of checking update on Lorbetia platform
     *
     * @param allChannels - all available channels during update, contains information about update
     * @param preferableChannel - prefered channel for update
     */
    data class NotLatest(
        val allChannels: ArrayList<Channel>,
        val preferableChannel: Channel
    ) : UpdateInfo()

    /**
     * latest state if opened version of app is latest
     */
    data class Latest(
        val allUpdatesUrl: String?,
        val updateDescriptionUrl: String?
    ) : UpdateInfo()

    /**
     * exception during check update
     */
    data class Error(val throwable: Throwable) : UpdateInfo()

    /**
     * update channel description with information about update
     *
     * @param id internal id of channel for backend support.
     * @param type type of channel
     * @param updateUrl link for downloading the update
     * @param isApkUpdate whether the update is an APK
     * @param packageName package name of the app to update, may be null
     * @param allUpdatesUrl link for opening all updates
     * @param updateDeepLink deeplink for the update, may be null
     * @param updateVersionCode version code of the update
     * @param updateVersionName version name of the update
     * @param updateDescriptionUrl link to the application updates description
     * @param updateDescriptionMessage your description. Can be multiline
     */
    data class Channel(
        val id: String,
        val type: Int,
        val updateUrl: String,
        val isApkUpdate: Boolean,
        val packageName: String?,
        val allUpdatesUrl: String?,
        val updateDeepLink: String?,
        val updateVersionCode: Int,
        val updateVersionName: String,
        val updateDescriptionUrl: String?,
        val updateDescriptionMessage: String
    ) : Serializable
}
