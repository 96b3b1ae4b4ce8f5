/*
 * Immutable state for the basket dialog: title, error text and flag, subtitle, express bonus,
 * system bet choice and main coefficient. SystemContent can be built straight from a Coupon.
 */
package com.work.app.ui.basketFlow.model

import com.work.api.model.SystemVariant
import com.work.app.model.Coupon
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState
import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility

data class BasketUiState(
    val title: String,
    val error: String,
    val isError: Boolean,
    val subtitle: TextWithVisibility,
    val expressBonus: TextWithVisibility,
    val systemContent: SystemContent,
    val mainCoefficientUiState: MainCoefficientUiState,
) {
    data class SystemContent(
        val variants: List<SystemVariant>,
        val isAvailable: Boolean,
        val selectedVariant: SystemVariant,
    ) {
        /**
         * Copies the variant list and the selected variant from coupon.system as they are, without
         * checking one against the other; availability comes from the caller.
         */
        constructor(coupon: Coupon, isAvailable: Boolean) : this(
            variants = coupon.system.variants,
            isAvailable = isAvailable,
            selectedVariant = coupon.system.selected,
        )
    }
}
