/*
 * Previews one single-bet row with the NOTHING constraint in an Added state that is not in
 * progress, for comparison with the closed variant. It calls the item's Content directly with a
 * themed background, item padding, a preview basket contract and the shared preview position.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.work.app.model.CouponItem
import com.work.app.model.CouponItemConstraints
import com.work.app.model.CouponItemState
import com.work.app.model.Defaults
import com.work.app.model.fakeMatch
import com.work.app.model.fakeStake
import com.work.app.ui.basketFlow.impl.PreviewBasketContract
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.itemPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun OrdinarItemNothingPreview() {

    // The only differences from the closed preview are the NOTHING constraint and the Added state.
    // The ids, fake stake and match, default constraints and hidden marker are all the same.
    val item = OrdinarItem(
        id = "test",
        selected = true,
        constraints = CouponItemConstraints.ForOrdinar.NOTHING,
        couponItemState = CouponItemState.Added(
            inProgress = false,
            item = CouponItem(
                id = "test",
                stake = fakeStake,
                match = fakeMatch,
                constraints = Defaults.couponItemConstraints,
                allowForExtra = false,
            )
        ),
        isFractionalCoefficients = false,
        totalOrHandicapChangedVisible = false
    )
    // A fresh preview contract serves as the FlexibleCallback, so the row's callback casts find a
    // basket contract.
    val contract = PreviewBasketContract()
    item.Content(
        Modifier
            .background(AppTheme.appColorScheme.background, RectangleShape)
            .padding(itemPadding),
        callback = contract,
        position = PreviewObjects.itemPosition
    )
}
