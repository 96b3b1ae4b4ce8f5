/*
 * Holds the remote version settings that ByRemoteSettings reads: version code thresholds, the
 * download link and APK flag, the APK file name suffix, and per-language text and URL maps keyed
 * by string. Equality, hashing and the string form are written by hand over all eleven properties,
 * so two instances with the same content compare equal and hash alike.
 */
package com.work.app.remote.model

class VersionSettingsV1(
    val isApkUpdate: Boolean,
    val downloadLink: String,
    val postUrlLangMap: Map<String, String>?,
    val postsUrlLangMap: Map<String, String>?,
    val apkFileNameSuffix: String,
    val descriptionLangMap: Map<String, String>?,
    val latestAppVersionCode: Int,
    val latestAppVersionName: String,
    val minimalAppVersionCode: Int,
    val forceDescriptionLangMap: Map<String, String>?,
    val recommendedAppVersionCode: Int,
) {
    /**
     * Maps compare by content through their equals, so two maps with the same entries in a
     * different insertion order still match; a null map equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionSettingsV1) return false

        if (isApkUpdate != other.isApkUpdate) return false
        if (downloadLink != other.downloadLink) return false
        if (postUrlLangMap != other.postUrlLangMap) return false
        if (postsUrlLangMap != other.postsUrlLangMap) return false
        if (apkFileNameSuffix != other.apkFileNameSuffix) return false
        if (descriptionLangMap != other.descriptionLangMap) return false
        if (latestAppVersionCode != other.latestAppVersionCode) return false
        if (latestAppVersionName != other.latestAppVersionName) return false
        if (minimalAppVersionCode != other.minimalAppVersionCode) return false
        if (forceDescriptionLangMap != other.forceDescriptionLangMap) return false
        if (recommendedAppVersionCode != other.recommendedAppVersionCode) return false

        return true
    }

    /**
     * Starts from the flag's hash and folds in each property with the factor 31. Int codes are
     * added as their value, and null maps add 0. Overflow from the multiplication wraps around,
     * and the result stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = isApkUpdate.hashCode()
        result = 31 * result + downloadLink.hashCode()
        result = 31 * result + (postUrlLangMap?.hashCode() ?: 0)
        result = 31 * result + (postsUrlLangMap?.hashCode() ?: 0)
        result = 31 * result + apkFileNameSuffix.hashCode()
        result = 31 * result + (descriptionLangMap?.hashCode() ?: 0)
        result = 31 * result + latestAppVersionCode
        result = 31 * result + latestAppVersionName.hashCode()
        result = 31 * result + minimalAppVersionCode
        result = 31 * result + (forceDescriptionLangMap?.hashCode() ?: 0)
        result = 31 * result + recommendedAppVersionCode.hashCode()
        return result
    }

    /**
     * Prints every property, including the full maps, so the output grows with the number of
     * language entries.
     */
    override fun toString(): String {
        return "VersionSettingsV1(" +
                "isApkUpdate=$isApkUpdate, " +
                "downloadLink=$downloadLink, " +
                "postUrlLangMap=$postUrlLangMap, " +
                "postsUrlLangMap=$postsUrlLangMap, " +
                "apkFileNameSuffix=$apkFileNameSuffix, " +
                "descriptionLangMap=$descriptionLangMap, " +
                "latestAppVersionCode=$latestAppVersionCode, " +
                "latestAppVersionName=$latestAppVersionName, " +
                "minimalAppVersionCode=$minimalAppVersionCode, " +
                "forceDescriptionLangMap=$forceDescriptionLangMap, " +
                "recommendedAppVersionCode=$recommendedAppVersionCode" +
                ")"
    }
}
