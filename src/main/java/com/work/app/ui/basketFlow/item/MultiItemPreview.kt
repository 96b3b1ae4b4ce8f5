/*
 * Renders two sample multi-bet rows in a FlexibleLazyColumn for preview. Both rows wrap the same
 * fake stake and match. They differ only in constraint (CLOSED or NOTHING) and state (Deleting or
 * Added), so both variants show side by side. A PreviewBasketContract serves as the callback for
 * any interactions in the rows.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun MultiItemPreview() {

    // The first row pairs the CLOSED multi constraint with a Deleting state that is not in
    // progress, and turns on the extra hint, the left stick and the changed total or handicap
    // marker.
    val multiItem1 = MultiItem(
        id = "test_1",
        selected = true,
        constraints = CouponItemConstraints.ForMulti.CLOSED,
        withExtraHint = true,
        withLeftStick = true,
        couponItemState = CouponItemState.Deleting(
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
        totalOrHandicapChangedVisible = true,
    )

    // The second row keeps the same flags but uses the NOTHING constraint and an Added state. Its
    // outer id "test_2" keeps it apart from the first row even though both inner CouponItems use
    // "test".
    val multiItem2 = MultiItem(
        id = "test_2",
        selected = true,
        constraints = CouponItemConstraints.ForMulti.NOTHING,
        withExtraHint = true,
        withLeftStick = true,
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
        totalOrHandicapChangedVisible = true,
    )



    // The rows receive this contract as their FlexibleCallback, so any row that casts the callback
    // to a basket contract finds one.
    val contract = PreviewBasketContract()
    FlexibleLazyColumn(
        items = listOf(multiItem1, multiItem2),
        callback = contract,
        contentPadding = PaddingValues(contentPadding),
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight()
            .background(AppTheme.appColorScheme.background, RectangleShape)
    )
}
