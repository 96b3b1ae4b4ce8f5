/*
 * Builds the dialog's item list for one bonus. It starts with a header holding the formatted
 * amount, an image and optional time text. Rule rows follow for the availability end date, the
 * all-bonus restriction, the allowed coupon types, the coefficient range, an optional minimum
 * express size and how winnings are credited. A date formatter is cached with the language it was
 * built for and is rebuilt when the language setting differs on a later call. Row ids run 1 to 3,
 * plus 0 for a limited period and 4 for a large express, and the last row takes the next id after
 * the highest one used.
 */
package com.work.app.ui.bonusInfoDialogFlow.impl

import com.olimp.app.R
import com.work.api.model.Bonus
import com.work.api.model.BonusAllowed
import com.work.api.model.BonusCalcLogic
import com.work.app.model.BetCurrency
import com.work.app.model.BonusAvailabilityPeriod
import com.work.app.model.Language
import com.work.app.model.availabilityPeriod
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.uiValue
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.storage.LanguageSettings
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContentMapper
import com.work.app.ui.bonusInfoDialogFlow.item.BonusInfoHeaderItem
import com.work.app.ui.bonusInfoDialogFlow.item.BonusInfoListItem
import com.work.app.ui.bonusInfoDialogFlow.model.ContentUiState
import com.work.app.util.formatDate
import com.work.app.util.appendCurrencySymbol
import com.work.app.util.formatMoney
import java.text.SimpleDateFormat
import java.util.Locale

abstract class BaseBonusInfoDialogContentMapperImpl(
    private val languageSettings: LanguageSettings
) : BonusInfoDialogContentMapper {


    /**
     * Language snapshot used to detect whether the cached formatter still matches the current
     * setting.
     */
    private var language: Language = languageSettings.language
    private var dateFormat = SimpleDateFormat(
        DATE_PATTERN,
        Locale.forLanguageTag(language.supportedLanguage.defaultPhoneCode)
    )
    private val bonusImageIds: Map<String, Int> = mapOf()

    override fun map(
        bonus: Bonus,
        currency: BetCurrency?,
        eventUiTitle: String?
    ): ContentUiState {
        val items = mutableListOf<FlexibleComposeItem>()

        // The amount is formatted as money first, and the currency symbol is appended to that
        // string.
        val bonusTitle =
            bonus.value.formatMoney().appendCurrencySymbol(currency)
        // header
        items.add(
            BonusInfoHeaderItem(
                amount = bonusTitle,
                imageResId = bonusImageIds[bonus.id] ?: R.mipmap.image_bonus_info_default,
                leftTimeText = eventUiTitle
            )
        )


        // An unlimited bonus adds no row, so its list has no item with id 0.
        when (val ava = bonus.availabilityPeriod) {
            is BonusAvailabilityPeriod.Unlimited -> {}
            is BonusAvailabilityPeriod.Limited -> {
                // The setting is read again on each call, so a language switch made after
                // construction still changes the date text.
                val requestedLanguage = languageSettings.language
                if (requestedLanguage != this.language) {
                    // создаем новый формат
                    this.dateFormat = SimpleDateFormat(
                        DATE_PATTERN,
                        Locale.forLanguageTag(requestedLanguage.supportedLanguage.defaultPhoneCode)
                    )
                    // The stored language is updated only together with the formatter, so the two
                    // always match.
                    this.language = requestedLanguage
                }
                // Formatted with DATE_PATTERN, so the end date shows a two-digit day, the full
                // month name, the year and a 24-hour time.
                val endDateTimeStr = ava.period.endDateMs.formatDate(dateFormat)
                items.add(
                    BonusInfoListItem(
                        id = 0,
                        text = ResText(
                            resId = R.string.bonus_info_item_availible_period,
                            listOf(endDateTimeStr)
                        )
                    )
                )
            }
        }
        items.add(
            BonusInfoListItem(
                id = 1,
                text = R.string.bonus_info_item_only_all_bonus.toTextWrapper()
            )
        )

        val wrappedCoupon = run {
            // Each allowed coupon variant maps to exactly one description string, and an
            // expression when must cover every variant to compile.
            val textId = when (bonus.allowed) {
                is BonusAllowed.Express -> R.string.place_express
                is BonusAllowed.Ordinar -> R.string.place_ordinar
                is BonusAllowed.OrdinarAndExpress -> R.string.place_ordinar_or_express
                is BonusAllowed.OrdinarAndExpressAndSystem -> R.string.place_ordinar_or_express_or_system
            }
            textId.toTextWrapper()
        }
        items.add(
            BonusInfoListItem(
                id = 2,
                text = wrappedCoupon
            )
        )

        // When a maximum is present, the text takes both bounds as arguments; otherwise only the
        // minimum bound is shown.
        val coefficientValidRangeRes = if (bonus.maxCoefficient != null) {
            ResText(
                resId = R.string.coefficient_not_less_and_not_highter,
                listOf(bonus.minCoefficient.uiValue, bonus.maxCoefficient!!.uiValue)
            )
        } else {
            ResText(
                resId = R.string.coefficient_not_less,
                listOf(bonus.minCoefficient.uiValue)
            )
        }
        // id of the last added item; the next item continues from it
        var lastItemId = 3
        items.add(
            BonusInfoListItem(
                id = 3,
                text = coefficientValidRangeRes
            )
        )
        // Only bonuses needing three or more outcomes get this row; with a value of 3 the row says
        // 3 and lastItemId becomes 4.
        if (bonus.minOutcomesCount > 2) {
            lastItemId = 4
            items.add(
                BonusInfoListItem(
                    id = 4,
                    text = ResText(
                        resId = R.string.express_count,
                        listOf(bonus.minOutcomesCount)
                    )
                )
            )
        }
        // Each calculation variant maps to its own wording of how winnings are credited.
        val bonusAdditionType = when (bonus.bonusCalcLogic) {
            is BonusCalcLogic.NetGain -> R.string.bonus_win_type_without_bonus
            is BonusCalcLogic.LikeABet -> R.string.bonus_win_type_as_common
            is BonusCalcLogic.SumOfBonus -> R.string.bonus_win_type_equals
        }.toTextWrapper()
        // The id continues after the last used one: 5 when the express row was added, otherwise 4,
        // so ids stay unique.
        items.add(
            BonusInfoListItem(
                id = lastItemId + 1,
                text = bonusAdditionType
            )
        )

        // Hands the state a copy of the items, so the mutable builder list is not shared with it.
        return ContentUiState(items = ArrayList(items))
    }

    companion object {
        /**
         * The pattern gives a two-digit day, the full month name, a four-digit year and a 24-hour
         * time.
         */
        private const val DATE_PATTERN = "dd MMMM yyyy, HH:mm"
    }

}
