/*
 * Runs an account-recovery flow as unauthenticated HTTP calls and turns response bodies and
 * selected HTTP status codes into result values. Each public method passes two lambdas to
 * makeRequestNotAuth: the first builds the request from the arguments plus platform and
 * provider.version, and the second receives that request and a token and performs the call. The
 * phone, birthday and captcha calls each yield a message id on success. checkCode sends step 1 and
 * returns a recovery token, and changePassword sends step 2 with a token supplied by the caller.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.model.CaptchaBundle
import com.work.api.model.RecoveryBirthday
import com.work.api.model.asRequestString
import com.work.api.model.RecoveryChangePasswordResult
import com.work.api.model.RecoveryCheckCodeResult
import com.work.api.model.RecoveryCheckPhoneResult
import com.work.api.model.RecoveryCode
import com.work.api.model.RecoveryContinueViaBirthdayResult
import com.work.api.model.RecoveryContinueViaCaptchaResult
import com.work.api.model.RecoveryPassword
import com.work.api.request.RecoveryChangePasswordRequest
import com.work.api.request.RecoveryCheckCodeRequest
import com.work.api.request.RecoveryCheckPhoneRequest
import com.work.api.request.RecoveryContinueViaBirthdayRequest
import com.work.api.request.RecoveryContinueViaCaptchaRequest
import com.work.api.response.RecoveryChangePasswordResponse
import com.work.api.response.RecoveryCheckCodeResponse
import com.work.api.response.RecoveryMessageIdResponse
import com.work.api.retrofit.Recovery2RetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.NoResponseFieldException
import com.work.networkext.exceptions.NotOkStatusException
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.toBooleanLenient
import retrofit2.HttpException

/**
 * All calls go through makeRequestNotAuth from BaseApiImpl, and recovery2RetrofitApi is the only
 * transport used.
 */
