/*
 * Turns a user info response into a UserInfo. Names are sanitized, and login, email and phone are
 * normalized. The session is checked and converted, bonuses are mapped with allowed types and
 * coefficient floors, and the verification and trimming data are derived. The timestamp is the
 * local clock at mapping time.
 */
package com.work.api.mapper

import com.work.api.ext.sanitizeName
import com.work.api.ext.substringBeforeUnderscore
import com.work.api.ext.toCoefficient
import com.work.api.ext.toSession
import com.work.api.ext.withPlusPrefix
import com.work.api.model.ApiConstants
import com.work.api.model.Bonus
import com.work.api.model.BonusAllowed
import com.work.api.model.UserInfo
import com.work.api.model.UserTrimmingInfo
import com.work.api.model.Verification
import com.work.api.model.minOutcomesCount
import com.work.api.response.UserInfoResponse
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.toBooleanLenient
import com.work.networkext.utils.toMillis
import java.math.BigDecimal

fun UserInfoResponse.toUserInfo(): UserInfo {
    val name = name.sanitizeName()
    val secondName = secondName.sanitizeName()

    val login = login.substringBeforeUnderscore()
    login.checkResponseField(fieldName = "l")

    var email = email.orEmpty()
    // The raw values are kept because login is rebound to its trimmed form, and the email rules
    // compare against the raw login and phone.
    val loginOriginal = this.login
    val phoneOriginal = phone

    // The first matching branch clears the email. This happens when it is blank or "-", or when it
    // contains the raw login, the login cut at its underscore, the raw phone or the plus-prefixed
    // phone directly before the fixed domain marker. Otherwise the email stays unchanged.
    when {
        email.isBlank() || email == "-" -> email = ""

        !loginOriginal.isNullOrBlank() && (
            email.contains("$loginOriginal@acmebet") ||
            email.contains("${loginOriginal.substringBeforeUnderscore()}@acmebet")
        ) -> email = ""

        !phoneOriginal.isNullOrBlank() && (
            email.contains("$phoneOriginal@acmebet") ||
            email.contains("${phoneOriginal.withPlusPrefix(loginOriginal)}@acmebet")
        ) -> email = ""
    }


    val phone = phone.withPlusPrefix(ifEqualTo = loginOriginal)
    val isVip = isVip.toBooleanLenient()

    val session = session
    val userSession = session.checkResponseField(fieldName = "session").toSession()

    val bonuses = bonuses?.map { bonus ->
        val allowedKey = bonus.allowedType?.lowercase() ?: ""
        // Allowed-type keys are compared after lowercasing. A null or unrecognized key is treated
        // like "mix" and becomes OrdinarAndExpress, keeping its own key.
        val allowedType = when (allowedKey) {
            "ord" -> BonusAllowed.Ordinar(allowedKey)
            "mix" -> BonusAllowed.OrdinarAndExpress(allowedKey)
            "exp" -> BonusAllowed.Express(allowedKey)
            else -> BonusAllowed.OrdinarAndExpress(allowedKey)
        }

        // A null or empty bonus id becomes "0". Coefficients below ApiConstants.MIN_COEFFICIENT
        // are rejected: the minimum falls back to that constant and the maximum becomes null. A
        // missing or non-numeric outcomes count uses the allowed type's default.
        Bonus(
            id = bonus.bonusId?.toString().orEmpty().ifEmpty { "0" },
            title = bonus.title.orEmpty(),
            value = bonus.sum?.toBigDecimalOrNull() ?: BigDecimal.ZERO,

            status = "UNKNOWN",

            allowed = allowedType,

            endDateMs = bonus.endDate?.toMillis(),
            startDateMs = bonus.startDate?.toMillis(),

            isSplittable = false,
            bonusCalcLogic = bonus.payOutType.toBonusCalcLogic(),

            minCoefficient = bonus.minCoefficient.toCoefficient()
                .takeIf { it.value >= ApiConstants.MIN_COEFFICIENT.value }
                ?: ApiConstants.MIN_COEFFICIENT,

            maxCoefficient = bonus.maxCoefficient.toCoefficient()
                .takeIf { it.value >= ApiConstants.MIN_COEFFICIENT.value },

            minOutcomesCount = bonus.minOutcomesCount
                ?.toIntOrNull()
                ?: allowedType.minOutcomesCount,

            maxOutcomesCount = null
        )
    }.orEmpty()

    // trim drops the separator when one part is empty, so name "Ann" with an empty second name
    // gives "Ann".
    val fullName = "$name $secondName".trim()

    // Trimming info is kept only when the percent is non-zero or a correction flag is true. Null
    // or unknown identification levels fall back to NEED_VERIFY_PHONE_EMAIL_PD. Drive counts as
    // activated whenever its date string parses as a Long, and a zero registration time becomes
    // null.
    return UserInfo(
        name = name,
        login = login.orEmpty(),
        email = email,
        phone = phone,
        isVip = isVip,
        session = userSession,
        bonuses = bonuses,
        fullName = fullName,
        decimals = decimals ?: 0,
        priority = priority,
        timestamp = System.currentTimeMillis(),
        currencyId = currencyId ?: 0,
        secondName = secondName,
        identLevel = identLevel,
        countryCode = country,
        trimmingInfo = UserTrimmingInfo(
            percent = v1?.toDoubleOrNull(),
            correctKoef = v2.toBooleanLenient(),
            softCorrectKoef = v3.toBooleanLenient(),
            doubleCorrectKoef = v4.toBooleanLenient()
        ).takeIf { trimming ->
            (trimming.percent != null && trimming.percent != 0.0) ||
            trimming.correctKoef ||
            trimming.softCorrectKoef ||
            trimming.doubleCorrectKoef
        },
        verification = when (identLevel?.lowercase()) {
            "ver_email" -> Verification.NEED_VERIFY_PD
            "ver_phone" -> Verification.NEED_VERIFY_EMAIL_PD
            "full" -> Verification.EVERYTHING_VERIFIED
            else -> Verification.NEED_VERIFY_PHONE_EMAIL_PD
        },
        canWatchVideo = canWatchVideo.toBooleanLenient(),
        isEmailApproved = isEmailApproved.toBooleanLenient(),
        isDriveActivated = driveActivatedDate?.toLongOrNull() != null,
        registrationDateMs = registrationDateSec.toMillis().takeIf { it != 0L }
    )
}
