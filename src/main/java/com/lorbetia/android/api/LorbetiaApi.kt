/*
 * Performs one update-info request per call through the Retrofit interface and maps the reply to
 * UpdateInfo. A Failure environment returns UpdateInfo.Error without any network call. Blank
 * strings, non-positive numbers and an empty store list are sent as null, which Retrofit omits
 * from the query. Cancellation is rethrown; every other throwable is logged and returned as Error.
 */
package com.lorbetia.android.api

import com.lorbetia.android.model.Config
import com.lorbetia.android.model.Environment
import com.lorbetia.android.model.UpdateInfo
import com.lorbetia.android.other.Logger
import kotlin.coroutines.cancellation.CancellationException

internal class LorbetiaApi(
    private val config: Config,
    private val lorbetiaRetrofitApi: LorbetiaRetrofitApi
) {

    suspend fun getUpdateInfo(environment: Environment): UpdateInfo {
        // The exhaustive when either binds the Success environment or returns early with the
        // Failure's throwable.
        val successEnvironment = when (environment) {
            is Environment.Success -> environment
            is Environment.Failure -> return UpdateInfo.Error(environment.throwable)
        }
        return try {
            // The x-app-version header is fixed at "1". Each query value passes through takeIf, so
            // invalid values become null; for example, an osVersionCode of 0 is left out of the
            // query.
            val updateInfoResponse = lorbetiaRetrofitApi.fetchUpdateInfo(
                url = config.url,
                headerXAppVersion = "1",
                headerAuthorization = config.authorization,
                queryChannel = config.channel.takeIf { !it.isNullOrBlank() },
                queryOsTypeName = successEnvironment.osTypeName.takeIf { it.isNotBlank() },
                queryOsVersionCode = successEnvironment.osVersionCode.takeIf { it > 0 },
                queryApplicationId = successEnvironment.applicationId.takeIf { it.isNotBlank() },
                queryApplicationVersionCode = successEnvironment.applicationVersionCode.takeIf { it > 0 },
                queryApplicationVersionName = successEnvironment.applicationVersionName.takeIf { it.isNotBlank() },
                queryPhoneBrand = successEnvironment.phoneBrand.takeIf { it.isNotBlank() },
                queryPhoneModel = successEnvironment.phoneModel.takeIf { it.isNotBlank() },
                queryPhoneManufacturer = successEnvironment.phoneManufacturer.takeIf { it.isNotBlank() },
                queryPhoneLocaleCountry = successEnvironment.phoneLocaleCountryCode.takeIf { !it.isNullOrBlank() },
                queryPhoneLocaleLanguage = successEnvironment.phoneLocaleLanguageCode.takeIf { !it.isNullOrBlank() },
                queryInstalledStoresPackageNames = successEnvironment.installedStoresPackageNames.joinToString(
                    separator = ",",
                    transform = { it }
                ).takeIf { it.isNotBlank() }
            )
            // The mapper throws IllegalStateException on a malformed channel, and the generic
            // catch below turns that into Error.
            updateInfoResponse.toUpdateInfo()
        } catch (e: CancellationException) {
            // This catch must precede the Throwable catch, so that coroutine cancellation
            // propagates instead of becoming an Error result.
            throw e
        } catch (t: Throwable) {
            Logger.log(t)
            return UpdateInfo.Error(t)
        }
    }
}
