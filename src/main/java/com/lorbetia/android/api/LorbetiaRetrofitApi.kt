/*
 * Declares a single Retrofit GET call. The caller supplies the full URL, authorization and version
 * travel as headers, and environment details go in the query string. A query parameter whose value
 * is null is left out of the request. The body is deserialized into LorbetiaUpdateInfoResponse by
 * the Retrofit converter.
 */
package com.lorbetia.android.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface LorbetiaRetrofitApi {

    @GET
    suspend fun fetchUpdateInfo(
        @Url url: String,
        @Header("x-app-version") headerXAppVersion: String,
        @Header("Authorization") headerAuthorization: String,
        @Query("channel") queryChannel: String?,
        @Query("os_type") queryOsTypeName: String?,
        @Query("os_version_code") queryOsVersionCode: Int?,
        @Query("app_id") queryApplicationId: String?,
        @Query("app_version_code") queryApplicationVersionCode: Long?,
        @Query("app_version_name") queryApplicationVersionName: String?,
        @Query("device_brand") queryPhoneBrand: String?,
        @Query("device_model") queryPhoneModel: String?,
        @Query("device_manufacturer") queryPhoneManufacturer: String?,
        @Query("phone_locale_country") queryPhoneLocaleCountry: String?,
        @Query("phone_locale_language") queryPhoneLocaleLanguage: String?,
        @Query("market_packages") queryInstalledStoresPackageNames: String?,
    ) : LorbetiaUpdateInfoResponse
}
