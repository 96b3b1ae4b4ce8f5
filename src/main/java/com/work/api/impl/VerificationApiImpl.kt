package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.model.UserEditQuestion
import com.work.api.request.VCheckEmailCodeRequest
import com.work.api.request.VCheckPhoneCodeRequest
import com.work.api.request.VSendEmailCodeRequest
import com.work.api.request.VSendPersonalDataRequest
import com.work.api.request.VSendPhoneCodeRequest
import com.work.api.response.VerificationResponse
import com.work.api.retrofit.VerificationRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException

/**
 * Wraps the verification endpoints; every call returns nothing and reports failure only by
 * throwing.
 */
class VerificationApiImpl(
  config: BaseApiV1Config,
  provider: BaseApiV1Provider,
  error401Handler: Error401HandlerImpl,
  httpDataStorage: HttpDataStorage,
  private val retrofitApi: VerificationRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

  // A response with status "error" is turned into a network exception.
  private fun checkResponseForError(response: VerificationResponse) {
    // The comparison ignores case, so "ERROR" also fails; a null or any other status counts as
    // success.
    if (response.status?.lowercase() == "error") {
      // A missing message becomes an empty string and a missing code becomes 0.
      throw BaseNetworkException(response.errorMessage ?: "", response.errorCode ?: 0)
    }
  }

  suspend fun checkEmailCode(
    email: String,
    code: String
  ) {
    // The body is checked inside loaderCall, so a reply with status "error" fails the call even
    // when the request itself went through.
    apiRequestPublic(
      createRequest = { VCheckEmailCodeRequest(email, code) },
      loaderCall = { request, token ->
        checkResponseForError(retrofitApi.postCheckEmailCode(request, token).requireData())
      }
    )
  }

  suspend fun checkPhoneCode(
    phone: String,
    code: String
  ) {
    apiRequestPublic(
      createRequest = { VCheckPhoneCodeRequest(phone, code) },
      loaderCall = { request, token ->
        checkResponseForError(retrofitApi.postCheckPhoneCode(request, token).requireData())
      }
    )
  }

  suspend fun sendEmailCode(email: String) {
    apiRequestPublic(
      createRequest = { VSendEmailCodeRequest(email) },
      loaderCall = { request, token ->
        checkResponseForError(retrofitApi.postSendEmailCode(request, token).requireData())
      }
    )
  }

  suspend fun sendPersonalData(
    name: String,
    surname: String,
    email: String,
    phone: String,
    type: UserEditQuestion
  ) {
    apiRequestPublic(
      createRequest = {
        VSendPersonalDataRequest(
          name,
          surname,
          email,
          phone,
          type
        )
      },
      loaderCall = { request, token ->
        checkResponseForError(retrofitApi.postSendPersonalData(request, token).requireData())
      }
    )
  }

  suspend fun sendPhoneCode(
    newPhone: String,
    email: String?,
    name: String?,
    surname: String?,
    type: String?
  ) {
    // Arguments are passed by position in the request constructor's order, which differs from this
    // method's; the nullable ones are all String?, so swapping them still compiles.
    apiRequestPublic(
      createRequest = {
        VSendPhoneCodeRequest(
          newPhone,
          email,
          surname,
          type,
          name
        )
      },
      loaderCall = { request, token ->
        checkResponseForError(retrofitApi.postSendPhoneCode(request, token).requireData())
      }
    )
  }
}