public class Recovery2ApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    val recovery2RetrofitApi: Recovery2RetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /**
     * The phone number fills both the me and phone fields, and useBirthday is 0 on this first
     * attempt.
     */
    public suspend fun checkPhone(phone: String): RecoveryCheckPhoneResult {
        return makeRequestNotAuth(
            { RecoveryCheckPhoneRequest(phone, phone, platform, provider.version, useBirthday = 0) },
            { request, token ->
                try {
                    val result = recovery2RetrofitApi.sendCodeToPhone(request, token, config.xDeviceHeader)
                    val data = result.requireData<RecoveryMessageIdResponse>()
                    // The success body must carry a message id, which is checked under the field
                    // name message_id before it goes into the result.
                    val messageId = data.messageId.checkResponseField("message_id")
                    RecoveryCheckPhoneResult.NothingRequired(phone, messageId)
                } catch (ex: HttpException) {
                    // Only 424 and 425 become results: 424 gives CaptchaRequired(phone) and 425
                    // gives BirthdayRequired(phone). Any other HTTP status is rethrown, and
                    // non-HTTP exceptions pass through untouched.
                    when(ex.code()) {
                        424 -> RecoveryCheckPhoneResult.CaptchaRequired(phone)
                        425 -> RecoveryCheckPhoneResult.BirthdayRequired(phone)
                        else -> throw ex
                    }
                }
            }
        )
    }

    /**
     * Repeats the phone request with the birthday attached, converted by asRequestString, and
     * useBirthday set to 1.
     */
    public suspend fun continueViaBirthday(
        phone: String,
        birthday: RecoveryBirthday
    ): RecoveryContinueViaBirthdayResult {
        return makeRequestNotAuth(
            {
                RecoveryContinueViaBirthdayRequest(
                    me = phone,
                    phone = phone,
                    birthday = birthday.asRequestString(),
                    platform = platform,
                    languageId = provider.version,
                    useBirthday = 1
                )
            },
            { request, token ->
                try {
                    val result = recovery2RetrofitApi.sendCodeViaBirthday(request, token, config.xDeviceHeader)
                    val data = result.requireData<RecoveryMessageIdResponse>()
                    val messageId = data.messageId.checkResponseField("message_id")
                    RecoveryContinueViaBirthdayResult.NothingRequired(phone, birthday, messageId)
                } catch (ex: HttpException) {
                    // Only 424 is mapped here, so a 425 on this call is rethrown like any other
                    // status.
                    when(ex.code()) {
                        424 -> RecoveryContinueViaBirthdayResult.CaptchaRequired(phone, birthday)
                        else -> throw ex
                    }
                }
            }
        )
    }

    /**
     * Sends every token the captcha bundle provides, plus its public key. Unlike the birthday
     * request, it sets no useBirthday field.
     */
    public suspend fun continueViaCaptcha(
        phone: String,
        captcha: CaptchaBundle
    ): RecoveryContinueViaCaptchaResult {
        return makeRequestNotAuth(
            {
                RecoveryContinueViaCaptchaRequest(
                    me = phone,
                    phone = phone,
                    gToken = captcha.getGToken(),
                    hAppId = captcha.getHAppId(),
                    hToken = captcha.getHToken(),
                    yToken = captcha.getYToken(),
                    platform = platform,
                    publicKey = captcha.getPublicKey(),
                    languageId = provider.version
                )
            },
            { request, token ->
                try {
                    val result = recovery2RetrofitApi.sendCodeViaCaptcha(request, token, config.xDeviceHeader)
                    val data = result.requireData<RecoveryMessageIdResponse>()
                    val messageId = data.messageId.checkResponseField("message_id")
                    RecoveryContinueViaCaptchaResult.NothingRequired(phone, captcha, messageId)
                } catch (ex: HttpException) {
                    // The CaptchaRequired result carries the same captcha bundle that was just
                    // sent.
                    when(ex.code()) {
                        424 -> RecoveryContinueViaCaptchaResult.CaptchaRequired(phone, captcha)
                        else -> throw ex
                    }
                }
            }
        )
    }

    /**
     * Step 1 exchanges the code and messageId for a recovery token. This call, like
     * changePassword, is sent without config.xDeviceHeader.
     */
    public suspend fun checkCode(recoveryCode: RecoveryCode): RecoveryCheckCodeResult {
        return makeRequestNotAuth(
            {
                RecoveryCheckCodeRequest(
                    code = recoveryCode.code,
                    step = 1,
                    phone = recoveryCode.phone,
                    platform = platform,
                    messageId = recoveryCode.messageId,
                    languageId = provider.version
                )
            },
            { request, token ->
                try {
                    val result = recovery2RetrofitApi.checkRecoveryCode(request, token)
                    val data = result.requireData<RecoveryCheckCodeResponse>()
                    // A blank token counts as absent. For example, a token of two spaces becomes
                    // null and falls through to the success-flag checks.
                    val tokenValue = data.token?.takeIf { it.isNotBlank() }
                    // Without a token, a successful status means the field is missing
                    if (tokenValue != null) {
                        RecoveryCheckCodeResult.Success(recoveryCode, tokenValue)
                    } else if (data.success.toBooleanLenient()) {
                        throw NoResponseFieldException("token")
                    } else {
                        // Passes the actual success value and the expected string "true".
                        throw NotOkStatusException(data.success, true.toString())
                    }
                } catch (ex: HttpException) {
                    // A 403 means a wrong code and a 404 means an unregistered phone, and both
                    // become results instead of exceptions.
                    when(ex.code()) {
                        403 -> RecoveryCheckCodeResult.IncorrectCode(recoveryCode)
                        404 -> RecoveryCheckCodeResult.NotRegisteredYet(recoveryCode)
                        else -> throw ex
                    }
                }
            }
        )
    }

    /**
     * Step 2 sends the recovery token with the new password. There is no HttpException handling
     * here, so every HTTP error status reaches the caller.
     */
    public suspend fun changePassword(recoveryPassword: RecoveryPassword): RecoveryChangePasswordResult {
        return makeRequestNotAuth(
            {
                RecoveryChangePasswordRequest(
                    step = 2,
                    token = recoveryPassword.token,
                    password = recoveryPassword.password,
                    platform = platform,
                    languageId = provider.version
                )
            },
            { request, token ->
                val result = recovery2RetrofitApi.changePasswordByCode(request, token)
                val resultData = result.requireData<RecoveryChangePasswordResponse>()
                // A success flag that does not parse as true raises NotOkStatusException instead
                // of returning a result.
                if (resultData.success.toBooleanLenient()) {
                    // The result takes the phone and password from the input rather than from the
                    // response body.
                    RecoveryChangePasswordResult(recoveryPassword.phone, recoveryPassword.password)
                } else {
                    throw NotOkStatusException(resultData.success, true.toString())
                }
            }
        )
    }
}
