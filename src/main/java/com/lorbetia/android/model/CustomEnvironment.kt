package com.lorbetia.android.model

/**
 * Custom environment for update check. Plugin takes default way(fetching all needed information by itself), in any case using this params will seems more natural
 *
 * @property phoneBrand see [Build.BRAND]
 * @property phoneModel see [Build.MODEL]
 * @property phoneManufacturer see [Build.MANUFACTURER]
 * @property phoneLocaleCountryCode send country code, eg "RU", "US"
 * @property phoneLocaleLanguageCode send language code, eg "RU", "EN"
 * @property osTypeName send like another, passes to the user
 * @property osVersionCode see [Build.VERSION.SDK_INT]
 * @property osVersionName see [Build.VERSION.RELEASE]
 * @property applicationId id of the application
 * @property applicationVersionName version name of the application
 * @property applicationVersionCode version code of the application
 * @property installedStoresPackageNames send all possible stores, or if your build is specific - send installed in system
 */
data class CustomEnvironment(
    val phoneBrand: String? = null,
    val phoneModel: String? = null,
    val phoneManufacturer: String? = null,
    val phoneLocaleCountryCode: String? = null,
    val phoneLocaleLanguageCode: String? = null,
    val osTypeName: String? = null,
    val osVersionCode: Int? = null,
    val osVersionName: String? = null,
    val applicationId: String? = null,
    val applicationVersionName: String? = null,
    val applicationVersionCode: Long? = null,
    val installedStoresPackageNames: List<String>? = null
)
