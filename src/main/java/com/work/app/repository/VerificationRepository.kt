package com.work.app.repository

import com.work.app.captcha.Captcha
import com.work.app.model.PersonalDataForm

interface VerificationRepository {

    /**
     * Both take code before the e-mail or phone, and both are Strings, so swapping them still
     * compiles.
     */
    suspend fun confirmVerificationCode(code: String, email: String): Any

    suspend fun checkVerificationCode(code: String, phone: String): Any

    suspend fun sendVerificationCode(email: String): Any

    suspend fun sendVerificationCodeWithCaptcha(phone: String, captcha: Captcha): Any

    suspend fun submitPersonalData(data: PersonalDataForm): Any
}
