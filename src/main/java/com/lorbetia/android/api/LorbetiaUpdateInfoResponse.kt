package com.lorbetia.android.api

import com.google.gson.annotations.SerializedName

/**
 * The update check's JSON body: one entry a channel. Every field may be missing; toUpdateInfo
 * checks the required ones.
 */
data class LorbetiaUpdateInfoResponse(
    @SerializedName("data") val data: List<Channel>?,
) {
    data class Channel(
        @SerializedName("channel") val channel: String?,
        @SerializedName("update_type") val updateType: Int?,
        @SerializedName("app_url") val appUrl: String?,
        @SerializedName("app_version_code") val appVersionCode: String?,
        @SerializedName("app_version_name") val appVersionName: String?,
        @SerializedName("package_name") val packageName: String?,
        @SerializedName("all_updates_url") val allUpdatesUrl: String?,
        @SerializedName("update_deep_link") val updateDeepLink: String?,
        @SerializedName("update_description_url") val updateDescriptionUrl: String?,
        @SerializedName("update_description_message") val updateDescriptionMessage: String?,
    )
}
