/*
 * Turns one coupon entry of a multi-bet basket into a list item, and draws it as a Compose card.
 * The constructor's eight flags and states drive both how the item is compared and how Content
 * renders it. Content turns couponItemState into a dimmed flag, a trailing action and tap
 * handlers, and turns constraints into an error line. It forwards user taps to the
 * BasketDialogContract taken from the callback. If that callback is absent or is some other type,
 * the card still renders but every handler does nothing.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.model.CouponItemConstraints
import com.work.app.model.CouponItemState
import com.work.app.model.uiValue
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.component.animatedAction
import com.work.app.ui.basketFlow.component.matchDate
import com.work.app.ui.basketFlow.component.matchName
import com.work.app.ui.basketFlow.component.shakeEffect
import com.work.app.ui.basketFlow.component.ErrorText
import com.work.app.ui.basketFlow.component.ExtraHint
import com.work.app.ui.basketFlow.component.sportIcon
import com.work.app.ui.basketFlow.component.stakeName
import com.work.app.ui.basketFlow.model.Action
import com.work.app.uiCoreCompose.components.betting.coefficients.component.CoefficientText
import com.work.app.uiCoreCompose.components.betting.coefficients.component.PreviousCoefficientComponent
import com.work.app.uiCoreCompose.components.betting.coefficients.util.coefficientsChanging
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.theme.cardHorizontalPadding
import com.work.app.uiCoreCompose.theme.cardVerticalPadding
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.contentSpacing

/**
 * Immutable snapshot of one multi-bet entry. equals and hashCode are written by hand over every
 * constructor property, so a changed flag yields an unequal item while getKey stays the same for
 * the same id.
 */
