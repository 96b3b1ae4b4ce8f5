package com.lorbetia.android.model

/**
 * internal class, that representation send data for checking update state
 */
internal sealed class Environment {

    /**
     * success representation environment for update check
     */
    data class Success(
        val phoneBrand: String,
        val phoneModel: String,
        val phoneManufacturer: String,
        val phoneLocaleCountryCode: String?,
        val phoneLocaleLanguageCode: String?,
        val osTypeName: String,
        val osVersionCode: Int,
        val osVersionName: String,
        val applicationId: String,
        val applicationVersionName: String,
        val applicationVersionCode: Long,
        val installedStoresPackageNames: List<String>
    ) : Environment()

    /**
     * failure state if environment is not initialized for any reason
     */
    data class Failure(val throwable: Throwable) : Environment()
}
