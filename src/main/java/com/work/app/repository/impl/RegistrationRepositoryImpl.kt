/*
 * Registers a new account for a phone number confirmed by SMS, logs it in, and returns the
 * generated password with the phone number as the credential. The generated value and the resolved
 * promo code are both made before the remote call, because the same values are sent to the server
 * and used afterwards. The server returns a session, which is turned into a logged-in user and
 * passed through post-login handling. That user's login then drives reporting and promo-code
 * application, and user data is cleared before the registration-step check.
 */
package com.work.app.repository.impl

import com.work.app.model.AuthBundle
import com.work.app.model.LastLogin
import com.work.app.model.RegistrationOrder
import com.work.app.model.RegistrationResult
import com.work.app.model.betCurrency
import com.work.app.network.ApiScope
import com.work.app.network.LoginApiWrapper
import com.work.app.other.PostLoginHandler
import com.work.app.report.AppReport
import com.work.app.report.event.RegistrationAfterErrorSuccessEvent
import com.work.app.report.event.RegistrationCompletedEvent
import com.work.app.repository.ChangePasswordRepository
import com.work.app.repository.FAPromoCodeRepository
import com.work.app.repository.LoginRepository
import com.work.app.repository.PromoCodeResolver
import com.work.app.storage.CommonStorage
import com.work.app.storage.RegistrationStorage
import com.work.app.util.passwordRegex

class RegistrationRepositoryImpl(
    loginRepository: LoginRepository,
    changePasswordRepository: ChangePasswordRepository,
    private val apiScope: ApiScope,
    private val appReport: AppReport,
    private val commonStorage: CommonStorage,
    private val loginApiWrapper: LoginApiWrapper,
    private val postLoginHandler: PostLoginHandler,
    private val promoCodeResolver: PromoCodeResolver,
    private val registrationStorage: RegistrationStorage,
    private val faPromoCodeRepository: FAPromoCodeRepository
) : AbstractRegistrationRepository(loginRepository, changePasswordRepository) {

    suspend fun register(
        authBundle: AuthBundle,
        order: RegistrationOrder
    ): RegistrationResult {
        // Random 11-character value, sent with the registration and returned as the password
        val sesId = PasswordGenerator.generate(passwordRegex, 11)

        // The resolved code, not the raw `order.promoCode`, is the one sent, reported and applied
        // below, so all three always agree.
        val promoCode = promoCodeResolver.resolvePromoCode(order.promoCode)

        val userApi = apiScope.baseProvider.getApi().registrationApi
        val remoteSession = userApi.register(
            currencyId = order.currency.id,
            phoneCode = order.code,
            phoneNumber = order.phone,
            code = order.messageId,
            promoCode = promoCode,
            sesId = sesId,
        )

        // Login must finish before the later steps, because they all read `user.info.login` or
        // `user.betCurrency` from the user returned here.
        val user = loginApiWrapper.loginViaSession(remoteSession).let {
            postLoginHandler.handlePostLogin(
                lastLoginType = LastLogin.Type.WITH_SMS,
                user = it,
                authBundle = authBundle,
                postLoginParams = postLoginParams
            )
        }

        // The event carries the same resolved promo code that was sent in the registration
        // request.
        appReport.logEvent(event = RegistrationCompletedEvent(
            login = user.info.login,
            currency = user.betCurrency.code,
            promoCode = promoCode
        ))

        // The promo code is applied to the login of the account just created, so this call has to
        // come after login.
        faPromoCodeRepository.applyPromoCode(user.info.login, promoCode)


        commonStorage.clearUserData()

        // This runs only when storage already has a step recorded for this phone. In that case the
        // success-after-error event is reported and the step is saved again under the same phone
        // key.
        if (registrationStorage.isRegistrationStepDone(order.phone)) {
            appReport.logEvent(RegistrationAfterErrorSuccessEvent())
            registrationStorage.saveRegistrationStep(step = order.phone)
        }
        // The generated value is the only password the caller receives, so the result must carry
        // it back.
        return RegistrationResult(password = sesId, credential = order.phone)
    }
}
