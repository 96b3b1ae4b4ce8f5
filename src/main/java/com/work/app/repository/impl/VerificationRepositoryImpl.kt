/*
 * Takes a user through phone, email and personal-data verification by calling the verification API
 * and then advancing the locally stored verification status. Each check first calls the server,
 * then refreshes the user through UserRepository and, if the status differs from the target stage,
 * stores a copy with that stage and keeps the current session. The phone, email and personal-data
 * steps set NEED_VERIFY_EMAIL_PD, NEED_VERIFY_PD and EVERYTHING_VERIFIED respectively. Captcha
 * variants are flattened into CaptchaData before the phone-code request.
 */
package com.work.app.repository.impl

import com.work.api.model.UserEditQuestion
import com.work.api.model.Verification
import com.work.app.captcha.Captcha
import com.work.app.captcha.GoogleCaptcha
import com.work.app.captcha.GoogleCaptchaV3
import com.work.app.captcha.HuaweiCaptcha
import com.work.app.model.PersonalDataForm
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.network.ApiScope
import com.work.app.repository.UserRepository
import com.work.app.repository.VerificationRepository

class VerificationRepositoryImpl(
    private val apiScope: ApiScope,
    private val userRepository: UserRepository
) : VerificationRepository {

    override suspend fun sendVerificationCodeWithCaptcha(
        phone: String,
        captcha: Captcha
    ) {
        // The when has no else branch, so every Captcha subtype must be covered. Each branch fills
        // only its own fields and leaves the rest null; for example, a HuaweiCaptcha gives id =
        // appId and chars = token, while code and response stay null.
        val (id, code, response, chars) = when (captcha) {
            is GoogleCaptcha -> CaptchaData(response = captcha.token)
            is HuaweiCaptcha -> CaptchaData(id = captcha.appId, chars = captcha.token)
            is GoogleCaptchaV3 -> CaptchaData(code = captcha.siteKey, response = captcha.token)
        }
        apiScope.baseProvider.getApi()
            .verificationApi
            .sendPhoneCode(phone, codeId = id, captchaCode = code, captchaResponse = response, captchaChars = chars)
    }

    override suspend fun checkVerificationCode(code: String, phone: String) {
        apiScope.baseProvider.getApi()
            .verificationApi
            .checkPhoneCode(phone, code)

        // This runs only if checkPhoneCode returned without throwing. If the refresh returns null,
        // nothing is updated, and the takeIf check skips the write when the stage is already set.
        userRepository.refreshUserInfoSync(DB_DELAY)
            ?.takeIf { it.info.verification != Verification.NEED_VERIFY_EMAIL_PD }
            ?.let { user ->
                userRepository.updateUser(
                    user = user.copy(info = user.info.copy(verification = Verification.NEED_VERIFY_EMAIL_PD)),
                    sessionStateAction = UserRepository.SessionStateAction.KEEP_CURRENT
                )
            }
    }

    override suspend fun sendVerificationCode(email: String) {
        apiScope.baseProvider.getApi()
            .verificationApi
            .sendEmailCode(email)
    }

    override suspend fun submitPersonalData(personalData: PersonalDataForm) {
        // The question is sent as text resolved from its resource id.
        val questionEdit = UserEditQuestion(
            answer = personalData.secretQuestionAnswer,
            question = personalData.secretQuestion.resId.toTextWrapper().unwrap()
        )

        apiScope.baseProvider.getApi()
            .verificationApi
            .sendPersonalData(
                surname = personalData.name,
                name = personalData.lastName,
                midname = personalData.patronymic,
                passportNumber = personalData.documentNumber,
                questionEdit = questionEdit
            )

        // This uses the same refresh-then-advance pattern as the phone check, with
        // EVERYTHING_VERIFIED as the final stage.
        userRepository.refreshUserInfoSync(DB_DELAY)
            ?.takeIf { it.info.verification != Verification.EVERYTHING_VERIFIED }
            ?.let { user ->
                userRepository.updateUser(
                    user = user.copy(info = user.info.copy(verification = Verification.EVERYTHING_VERIFIED)),
                    sessionStateAction = UserRepository.SessionStateAction.KEEP_CURRENT
                )
            }
    }

    override suspend fun confirmVerificationCode(code: String, email: String) {
        apiScope.baseProvider.getApi()
            .verificationApi
            .checkEmailCode(email, code)

        // After the email code is accepted, the user advances to the personal-data stage.
        userRepository.refreshUserInfoSync(DB_DELAY)
            ?.takeIf { it.info.verification != Verification.NEED_VERIFY_PD }
            ?.let { user ->
                userRepository.updateUser(
                    user = user.copy(info = user.info.copy(verification = Verification.NEED_VERIFY_PD)),
                    sessionStateAction = UserRepository.SessionStateAction.KEEP_CURRENT
                )
            }
    }

    private companion object {
        /**
         * This value is passed as the delay argument to every refreshUserInfoSync call.
         */
        private const val DB_DELAY = 250L
    }

    /**
     * The fields are destructured by position in the order id, code, response, chars, so
     * reordering them would silently swap the values assigned in sendVerificationCodeWithCaptcha.
     */
    private data class CaptchaData(
        val id: String? = null,
        val code: String? = null,
        val response: String? = null,
        val chars: String? = null,
    )
}
