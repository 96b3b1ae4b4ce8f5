/*
 * Defines one single-bet coupon item for a Compose list. The item maps its coupon state to an
 * action icon, click handlers and a loading flag. It then draws sport, date, stake name,
 * coefficient, match name and an unavailable notice inside an island card. The callback is cast to
 * `BasketDialogContract`, and every handler goes through that contract, so with any other callback
 * the handlers do nothing. The shake and coefficient-change effects are keyed by `id`, and
 * `selected` only adds a border.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.CouponItemConstraints.ForOrdinar
import com.work.app.model.CouponItemState
import com.work.app.model.uiValue
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.component.animatedAction
import com.work.app.ui.basketFlow.component.matchDate
import com.work.app.ui.basketFlow.component.matchName
import com.work.app.ui.basketFlow.component.shakeEffect
import com.work.app.ui.basketFlow.component.ErrorText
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
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.theme.colors.selectedBorderColor
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.uiCoreCompose.theme.itemSpacing

/**
 * `constraints` chooses whether the unavailable notice shows, and `couponItemState` chooses the
 * action icon, which taps respond and whether the spinner is visible. As a data class, two
 * instances with equal fields compare equal.
 */
data class OrdinarItem(
    val id: String,
    val selected: Boolean,
    val constraints: ForOrdinar,
    val couponItemState: CouponItemState,
    private val isFractionalCoefficients: Boolean,
    private val totalOrHandicapChangedVisible: Boolean,
) : FlexibleComposeItem {
    /**
     * This holds the bare `id`, while `getKey` adds a class-name prefix to it.
     */
    override val itemId: Any = id

    /**
     * This gives the same string as `buildUniqueKey`, so other code can get this item's key from
     * an id alone. For example, id "7" gives the full class name followed by "_7".
     */
    override fun getKey(): String = buildUniqueKey(id)
    /**
     * The hash of the class object is the value here, so every `OrdinarItem` returns the same
     * number; `ExpressBonusItemsBlock` uses it as the lazy-list content type.
     */
    override fun getIndex(): Int = OrdinarItem::class.java.hashCode()
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false
    /**
     * It reports no match for any other item, including another `OrdinarItem`.
     */
    override fun isSameType(other: FlexibleComposeItem?): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // This scope is handed to `coefficientsChanging` and is tied to this item's time in the
        // composition.
        val scope = rememberCoroutineScope()
        // The cast is null when the callback is not a `BasketDialogContract`, and every `?.` call
        // below then does nothing.
        val basketDialogContract = callback as? BasketDialogContract
        // The shake controller is keyed by `id` and is applied to the card through `applyShake`.
        val shakeController = shakeEffect(id = id, contract = basketDialogContract)

        val itemAction: Action
        val dragIconClick: () -> Unit
        val basketAction: (() -> Unit)?
        val isAdding: Boolean
        // Each val is assigned exactly once in every branch. NotAdded shows no action and leaves
        // the card without a click. Adding makes a card tap call `onCouponClick` and shows the
        // spinner. Added shows delete, and both the icon and a card tap call `onCouponClick`.
        // Deleting shows progress, and nothing responds to taps. A new state subtype needs its own
        // branch here, or the vals are not definitely assigned.
        when (couponItemState) {
            is CouponItemState.NotAdded -> {
                itemAction = Action.NOTHING
                dragIconClick = { }
                basketAction = null
                isAdding = false
            }
            is CouponItemState.Adding -> {
                itemAction = Action.NOTHING
                dragIconClick = { }
                basketAction = { basketDialogContract?.onCouponClick(couponItemState.item) }
                isAdding = true
            }
            is CouponItemState.Added -> {
                itemAction = Action.DELETE
                dragIconClick = { basketDialogContract?.onCouponClick(couponItemState.item) }
                basketAction = { basketDialogContract?.onCouponClick(couponItemState.item) }
                isAdding = false
            }
            is CouponItemState.Deleting -> {
                itemAction = Action.PROGRESS
                dragIconClick = { }
                basketAction = null
                isAdding = false
            }
        }
        
        // This is false while adding or while the constraints report an error. For example, Adding
        // with `isError` false still gives false. In that case the sport, date, stake and
        // match-name parts are drawn as inactive, and the coefficient-change effect is not made
        // visible.
        val enabled = !isAdding && !constraints.isError
        // This yields the state for the previous-coefficient indicator and the color for the
        // current coefficient text, and both are used in the second row.
        val (coefficientEffectState, coefficientColor) = coefficientsChanging(
            id = id,
            scope = scope,
            visible = enabled,
            contract = basketDialogContract,
        )
        // The card type comes from where the item sits in the list, which is the position passed
        // in by the caller.
        val islandType = position.islandTypeForPosition()
        // `onClick` is null in the NotAdded and Deleting states, so a tap on the card does nothing
        // there.
        IslandCard(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .applyShake(controller = shakeController),
            type = islandType,
            onClick = basketAction,
            border = when {
                // Selection changes nothing but this 1 dp border.
                selected ->
                    BorderStroke(
                        width = 1.dp,
                        color = selectedBorderColor,
                    )
                
                else -> null
            },
            contentPadding = PaddingValues(
                start = contentHorizontalPadding,
                top = contentVerticalPadding,
                end = contentHorizontalPadding,
                bottom = contentVerticalPadding,
            ),
        ) {
            // The column holds three rows and the notice. The `AnimatedVisibility` after it is a
            // second child of the card, centered over the column with `align`.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //region [1/1] Строка для спорта, даты и времени матча, а также кнопки действия
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(space = itemSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    //region Спорт
                    sportIcon(
                        active = enabled,
                        modifier = Modifier
                            .size(size = 12.dp),
                        couponItemState = couponItemState,
                    )
                    //endregion

                    //region Дата и время матча
                    matchDate(
                        active = enabled,
                        modifier = Modifier
                            .weight(
                                weight = 1f,
                                fill = true,
                            ),
                        contract = basketDialogContract,
                        couponItemState = couponItemState,
                    )
                    //endregion

                    //region Кнопка действия с купоном
                    animatedAction(
                        modifier = Modifier
                            .offset(x = 2.dp),
                        action = itemAction,
                        onDeleteClick = dragIconClick,
                    )
                    //endregion
                }
                //endregion

                //region [1/1] Строка с названием коэффициента (позиции), коэффициентом и индикатором изменения в нем
                Row(
                    modifier = Modifier
                        .padding(top = itemSpacing)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    //region Название коэффициента (позиции)
                    stakeName(
                        active = enabled,
                        modifier = Modifier
                            .padding(end = itemSpacing)
                            .weight(weight = 1f, fill = true),
                        couponItemState = couponItemState,
                    )
                    //endregion

                    //region Индикатор изменения коэффициента
                    PreviousCoefficientComponent(coefficientChangedEffectUiState = coefficientEffectState)
                    //endregion
                    //region Коэффициент
                    CoefficientText(
                        coefficient = couponItemState.stake.coefficient
                            .uiValue(isFractionalCoefficients),
                        color = coefficientColor,
                    )
                    //endregion

                }
                //endregion

                //region [1/1] Строка с названием матча
                matchName(
                    active = enabled,
                    modifier = Modifier
                        .padding(top = itemSpacing)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    couponItemState = couponItemState,
                )
                //endregion

                //region [1/1] Строка с иконкой, сообщением и действием
                val (message, actionOrNull, modifierIcon) = when (constraints) {
                    // Событие недоступно
                    ForOrdinar.LOCAL, ForOrdinar.CLOSED -> {
                        // LOCAL and CLOSED share one result: the unavailable text, a click that
                        // calls `applyOrdinarConstraints` with the same constant, and true to show
                        // the lock notice.
                        Triple(
                            first = stringResource(R.string.unavailable),
                            second = { basketDialogContract?.applyOrdinarConstraints(constraints) },
                            third = true,
                        )
                    }
                    // NOTHING gives empty text, a no-op click and false, so the notice is hidden.
                    ForOrdinar.NOTHING -> Triple(
                        first = "",
                        second = { },
                        third = false,
                    )
                }
                // The third element of the triple sets `visible`. The click is wrapped in a lambda
                // so the chosen action is invoked only when tapped.
                ErrorText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    visible = modifierIcon,
                    iconResId = R.drawable.icc_coupon_lock,
                    text = message,
                    onClick = { actionOrNull() },
                    innerModifier = Modifier
                        .padding(top = itemSpacing),
                )
                //endregion
            }

            //region [1/1] Анимация загрузки
            AnimatedVisibility(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(size = 24.dp),
                visible = isAdding,
                content = { CircularProgressIndicator() },
            )
            //endregion
        }
    }

    companion object {
        /**
         * The class's full name is joined to the id with an underscore, which keeps this key apart
         * from the same id used by a different item class.
         */
        fun buildUniqueKey(id: String): String = "${OrdinarItem::class.java.name}_$id"
    }
}
