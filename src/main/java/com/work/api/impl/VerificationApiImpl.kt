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
    // The body is checked inside the request call, so a reply with status "error" fails the call
    // even when the request itself went through.
    makeRequest(
      createRequest = { session -> VCheckEmailCodeRequest(code, email, session, platform, provider.version) },
      request = { request, requestId ->
        checkResponseForError(retrofitApi.verifyEmailCode(request, requestId).requireData())
      }
    )
  }

  suspend fun checkPhoneCode(
    phone: String,
    code: String
  ) {
    makeRequest(
      createRequest = { session -> VCheckPhoneCodeRequest(code, phone, session, platform, provider.version) },
      request = { request, requestId ->
        checkResponseForError(retrofitApi.verifyPhoneCode(request, requestId).requireData())
      }
    )
  }

  suspend fun sendEmailCode(email: String) {
    makeRequest(
      createRequest = { session -> VSendEmailCodeRequest(email, session, platform, provider.version) },
      request = { request, requestId ->
        checkResponseForError(retrofitApi.sendEmailCode(request, requestId).requireData())
      }
    )
  }

  /**
   * [surname] is sent as the name and [name] as the surname, as the verification repository passes
   * them; the secret question goes out as its text with its answer.
   */
  suspend fun sendPersonalData(
    surname: String,
    name: String,
    midname: String,
    passportNumber: String,
    questionEdit: UserEditQuestion
  ) {
    makeRequest(
      createRequest = { session ->
        VSendPersonalDataRequest(
          name = surname,
          session = session,
          lastName = name,
          platform = platform,
          patronymic = midname,
          languageId = provider.version,
          documentNumber = passportNumber,
          secretQuestion = questionEdit.question,
          secretQuestionAnswer = questionEdit.answer
        )
      },
      request = { request, requestId ->
        checkResponseForError(retrofitApi.sendPersonalData(request, requestId).requireData())
      }
    )
  }

  /**
   * The captcha fields are those of the captcha passed: a Huawei app id ([codeId]) and token
   * ([captchaChars]), a Google token ([captchaResponse]) and, for reCAPTCHA v3, its site key
   * ([captchaCode]); the others stay null.
   */
  suspend fun sendPhoneCode(
    phone: String,
    codeId: String?,
    captchaCode: String?,
    captchaResponse: String?,
    captchaChars: String?
  ) {
    makeRequest(
      createRequest = { session ->
        VSendPhoneCodeRequest(
          me = phone,
          phone = phone,
          session = session,
          platform = platform,
          hmsAppId = codeId,
          languageId = provider.version,
          gmsCaptchaToken = captchaResponse,
          hmsCaptchaToken = captchaChars,
          publicKey = captchaCode
        )
      },
      request = { request, requestId ->
        checkResponseForError(retrofitApi.sendPhoneCode(request, requestId).requireData())
      }
    )
  }
}
