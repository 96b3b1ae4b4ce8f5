/*
 * Removes the LANPAY payment when a remote status check reports it inactive. The check runs only
 * if a payment with id LANPAY (matched ignoring case) is a deposit; otherwise the list comes back
 * unchanged. The status URL from remote settings is fetched, and map turns the body into one flag.
 */
package com.work.app.model

import com.google.gson.Gson
import com.work.api.model.PaymentDirection
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.util.toBoolean
import okhttp3.OkHttpClient
import okhttp3.Request

class AdditionalPaymentFilterImpl(
        private val remoteSettingsGetter: RemoteSettingsGetter
): AdditionalPaymentFilter {

  private val gson = Gson()

  companion object {}

  override suspend fun filter(payments: List<Payment>): List<Payment> {
    return (payments.find{it.paymentId.equals("LANPAY", true)}
      ?.takeIf { it.paymentDirection == PaymentDirection.DEPOSIT }
    ?: return payments)
      .run {
        remoteSettingsGetter.paymentsSettings.additionalPaymentsSettings.checkLanpayStatusUrl
      }
      .run {
        // Any throwable from building or running the request gives a null body, which map turns
        // into true.
        try{ Request.Builder().url(this).run{ OkHttpClient().newCall(build()).execute().body?.string() } }
        catch (ctcha6: Throwable){ null }
      }
      .run{  map(this) }
      // LANPAY stays only while the status check reports it active
      .run{ if(this) payments else payments.filterNot { it.paymentId.equals("LANPAY", true) }}
  }

  /**
   * Returns true for a null body, unparsable JSON (logged) or a missing data or active value;
   * otherwise returns active passed through toBoolean.
   */
  private fun map(responseJson: String?): Boolean{
    return responseJson?.run{ try{gson.fromJson(this, CheckLanpayStatusResponse::class.java)}catch(ctcha: Throwable){ logger.logException(ctcha) ; null} }
    ?.run {
      data?.active?.toBoolean()
    } ?: true

  }
}
