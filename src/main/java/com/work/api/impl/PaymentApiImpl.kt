/*
 * Builds payment form URLs and fetches the lists of deposit and withdrawal methods. formPaymentUrl
 * first gets an auth token from userApi, then joins the configured URL, a path chosen by direction
 * and the query parameters. The two list methods go through the inherited makeRequest, which
 * supplies the session and headers. Each reply passes through requireData and is mapped to
 * PaymentDTO values tagged with their direction.
 */
package com.work.api.impl

import com.work.api.request.PaymentsRequest
import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.mapper.PaymentUrlMapper
import com.work.api.mapper.toPayments
import com.work.api.model.PaymentDTO
import com.work.api.model.PaymentDirection
import com.work.api.retrofit.PaymentRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

class PaymentApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val userApi: UserApiImpl,
    private val paymentRetrofitApi: PaymentRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /**
     * Only this mapper's config and provider are read, in formPaymentUrl.
     */
    private val paymentUrlMapper = PaymentUrlMapper(config, provider)

    /**
     * Each call first asks userApi.getAppAuthToken for an auth key, with a reason matching the
     * direction. If that call throws, no URL is built.
     */
    suspend fun formPaymentUrl(paymentId: String, paymentDirection: PaymentDirection): String {

        val authKey = userApi.getAppAuthToken(
            page = when(paymentDirection) {
                PaymentDirection.DEPOSIT -> "deposit-form"
                PaymentDirection.WITHDRAWAL -> "withdraw-form"
            }
        )

        val mapper = paymentUrlMapper
        val mapperConfig = mapper.config
        val apiUrl = mapperConfig.url
        // Make sure the base url ends with a slash before appending the form path
        val baseUrl = apiUrl + if (apiUrl.endsWith("/")) "" else "/"
        // This path must match the token page chosen above, so a new PaymentDirection needs a
        // branch in both when blocks.
        val formPath = when (paymentDirection) {
            PaymentDirection.DEPOSIT -> "api/pay/deposit/form"
            PaymentDirection.WITHDRAWAL -> "api/pay/withdraw/form"
        }
        val formUrl = baseUrl + formPath
        val languageId = mapper.provider.version

        return StringBuilder().append(formUrl).append("?pay-sys=").append(paymentId).append("&lang_id=").append(languageId)
            .append("&platforma=").append(mapperConfig.platform).append("&autknapp=").append(authKey).toString()

    }

    /**
     * Both !! throw if the reply or its required data is null, so the call fails instead of
     * returning an empty list.
     */
    suspend fun getDepositMethods(): List<PaymentDTO> = makeRequest(
        createRequest = { session -> PaymentsRequest(session, platform, provider.version) },
        request = { request, baseHeaders ->
            paymentRetrofitApi.getDepositList(
                request = request,
                key = baseHeaders
            )!!.requireData()!!.toPayments(url = config.url, paymentDirection = PaymentDirection.DEPOSIT)
        }
    )

    /**
     * Follows the same flow as getDepositMethods but calls getWithdrawList and tags each item
     * WITHDRAWAL.
     */
    suspend fun getWithdrawMethods(): List<PaymentDTO> = makeRequest(
        createRequest = { session -> PaymentsRequest(session, platform, provider.version) },
        request = { request, baseHeaders ->
            paymentRetrofitApi.getWithdrawList(
                request = request,
                key = baseHeaders
            )!!.requireData()!!.toPayments(url = config.url, paymentDirection = PaymentDirection.WITHDRAWAL)
        }
    )

}