internal class MultiItem(
    val id: String,
    val selected: Boolean,
    val constraints: CouponItemConstraints.ForMulti,
    val withExtraHint: Boolean,
    val withLeftStick: Boolean,
    val couponItemState: CouponItemState,
    val isFractionalCoefficients: Boolean,
    val totalOrHandicapChangedVisible: Boolean
) : FlexibleComposeItem {

    /**
     * Class.hashCode depends only on the class, so every MultiItem returns the same index within
     * one process. This value identifies the kind of item, not a particular entry.
     */
    override fun getIndex(): Int =
        MultiItem::class.java.hashCode()

    /**
     * Depends on id alone, via createItemKey. With id "42" the key is
     * "com.work.app.ui.basketFlow.item.MultiItem_42", whatever the other fields hold.
     */
    override fun getKey(): String =
        createItemKey(id)

    /**
     * Exposes the raw id, without the class-name prefix that getKey adds.
     */
    override val itemId: Any
        get() = id

    /**
     * Hard-coded false. The selected border in Content comes from the selected property, not from
     * this.
     */
    override fun isSelectable(): Boolean =
        false

    // Items match when both are or both are not in the adding state
    override fun isSameType(item: FlexibleComposeItem?) = item is MultiItem && when (couponItemState) {
        is CouponItemState.Adding -> true
        is CouponItemState.Added, is CouponItemState.Deleting, is CouponItemState.NotAdded -> false
    } == when (item.couponItemState) {
        is CouponItemState.Adding -> true
        is CouponItemState.Added, is CouponItemState.Deleting, is CouponItemState.NotAdded -> false
    }

    /**
     * Hard-coded false, independent of the enabled value that Content computes for its children.
     */
    override fun isEnabled(): Boolean =
        false

    /**
     * Compares all eight constructor properties. Two items with the same id but, say, Adding
     * versus Added state are unequal, even though getKey gives them the same key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiItem) return false

        if (id != other.id) return false
        if (selected != other.selected) return false
        if (constraints != other.constraints) return false
        if (withExtraHint != other.withExtraHint) return false
        if (withLeftStick != other.withLeftStick) return false
        if (couponItemState != other.couponItemState) return false
        if (isFractionalCoefficients != other.isFractionalCoefficients) return false
        if (totalOrHandicapChangedVisible != other.totalOrHandicapChangedVisible) return false

        return true
    }

    /**
     * Mixes the same eight properties that equals checks, using the usual 31 multiplier, so equal
     * items hash equally. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + constraints.hashCode()
        result = 31 * result + withExtraHint.hashCode()
        result = 31 * result + withLeftStick.hashCode()
        result = 31 * result + couponItemState.hashCode()
        result = 31 * result + isFractionalCoefficients.hashCode()
        result = 31 * result + totalOrHandicapChangedVisible.hashCode()
        return result
    }

    /**
     * Prints all eight properties, in the same order as equals.
     */
    override fun toString(): String {
        return "MultiItem(id=$id, selected=$selected, constraints=$constraints, withExtraHint=$withExtraHint" +
            ", withLeftStick=$withLeftStick, couponItemState=$couponItemState" +
            ", isFractionalCoefficients=$isFractionalCoefficients" +
            ", totalOrHandicapChangedVisible=$totalOrHandicapChangedVisible)"
    }

    /**
     * Every handler below goes through contract. The shake, coefficient-change and error-text
     * helpers also receive id or contract, so they act on this entry.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // Computed once per composition and used for both the card type and its divider, so the
        // two always agree.
        val islandType = position.islandTypeForPosition()

        // Scope bound to this composition, passed only to coefficientsChanging. Its coroutines end
        // when the item leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Safe cast: a null callback or a callback of another type gives null. Every `contract?.`
        // call below then becomes a no-op instead of throwing.
        val contract = callback as? BasketDialogContract

        // The returned controller is applied to the card modifier through applyShake.
        val shakeController = shakeEffect(id, contract)

        // These four are declared without values. Each branch of the when below must assign each
        // of them, or the code does not compile.
        val action: Action
        val isDimmed: Boolean
        val onLeftAction: (() -> Unit)?
        val onRightAction: () -> Unit

        // Adding: dimmed, no trailing action, tap removes. Deleting: progress action, no tap.
        // NotAdded: no action, no tap. Added: delete action, tap opens, delete removes.
        when (couponItemState) {

            is CouponItemState.Adding -> {
                isDimmed = true
                action = Action.NOTHING
                // remember compares keys with equals. A new but equal MultiItem keeps the cached
                // lambda, while any state change gives an unequal key and a fresh lambda, so the
                // captured item is current.
                onLeftAction = remember(contract, this) {
                    { contract?.onCouponRemoved(couponItemState.item) }
                }
                // No keys, so the same empty lambda is kept across recompositions of this branch.
                onRightAction = remember { { /* nothing */ } }
            }

            is CouponItemState.Deleting -> {
                isDimmed = false
                action = Action.PROGRESS
                // Null is handed to IslandCard as onClick, unlike the Adding and Added branches.
                onLeftAction = null
                onRightAction = remember { { /* nothing */ } }
            }

            is CouponItemState.NotAdded -> {
                isDimmed = false
                action = Action.NOTHING
                onLeftAction = null
                onRightAction = remember { { /* nothing */ } }
            }

            is CouponItemState.Added -> {
                isDimmed = false
                action = Action.DELETE
                onLeftAction = remember(contract, this) {
                    {
                        contract?.let {
                            // Card tap on an added entry reports the entry itself to the contract.
                            it.onCouponClick(couponItemState.item)
                        }
                    }
                }
                onRightAction = remember(contract, this) {
                    {
                        // The delete control passed to animatedAction calls this. Only the Added
                        // branch wires it to anything.
                        contract
                            ?.removeCoupon(couponItemState.item)
                    }
                }
            }

        }

        // Example: any Adding state makes isDimmed true, so enabled is false whatever the
        // constraints are. Otherwise enabled just negates constraints.isError.
        val enabled = !isDimmed && !constraints.isError

        // Returns a pair. first feeds PreviousCoefficientComponent and second colours
        // CoefficientText. visible = enabled ties the effect to the same enabled state as the
        // text.
        val coefficientChangedUiStateAndColor = coefficientsChanging(
            id = id,
            scope = coroutineScope,
            visible = enabled,
            contract = contract
        )

        // Shake is applied after the size modifiers, so it moves the whole card. Only a selected
        // item gets the 1 dp primary border.
        IslandCard(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .applyShake(shakeController),
            onClick = onLeftAction,
            border = if (selected) {
                BorderStroke(width = 1.dp, color = primary)
            } else null,
            type = islandType,
            divider = islandType.dividerFor(),
        ) {
            // IntrinsicSize.Min gives the Box the column's measured height. Without it, the
            // fillMaxHeight children below (the left bar) would have no bounded height to fill.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .height(IntrinsicSize.Min)
            ) {
                // The column holds all text content. The overlays below are later children of the
                // same Box, so they draw on top of it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            PaddingValues(
                                horizontal = cardHorizontalPadding,
                                vertical = cardVerticalPadding
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header row: sport icon, date, then the trailing action. The date's
                    // weight pushes the action to the end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(contentSpacing)
                    ) {
                        sportIcon(
                            active = enabled,
                            modifier = Modifier
                                .size(12.dp),
                            couponItemState = couponItemState
                        )

                        // weight(1f) gives the date all width left over after the fixed 12 dp icon
                        // and the action.
                        matchDate(
                            active = enabled,
                            modifier = Modifier
                                .weight(1f),
                            contract = contract,
                            couponItemState = couponItemState
                        )

                        // action selects what animatedAction shows. onRightAction is a no-op in
                        // every state except Added.
                        animatedAction(
                            modifier = Modifier
                                .offset(x = 2.dp),
                            action = action,
                            onDeleteClick = onRightAction
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(top = contentSpacing)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, true) makes the stake name fill the leftover width, so the
                        // previous and current coefficients sit flush at the end.
                        stakeName(
                            active = enabled,
                            modifier = Modifier
                                .padding(end = contentSpacing)
                                .weight(1f, true),
                            couponItemState = couponItemState
                        )

                        PreviousCoefficientComponent(
                            coefficientChangedEffectUiState = coefficientChangedUiStateAndColor.first,
                        )

                        // The same stake coefficient is formatted as fractional or not according
                        // to isFractionalCoefficients.
                        CoefficientText(
                            color = coefficientChangedUiStateAndColor.second,
                            coefficient = couponItemState.stake.coefficient.uiValue(
                                isFractionalCoefficients = isFractionalCoefficients,
                            )
                        )
                    }

                    matchName(
                        active = enabled,
                        modifier = Modifier
                            .padding(top = contentSpacing)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        couponItemState = couponItemState
                    )

                    // Always composed. Its visibility is passed in as withExtraHint instead of
                    // being skipped in code.
                    ExtraHint(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        visible = withExtraHint,
                        innerModifier = Modifier
                            .padding(top = contentSpacing)
                    )

                    // All four must be set in every branch below, including NOTHING, because they
                    // are vals passed straight to ErrorText.
                    val errorText: String
                    val errorIcon: Int
                    val onErrorClick: () -> Unit
                    val isErrorClickable: Boolean

                    // Kotlin's definite-assignment check needs every ForMulti case covered here. A
                    // new case must get its own branch before this compiles.
                    when (constraints) {
                        CouponItemConstraints.ForMulti.LOCAL,
                        CouponItemConstraints.ForMulti.CLOSED -> {
                            errorText = stringResource(R.string.unavailable)
                            // Inside the Column lambda, plain `this` is the ColumnScope receiver,
                            // so the key must name this@MultiItem explicitly.
                            onErrorClick = remember(contract, this@MultiItem) {
                                { contract?.applyMultiConstraints(constraints) }
                            }
                            errorIcon = R.drawable.icc_coupon_lock
                            isErrorClickable = true
                        }

                        CouponItemConstraints.ForMulti.LINKED -> {
                            errorText = stringResource(R.string.coupon_constraint_linked)
                            onErrorClick = remember(contract, this@MultiItem) {
                                { contract?.applyMultiConstraints(constraints) }
                            }
                            errorIcon = R.drawable.icc_coupon_link
                            isErrorClickable = true
                        }

                        // The icon is set only because the val must be assigned. With
                        // isErrorClickable false the ErrorText is hidden, and the empty handler is
                        // never reachable.
                        CouponItemConstraints.ForMulti.NOTHING -> {
                            onErrorClick = remember { { /* nothing */ } }
                            errorText = ""
                            errorIcon = R.drawable.icc_coupon_lock
                            isErrorClickable = false
                        }

                        // The only case that uses the info icon. The three branches that show the
                        // unavailable text use the lock icon.
                        CouponItemConstraints.ForMulti.ORDINAR_ONLY -> {
                            errorText = stringResource(R.string.coupon_constraint_ordinar_only)
                            onErrorClick = remember(contract, this@MultiItem) {
                                { contract?.applyMultiConstraints(constraints) }
                            }
                            errorIcon = R.drawable.icc_coupon_info
                            isErrorClickable = true
                        }

                        CouponItemConstraints.ForMulti.LIVE_LINE_CASE -> {
                            errorText = stringResource(R.string.unavailable)
                            onErrorClick = remember(contract, this@MultiItem) {
                                { contract?.applyMultiConstraints(constraints) }
                            }
                            errorIcon = R.drawable.icc_coupon_lock
                            isErrorClickable = true
                        }
                    }

                    // visible is driven by isErrorClickable. The error line shows in every case
                    // except NOTHING, and whenever it shows, it is clickable.
                    ErrorText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        iconResId = errorIcon,
                        text = errorText,
                        onClick = onErrorClick,
                        visible = isErrorClickable,
                        innerModifier = Modifier
                            .padding(top = contentSpacing)
                    )
                }
                // A 2 dp primary bar at the start edge. It relies on the Box's intrinsic height to
                // stretch the full card, and it grows and shrinks from the start.
                AnimatedVisibility(
                    visible = withLeftStick,
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight(),
                    enter = expandHorizontally(expandFrom = Alignment.Start),
                    exit = shrinkHorizontally(shrinkTowards = Alignment.Start),
                    content = {
                        Box(
                            modifier = Modifier
                                .width(2.dp)
                                .fillMaxHeight()
                                .background(color = primary)
                        )
                    }
                )
                // The centred spinner shows only while isDimmed, which means the Adding state.
                // Deleting shows progress through Action.PROGRESS in the header instead.
                AnimatedVisibility(
                    visible = isDimmed,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    content = {
                        CircularProgressIndicator()
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Public in the companion, so callers can build the same key as getKey from an id alone,
         * without an item instance.
         */
        fun createItemKey(
            id: String,
        ): String {
            // The fully qualified class name is prefixed so that the key carries the class name as
            // well as the id.
            return "${MultiItem::class.java.name}_${id}"
        }
    }
}
