/*
 * Defines the basket row that shows a full-width "clear all" button for one coupon type. The row's
 * id comes from the coupon type, and while the basket is being cleared the button shows its
 * loading state. Clicks reach the list callback only when that callback is a BasketDialogContract.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.foundation.layout.fillMaxSize
import com.work.app.ui.basketFlow.BasketDialogContract
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.model.CouponType
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

data class ClearBasketItem(
    val couponType: CouponType,
    val isBasketClearing: Boolean
) : FlexibleComposeItem {

    /**
     * Items with the same couponType share an id even if isBasketClearing differs, while
     * data-class equality still compares both fields.
     */
    override val itemId: Any = couponType

    override fun isEnabled(): Boolean = false

    override fun isSelectable(): Boolean = false

    /**
     * Uses the class object's hash, so every ClearBasketItem in a process returns the same index
     * whatever its fields hold.
     */
    override fun getIndex(): Int {
        return this::class.java.hashCode()
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        BaseButtonWithText(
            text = stringResource(R.string.clear_all),
            type = ButtonType.NegativeTertiary,
            onClick = { (callback as? BasketDialogContract)?.submitBet() },
            startIconRes = R.drawable.ic_trash_can,
            isLoading = isBasketClearing,
            modifier = modifier
                .testTag("button:basket_clear_all")
                .fillMaxSize()
        )
    }
}
