/*
 * Adds identifiers to a segmenter whitelist and checks whether a phone is whitelisted, both
 * through unauthenticated requests. Adding filters the identifiers first and then sends at most
 * one login, email and phone in one request. When a network error carries an error body that
 * parses as a success response, both methods read that body's success flag instead of failing
 * outright.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.api.SegmenterApi
import com.work.adminapi.model.WhitelistIdentifier
import com.work.adminapi.request.AddToWhitelistRequest
import com.work.adminapi.request.CheckWhitelistRequest
import com.work.adminapi.response.SegmenterSuccessResponse
import com.work.adminapi.retrofit.SegmenterRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.utils.SimpleLogger
import com.work.networkext.utils.toBooleanLenient
import kotlin.reflect.KClass

class SegmenterApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val segmenterRetrofitApi: SegmenterRetrofitApi,
) : BaseApiImpl(
    adminApiCore,
    httpDataStorage,
    config,
    callback,
    provider
),
    SegmenterApi {

    /**
     * Returns without any request when the list is empty or every identifier is blank. For
     * example, [Email a, Email b, Phone ""] keeps only Email a, so the request has an email and a
     * null login and phone.
     */
    override suspend fun addToWhitelist(identifiers: List<WhitelistIdentifier>) {
        try {
            // Drop blank identifiers and keep only the first identifier of each type
            val seenTypes = LinkedHashSet<KClass<out WhitelistIdentifier>>()
            val validatedIds = identifiers.filter { identifier ->
                if (identifier.value.isBlank()) {
                    SimpleLogger.logInfo("WHITELIST_DEBUG_TAG", "Skipping blank ${identifier::class.simpleName}")
                    return@filter false
                }
                // add returns false for a subclass already seen, so list order decides which
                // identifier of each type is kept.
                if (!seenTypes.add(identifier::class)) {
                    SimpleLogger.logInfo("WHITELIST_DEBUG_TAG", "Skipping duplicate ${identifier::class.simpleName}")
                    return@filter false
                }
                true
            }
            if (validatedIds.isEmpty()) {
                SimpleLogger.logInfo("WHITELIST_DEBUG_TAG", "No whitelist identifiers to add")
                return
            }
            makeRequestNotAuth(
                {
                    // After filtering there is at most one identifier per type, so firstOrNull
                    // yields it or null; the phone is sent as e164Value, not value.
                    AddToWhitelistRequest(
                        login = validatedIds.filterIsInstance<WhitelistIdentifier.Login>().firstOrNull()?.value,
                        email = validatedIds.filterIsInstance<WhitelistIdentifier.Email>().firstOrNull()?.value,
                        phone = validatedIds.filterIsInstance<WhitelistIdentifier.Phone>().firstOrNull()?.e164Value,
                    )
                },
                { request, url -> segmenterRetrofitApi.addToWhitelist(request, url) }
            )
        } catch (e: BaseNetworkException) {
            // The error body may still report success
            val errorBody = e.errorBody ?: throw e
            // A body that fails to parse rethrows the original network exception, not the parse
            // error.
            val response = try {
                gson.fromJson(
                    errorBody,
                    SegmenterSuccessResponse::class.java
                )
            } catch (ignored: Throwable) {
                throw e
            }
            // Only a success flag that reads as true turns the error into a normal return.
            if (!response.success.toBooleanLenient()) {
                throw e
            }
        }
    }

    /**
     * On a network error, a parsable error body's flag is returned, so false there yields false
     * rather than an exception.
     */
    suspend fun checkWhitelist(phone: WhitelistIdentifier.Phone): Boolean {
        return try {
            val response = makeRequestNotAuth(
                { CheckWhitelistRequest(phone = phone.e164Value) },
                { request, url -> segmenterRetrofitApi.checkWhitelist(url, request) }
            )
            response.success.toBooleanLenient()
        } catch (e: BaseNetworkException) {
            val errorBody = e.errorBody ?: throw e
            val response = try {
                gson.fromJson(
                    errorBody,
                    SegmenterSuccessResponse::class.java
                )
            } catch (ignored: Throwable) {
                throw e
            }
            response.success.toBooleanLenient()
        }
    }

    companion object {
        const val ZERO = 0
    }
}
