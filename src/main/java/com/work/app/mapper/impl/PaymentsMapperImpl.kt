/*
 * Builds the payment methods offered to a user for deposit or withdrawal by merging
 * server-supplied PaymentDTOs with remotely configured payment entries and static defaults.
 * mapPayments first turns every DTO into a local Payment. It then walks the remote entries for the
 * chosen direction: an entry whose id matches a local payment (ignoring case) overrides it field
 * by field, and an unmatched entry is added from defaults only when forced display allows it.
 * Local payments with no remote counterpart are appended, and the combined list is filtered by
 * isEnabled and conditions and then sorted by order. mapPayment builds one payment from remote
 * settings and defaults alone, with no DTO input, and both methods apply the same limit-exhaustion
 * rule.
 */
package com.work.app.mapper.impl

import com.work.api.model.PaymentDTO
import com.work.api.model.PaymentDirection
import com.work.app.mapper.PaymentsMapper
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.Payment
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.model.toLanguageMap
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.storage.LanguageSettings

/**
 * Every field is a val, so the mapper keeps no state between calls. Language, payment settings and
 * check parameters are read from the injected providers on each call, so results track whatever
 * those providers return at that moment.
 */
class PaymentsMapperImpl(
    private val languageSettings: LanguageSettings,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider
) : PaymentsMapper {

    /**
     * Returns only enabled payments whose conditions pass, ordered by ascending order. Amounts
     * chosen from remote entries are looked up by the user's bet currency id.
     */
    override fun mapPayments(
        user: User,
        paymentDTOList: List<PaymentDTO>,
        paymentDirection: PaymentDirection
    ): List<Payment> {
        val defaultProperties = RemoteSettingsDefaults.payment
        // Settings are read once into a local, so every entry in one call is judged against the
        // same snapshot.
        val remoteSettings = remoteSettingsGetter.paymentsSettings
        val payments = mutableListOf<Payment>()

        // The when has no else branch, so it compiles only while PaymentDirection has exactly
        // these two cases. Adding a case requires a branch here and in mapPayment.
        val remotePayments = when(paymentDirection){
            PaymentDirection.DEPOSIT -> remoteSettings.depositRemotePayments
            PaymentDirection.WITHDRAWAL -> remoteSettings.withdrawalRemotePayments
        }
        // Collects merged and remote-only payments first and unmatched locals last. Since sortedBy
        // is stable, payments with equal order keep this sequence.
        val buffer = mutableListOf<Payment>()

        paymentDTOList.forEach { dto ->
            val minAmount = dto.minAmount
            val maxAmount = dto.maxAmount

            // Stays false whenever remote limits are disabled, regardless of the DTO amounts.
            var isLimitExhausted = false

            if(remoteSettings.isLimitsEnabled){
                // With min 100 and max 50 the limit counts as exhausted, and with min 10 and max
                // 500 it does not. If either bound is missing, the default flag is used.
                isLimitExhausted = if(maxAmount == null || minAmount == null){
                    defaultProperties.isLimitExhausted
                } else if (maxAmount < minAmount){
                    true
                } else {
                    false
                }
            }

            // Local payments start enabled, and their conditions, display type and app or redirect
            // lists come from defaults. Only a matching remote entry can change these.
            payments.add(
                Payment(
                    name = dto.name.toLanguageMap(languageSettings.language),
                    alert = dto.alertText.toLanguageMap(languageSettings.language),
                    order = dto.order,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    bonusText = dto.bonusText.toLanguageMap(languageSettings.language),
                    isEnabled = true,
                    paymentId = dto.id,
                    conditions = defaultProperties.conditions,
                    description = dto.description.toLanguageMap(languageSettings.language),
                    imageUrlDark = dto.imageUrl,
                    imageUrlLight = dto.imageUrl,
                    additionalLink = dto.additionalLink.toLanguageMap(languageSettings.language) ?: defaultProperties.additionalLink,
                    webDisplayType = defaultProperties.webDisplayType,
                    isLimitExhausted = isLimitExhausted,
                    paymentDirection = paymentDirection,
                    favoriteConditions = defaultProperties.favoriteConditions,
                    paymentAppInfoList = defaultProperties.paymentAppInfoList,
                    redirectInfoList = defaultProperties.redirectInfoList,
                    staticPaymentUrl = null
                )
            )
        }

        // find takes the first local payment with that id, so if the DTO list repeats an id, only
        // the first copy is merged. The later filter then drops every local copy with that id.
        // Each duplicate remote entry yields its own merged payment.
        remotePayments.forEach { remotePayment ->
            val dto = payments.find { payment ->
                payment.paymentId.equals(remotePayment.paymentId, ignoreCase = true)
            }

            // Remote values win wherever they are non-null, and local values fill the gaps.
            // bonusText always stays local, and webDisplayType is always taken from the remote
            // entry. isLimitExhausted is taken from the remote flag, or else the value computed
            // from the DTO amounts, and is not recomputed from the merged amounts.
            if(dto != null){
                buffer.add(
                    Payment(
                        name = remotePayment.nameMap ?: dto.name,
                        alert = remotePayment.additionalRemotePayment?.alertLangMap ?: dto.alert,
                        order = remotePayment.order ?: dto.order,
                        minAmount = remotePayment.getMinAmount(user.betCurrency.id) ?: dto.minAmount,
                        maxAmount = remotePayment.getMaxAmount(user.betCurrency.id) ?: dto.maxAmount,
                        bonusText = dto.bonusText,
                        isEnabled = remotePayment.isEnabled ?: dto.isEnabled,
                        paymentId = remotePayment.paymentId,
                        staticPaymentUrl = remotePayment.additionalRemotePayment?.paymentUrl ?: dto.staticPaymentUrl,
                        conditions = remotePayment.conditions ?: dto.conditions,
                        description = remotePayment.descriptionMap ?: dto.description,
                        imageUrlDark = remotePayment.imageUrlDark ?: dto.imageUrlDark,
                        imageUrlLight = remotePayment.imageUrlLight ?: dto.imageUrlLight,
                        webDisplayType = remotePayment.webDisplayType,
                        isLimitExhausted = remotePayment.isLimitExhausted ?: dto.isLimitExhausted,
                        paymentDirection = paymentDirection,
                        favoriteConditions = remotePayment.favoriteConditions ?: dto.favoriteConditions,
                        paymentAppInfoList = remotePayment.additionalRemotePayment?.paymentAppInfoList ?: defaultProperties.paymentAppInfoList,
                        redirectInfoList = remotePayment.additionalRemotePayment?.redirectInfoList ?: defaultProperties.redirectInfoList,
                        additionalLink = remotePayment.additionalRemotePayment?.additionalLinkLangMap ?: dto.additionalLink ?: defaultProperties.additionalLink,

                        )
                )
            } else {
                // A per-entry forcedDisplay value overrides the global setting. When neither
                // allows display, the remote-only entry is skipped.
                val isAllowedDisplayRemotePayment = remotePayment.forcedDisplay ?: remoteSettings.forcedDisplayRemotePayment

                if(isAllowedDisplayRemotePayment){
                    val minAmount = remotePayment.getMinAmount(user.betCurrency.id)
                    val maxAmount = remotePayment.getMaxAmount(user.betCurrency.id)

                    // Uses the same rule as the local pass, applied to the remote amounts for the
                    // user's currency.
                    val isLimitExhausted = if(!remoteSettings.isLimitsEnabled){
                        false
                    } else if(minAmount == null || maxAmount == null){
                        defaultProperties.isLimitExhausted
                    } else if(maxAmount < minAmount){
                        true
                    } else {
                        false
                    }

                    // A missing order becomes 0 and a missing isEnabled becomes false. A
                    // remote-only entry without an explicit isEnabled is therefore removed by the
                    // final filter.
                    buffer.add(
                        Payment(
                            name = remotePayment.nameMap ?: defaultProperties.name,
                            alert = remotePayment.additionalRemotePayment?.alertLangMap ?:defaultProperties.alert ,
                            order = remotePayment.order ?: 0,
                            minAmount = minAmount ?: defaultProperties.minAmount,
                            maxAmount = maxAmount ?: defaultProperties.maxAmount,
                            isEnabled = remotePayment.isEnabled ?: false,
                            paymentId = remotePayment.paymentId,
                            staticPaymentUrl = remotePayment.additionalRemotePayment?.paymentUrl,
                            conditions = remotePayment.conditions ?: defaultProperties.conditions,
                            description = remotePayment.descriptionMap ?: defaultProperties.description,
                            imageUrlDark = remotePayment.imageUrlDark ?: defaultProperties.imageUrlDark,
                            imageUrlLight = remotePayment.imageUrlLight ?: defaultProperties.imageUrlLight,
                            webDisplayType = remotePayment.webDisplayType,
                            isLimitExhausted = remotePayment.isLimitExhausted ?: isLimitExhausted,
                            paymentDirection = paymentDirection,
                            favoriteConditions = remotePayment.favoriteConditions ?: defaultProperties.favoriteConditions,
                            paymentAppInfoList = remotePayment.additionalRemotePayment?.paymentAppInfoList ?: defaultProperties.paymentAppInfoList,
                            redirectInfoList = remotePayment.additionalRemotePayment?.redirectInfoList ?: defaultProperties.redirectInfoList,
                            additionalLink = remotePayment.additionalRemotePayment?.additionalLinkLangMap ?: defaultProperties.additionalLink,
                        )
                    )
                }
            }
        }

        // Local payments that have no remote override
        val filteredPayments = payments.filter { payment ->
            val isDuplicate = remotePayments.any { remotePayment ->
                payment.paymentId.equals(remotePayment.paymentId, ignoreCase = true)
            }
            // Every local payment that reaches this point with a matching remote id was already
            // merged into buffer, so dropping it avoids a second copy.
            !isDuplicate
        }

        buffer.addAll(filteredPayments)

        // Both checks must pass. Conditions are evaluated against the check parameters current at
        // this call.
        return buffer.filter { payment ->
            payment.isEnabled && payment.conditions.check(acCheckParamsProvider.checkParams)
        }.sortedBy { payment ->
            payment.order
        }
    }

    /**
     * Used for a single payment id with an optional analytics bundle, which only this method
     * attaches. If no remote entry matches, the payment is built entirely from defaults but keeps
     * the requested paymentId.
     */
    override fun mapPayment(
        user: User,
        paymentId: String,
        paymentDirection: PaymentDirection,
        analyticsBundle: DeeplinkAnalyticsBundle?
    ): Payment? {
        val remoteSettings = remoteSettingsGetter.paymentsSettings
        val defaultProperties = RemoteSettingsDefaults.payment
        val remotePayments = when(paymentDirection){
            PaymentDirection.DEPOSIT -> remoteSettings.depositRemotePayments
            PaymentDirection.WITHDRAWAL -> remoteSettings.withdrawalRemotePayments
        }

        // Ids are compared ignoring case, and the first matching entry is used.
        val remotePayment = remotePayments.find { payment ->
            payment.paymentId.equals(paymentId, ignoreCase = true)
        }


        // Both amounts are null when no remote entry exists, so with limits enabled the default
        // exhaustion flag applies.
        val minAmount = remotePayment?.getMinAmount(user.betCurrency.id)
        val maxAmount = remotePayment?.getMaxAmount(user.betCurrency.id)

        // Unlike the merge in mapPayments, a remote isLimitExhausted value is not consulted here.
        // The flag comes only from this computation.
        val isLimitExhausted = if(!remoteSettings.isLimitsEnabled){
            false
        } else if(minAmount == null || maxAmount == null){
            defaultProperties.isLimitExhausted
        } else if(maxAmount < minAmount){
            true
        } else {
            false
        }

        // takeIf yields null when the built payment is disabled or its conditions fail, so callers
        // get either a displayable payment or nothing.
        return Payment(
            name = remotePayment?.nameMap ?: defaultProperties.name,
            alert = remotePayment?.additionalRemotePayment?.alertLangMap ?:defaultProperties.alert ,
            order = remotePayment?.order ?: defaultProperties.order,
            minAmount = minAmount ?: defaultProperties.minAmount,
            maxAmount = maxAmount ?: defaultProperties.maxAmount,
            isEnabled = remotePayment?.isEnabled ?: defaultProperties.isEnabled,
            paymentId = paymentId,
            staticPaymentUrl = remotePayment?.additionalRemotePayment?.paymentUrl,
            conditions = remotePayment?.conditions ?: defaultProperties.conditions,
            description = remotePayment?.descriptionMap ?: defaultProperties.description,
            imageUrlDark = remotePayment?.imageUrlDark ?: defaultProperties.imageUrlDark,
            imageUrlLight = remotePayment?.imageUrlLight ?: defaultProperties.imageUrlLight,
            webDisplayType = remotePayment?.webDisplayType ?: defaultProperties.webDisplayType,
            isLimitExhausted = isLimitExhausted,
            paymentDirection = paymentDirection,
            favoriteConditions = remotePayment?.favoriteConditions ?: defaultProperties.favoriteConditions,
            paymentAppInfoList = remotePayment?.additionalRemotePayment?.paymentAppInfoList ?: defaultProperties.paymentAppInfoList,
            redirectInfoList = remotePayment?.additionalRemotePayment?.redirectInfoList ?: defaultProperties.redirectInfoList,
            additionalLink = remotePayment?.additionalRemotePayment?.additionalLinkLangMap ?: defaultProperties.additionalLink,
            deeplinkAnalyticsBundle = analyticsBundle
        ).takeIf { payment ->
            payment.isEnabled && payment.conditions.check(acCheckParamsProvider.checkParams)
        }
    }
}
