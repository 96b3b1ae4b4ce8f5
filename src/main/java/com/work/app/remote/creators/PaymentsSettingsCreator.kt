/*
 * Builds the payments settings model from a remote config wrapper, reading mostly the
 * "PaymentsSettings" section and falling back field by field to
 * RemoteSettingsDefaults.paymentsSettings. createPaymentsSettings reads flags, sort conditions and
 * URL or group strings, takes tile and app-access values from the "Segments" and "AppSettings"
 * sections, and calls createRemotePayments once for deposits and once for withdrawals.
 * createRemotePayments merges each remote item with the default payment of the same id, appends
 * the defaults that no remote item matched, and keeps only active entries. Defaults are read again
 * on each call, and no state is kept between calls.
 */
package com.work.app.remote.creators

import com.work.api.model.PaymentDirection
import com.work.app.model.AdditionalAvailabilityCondition
import com.work.app.model.AuthTypeCondition
import com.work.app.model.AvailabilityCondition
import com.work.app.model.PaymentAppInfo
import com.work.app.model.WebDisplayType
import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.AdditionalPaymentsSettings
import com.work.app.remote.model.AdditionalRemotePayment
import com.work.app.remote.model.AppAccessSettings
import com.work.app.remote.model.PaymentListTilesSettings
import com.work.app.remote.model.PaymentRedirectInfo
import com.work.app.remote.model.PaymentsSettings
import com.work.app.remote.model.RemotePayment
import com.work.app.util.toBoolean
import com.work.app.util.toInt
import com.work.app.util.toIntBigDecimalMap
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toNonNullList
import com.work.app.util.toStringMap
import com.work.app.util.toStringList
import com.work.app.util.toStringOrNull

object PaymentsSettingsCreator {

    @JvmStatic
    fun createPaymentsSettings(remoteConfig: ConfigWrapper): PaymentsSettings {
        val paymentSettingsMap = remoteConfig.getSection("PaymentsSettings")
        val defaultSettings = RemoteSettingsDefaults.paymentsSettings

        // Each scalar follows the same pattern: the remote value wins, and the default is used
        // when the conversion yields null.
        val isLimitsEnabled = paymentSettingsMap["is_limits_enabled"].toBoolean() ?: defaultSettings.isLimitsEnabled

        val paymentItemsListDeposits = paymentSettingsMap["deposit_payment_items"].toNonNullList()
        // Because of the elvis fallback, the receiver here is never null, so the null branch
        // inside createRemotePayments is not reached from this method.
        val remotePaymentsDeposits = (paymentItemsListDeposits ?: defaultSettings.depositRemotePayments).createRemotePayments(
            paymentDirection = PaymentDirection.DEPOSIT
        )

        val paymentItemsListWithdrawals = paymentSettingsMap["withdrawal_payment_items"].toNonNullList()
        val remotePaymentsWithdrawals = (paymentItemsListWithdrawals ?: defaultSettings.withdrawalRemotePayments).createRemotePayments(
            paymentDirection = PaymentDirection.WITHDRAWAL
        )

        val forcedDisplayRemotePayment = paymentSettingsMap["forced_display_remote_payment"].toBoolean()
            ?: defaultSettings.forcedDisplayRemotePayment
        val localSortConditionsMap = paymentSettingsMap["local_sort_conditions"].toNonNullHashMap()
        // The map may be null when the key is absent or not a map, and then the creator is given
        // the default conditions to fall back on.
        val localSortConditions = AvailabilityConditionCreator.create(
            params = localSortConditionsMap,
            default = defaultSettings.localSortConditions
        )

        val defaultAdditionalPaymentsSettings = defaultSettings.additionalPaymentsSettings

        // Each string falls back on its own, so a config that sets only one of these keys keeps
        // the defaults for the other three.
        val additionalPaymentsSettings = AdditionalPaymentsSettings(
            broMoneyBotUrl = paymentSettingsMap["bro_money_bot_url"].toStringOrNull()
                ?: defaultAdditionalPaymentsSettings.broMoneyBotUrl,
            checkLanpayStatusUrl = paymentSettingsMap["check_lanpay_status_url"].toStringOrNull()
                ?: defaultAdditionalPaymentsSettings.checkLanpayStatusUrl,
            depositWhitelistGroupId = paymentSettingsMap["dp_wl_group"].toStringOrNull()
                ?: defaultAdditionalPaymentsSettings.depositWhitelistGroupId,
            withdrawalWhitelistGroupId = paymentSettingsMap["wd_wl_group"].toStringOrNull()
                ?: defaultAdditionalPaymentsSettings.withdrawalWhitelistGroupId
        )

        // Unlike the other flags, isForced falls back to false and not to a value from
        // RemoteSettingsDefaults.
        val paymentListTileSettings = PaymentListTilesSettings(
            tilesSegments = PaymentListTilesSettingsCreator.toStringList(
                remoteConfig.getSection("Segments")["payment_list_tiles"]
            ),
            isForced = paymentSettingsMap["payment_list_tiles_force"].toBoolean() ?: false
        )

        // The segments come from the "Segments" section and the login flag from the "AppSettings"
        // section, both under the key "app_access".
        val appAccessSettings = AppAccessSettings(
            segments = PaymentListTilesSettingsCreator.toStringList(
                remoteConfig.getSection("Segments")["app_access"]
            ),
            isLoginRequired = remoteConfig.getSection("AppSettings")["app_access"].toBoolean() ?: false
        )

        return PaymentsSettings(
            isLimitsEnabled = isLimitsEnabled,
            localSortConditions = localSortConditions,
            depositRemotePayments = remotePaymentsDeposits,
            withdrawalRemotePayments = remotePaymentsWithdrawals,
            forcedDisplayRemotePayment = forcedDisplayRemotePayment,
            additionalPaymentsSettings = additionalPaymentsSettings,
            paymentListTiles = paymentListTileSettings,
            appAccess = appAccessSettings
        )
    }

    /**
     * Merges remote payment items with the default payments for the given direction. Remote items
     * come first in remote order, followed by the defaults that no remote id matched, in default
     * order. For example, defaults [a, b, c] and remote items [B, x] give [B merged with b, x, a,
     * c], after which any item whose isActive is not true is removed.
     */
    @JvmStatic
    fun List<Any?>?.createRemotePayments(
        paymentDirection: PaymentDirection
    ): ArrayList<RemotePayment> {
        val defaultSettings = RemoteSettingsDefaults.paymentsSettings
        // toMutableList makes a new list, so the removals below do not change the shared default
        // list.
        val defaultCondition = when (paymentDirection) {
            PaymentDirection.DEPOSIT -> defaultSettings.depositRemotePayments
            PaymentDirection.WITHDRAWAL -> defaultSettings.withdrawalRemotePayments
        }.toMutableList()

        // In this branch the defaults are returned as they are, without the isActive filter
        // applied at the end.
        if (this == null) {
            return ArrayList(defaultCondition)
        }

        // Entries that are not maps, or that have no id string, produce null and are dropped.
        val createdRemotePayments = this.mapNotNull { payment ->
            val remotePaymentMap = payment.toNonNullHashMap()
                ?: return@mapNotNull null
            val remotePaymentConditionsMap = remotePaymentMap["conditions"].toNonNullHashMap()
            val remotePaymentId = remotePaymentMap["id"].toStringOrNull()

            if (remotePaymentId == null) {
                null
            } else {
                // Ids match without regard to case, so a remote "Card" picks up the default
                // "card", and only the first match is used.
                val defaultPayment = defaultCondition.find { defaultRemotePayment ->
                    defaultRemotePayment.paymentId.equals(
                        remotePaymentId,
                        ignoreCase = true
                    )
                }

                // The removal keeps the matched default from being appended again at the end. If
                // two remote items share an id, only the first one finds the default, and the
                // second gets no default values.
                if (defaultPayment != null) {
                    defaultCondition.remove(defaultPayment)
                }

                val order = remotePaymentMap["order"].toInt() ?: defaultPayment?.order
                val nameMap = remotePaymentMap["name"].toStringMap() ?: defaultPayment?.nameMap
                // If no value is given remotely or by a default, the item counts as active, so it
                // survives the final filter.
                val isActive = remotePaymentMap["is_active"].toBoolean() ?: defaultPayment?.isActive ?: true
                val isEnabled = remotePaymentMap["enabled"].toBoolean() ?: defaultPayment?.isEnabled
                // Remote conditions replace the default's conditions entirely and are built with
                // no default, so fields are not merged one by one.
                val remoteConditions = if (remotePaymentConditionsMap != null) {
                    AvailabilityConditionCreator.create(params = remotePaymentConditionsMap, default = null)
                } else {
                    defaultPayment?.conditions
                }

                val imageUrlDark = remotePaymentMap["image_url_dark"].toStringOrNull()
                    ?: defaultPayment?.imageUrlDark

                val imageUrlLightMode = remotePaymentMap["image_url_light"].toStringOrNull()
                    ?: defaultPayment?.imageUrlLight

                // The chain ends at the global forcedDisplayRemotePayment default, so the value is
                // never null.
                val forcedDisplay = remotePaymentMap["forced_display"].toBoolean() ?: defaultPayment?.forcedDisplay
                ?: RemoteSettingsDefaults.paymentsSettings.forcedDisplayRemotePayment

                val description = remotePaymentMap["description"].toStringMap()
                    ?: defaultPayment?.descriptionMap

                // When ofString yields null for a missing or unrecognised "opening" value, the
                // default's type is used, and then WEB_VIEW.
                val webDisplayType = WebDisplayType.ofString(
                    value = remotePaymentMap["opening"].toStringOrNull()
                ) ?: defaultPayment?.webDisplayType
                ?: WebDisplayType.WEB_VIEW

                // This may stay null when neither the remote item nor a default supplies it.
                val isLimitExhausted = remotePaymentMap["is_limit_exhausted"].toBoolean() ?: defaultPayment?.isLimitExhausted

                val favoriteConditionsAc = remotePaymentMap["favorite_conditions"].toNonNullHashMap()

                // Without remote or default favorite conditions, the item falls back to a
                // condition open to every auth type.
                val favoriteConditions = AvailabilityConditionCreator.create(
                    params = favoriteConditionsAc,
                    default = defaultPayment?.favoriteConditions ?: AvailabilityCondition(
                        authType = AuthTypeCondition.ALL,
                        additionalAvailabilityCondition = AdditionalAvailabilityCondition.default
                    )
                )

                // The amount maps are keyed by an integer and hold BigDecimal values, replacing
                // the default's map whole when present.
                val maxAmountCurrencyIdMap = remotePaymentMap["max_amount"].toIntBigDecimalMap()
                    ?: defaultPayment?.maxAmountCurrencyIdMap

                val minAmountCurrencyIdMap = remotePaymentMap["min_amount"].toIntBigDecimalMap()
                    ?: defaultPayment?.minAmountCurrencyIdMap

                // The link fields below fall back to this default object, except the payment URL,
                // which is taken only from the remote "link" key.
                val additionalRemotePayment = defaultPayment?.additionalRemotePayment

                // Apps without priority come first, followed by the prioritized ones in ascending order
                val paymentAppInfoList = remotePaymentMap["payment_app_settings"]
                    .toNonNullList()
                    ?.mapNotNull {
                        val payMap = it.toNonNullHashMap() ?: return@mapNotNull null
                        // App entries without a host are dropped, while priority and package name
                        // may stay null.
                        val host = payMap["host"].toStringOrNull() ?: return@mapNotNull null
                        PaymentAppInfo(
                            host = host,
                            priority = payMap["priority"].toInt(),
                            packageName = payMap["package_name"].toStringOrNull()
                        )
                    }
                    ?.let { list ->
                        if (list.isEmpty()) return@let emptyList<PaymentAppInfo>()
                        // partition keeps the input order and sortedBy is stable, so priorities
                        // [B:2, A:none, C:1, D:none] give [A, D, C, B]. An explicit empty remote
                        // list stays empty and does not fall back to the default's list; only a
                        // missing or non-list value does.
                        val (hasPriority, noPriority) = list.partition { it.priority != null }
                        val sortedWithPriority = hasPriority.sortedBy { it.priority }
                        noPriority + sortedWithPriority
                    }
                    ?: additionalRemotePayment?.paymentAppInfoList.orEmpty()

                // links
                val link = remotePaymentMap["link"].toStringOrNull()
                val alertLangMap = remotePaymentMap["alert_lang_map"]
                    .toStringMap() ?: additionalRemotePayment?.alertLangMap
                val additionalLinkLangMap = remotePaymentMap["additional_link"]
                    .toStringMap() ?: additionalRemotePayment?.additionalLinkLangMap
                val redirectInfoList = remotePaymentMap["redirect_info_list"]
                    .toNonNullList()
                    ?.mapNotNull {
                        // A non-map entry gives a null map, so let returns null and the entry is
                        // dropped. An entry without redirect_url is also dropped, while missing
                        // regex lists become empty.
                        val infoMap = it.toNonNullHashMap()
                        infoMap?.let { map ->
                            PaymentRedirectInfo(
                                redirectUrl = map["redirect_url"].toStringOrNull()
                                    ?: return@mapNotNull null,
                                triggerUrlRegex = map["trigger_url_regex"].toStringList() ?: emptyList(),
                                triggerHtmlContentRegex = map["trigger_html_content_regex"].toStringList()
                                    ?: emptyList(),
                            )
                        }
                    }
                    ?: additionalRemotePayment?.redirectInfoList.orEmpty()

                // The direction always comes from the argument, even when other fields come from a
                // default payment.
                RemotePayment(
                    paymentId = remotePaymentId,
                    order = order,
                    nameMap = nameMap,
                    isEnabled = isEnabled,
                    isActive = isActive,
                    imageUrlDark = imageUrlDark,
                    imageUrlLight = imageUrlLightMode,
                    conditions = remoteConditions,
                    forcedDisplay = forcedDisplay,
                    descriptionMap = description,
                    webDisplayType = webDisplayType,
                    paymentDirection = paymentDirection,
                    maxAmountCurrencyIdMap = maxAmountCurrencyIdMap,
                    minAmountCurrencyIdMap = minAmountCurrencyIdMap,
                    favoriteConditions = favoriteConditions,
                    isLimitExhausted = isLimitExhausted,
                    additionalRemotePayment = AdditionalRemotePayment(
                        paymentUrl = link,
                        alertLangMap = alertLangMap,
                        additionalLinkLangMap = additionalLinkLangMap,
                        paymentAppInfoList = paymentAppInfoList,
                        redirectInfoList = redirectInfoList
                    )
                )
            }
        }.toMutableList()

        // добавить оставшиеся remote payment
        createdRemotePayments.addAll(defaultCondition)

        // Both merged items and leftover defaults pass through this filter, so a default whose
        // isActive is false or null is left out of the result.
        return createdRemotePayments
            .filterTo(ArrayList()) { it.isActive == true }
    }
}
