/*
 * Turns the user, the payments resource, the language and the local favourite into the screen's
 * UiState. The view model's contentMapper supplies the unauthorized, loading and error pieces.
 * invoke picks the branch, and successState builds the item list in the layout read from
 * PaymentListLayout.current. isFavouritePayment decides which payment is the locally saved
 * favourite that successState moves to the end.
 */
package com.work.app.ui.paymentFlow.impl

import com.olimp.app.R
import com.work.api.model.PaymentDirection
import com.work.app.model.Language
import com.work.app.model.LocalFavouritePayment
import com.work.app.model.Payment
import com.work.app.model.PaymentListLayout
import com.work.app.model.PaymentListStyle
import com.work.app.model.Resource2
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.model.getUserRounder
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.paymentFlow.item.PaymentItem
import com.work.app.ui.paymentFlow.item.PaymentTile
import com.work.app.ui.paymentFlow.item.PaymentTileRowItem
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.util.buildErrorUiState

internal class PaymentsUiStateMapper(
    private val viewModel: BasePaymentsViewModel
) {

    operator fun invoke(
        user: User?,
        resource: Resource2<List<Payment>>,
        language: Language,
        localFavouritePayment: LocalFavouritePayment
    ): UiState<*> {
        val mapper = viewModel.contentMapper

        // A missing user wins over any resource state, so even a loaded list shows the
        // unauthorized state.
        if (user == null) {
            return mapper.unauthorizedState()
        }

        return when (resource) {
            is Resource2.Error -> {
                // Errors go through buildErrorUiState with the fixed code 4100 and the mapper's
                // error message handler.
                UiState.Error<List<Any>>(
                    buildErrorUiState(4100, resource.throwable, mapper.errorMessageHandler)
                )
            }

            is Resource2.Loading -> {
                mapper.loadingState()
            }

            is Resource2.Success -> {
                // Null data is treated as an empty list, which yields the empty-list item.
                successState(user, resource.data.orEmpty(), language, localFavouritePayment)
            }
        }
    }

    private fun successState(
        user: User,
        payments: List<Payment>,
        language: Language,
        localFavouritePayment: LocalFavouritePayment,
    ): UiState.Success<List<Any>> {
        val mapper = viewModel.contentMapper
        val style = PaymentListLayout.current
        // CrutchHorizontalItem always heads the list, so even an empty result has two items.
        val items = mutableListOf<Any>(CrutchHorizontalItem)

        if (payments.isEmpty()) {
            items.add(
                EmptyListItem(
                    R.string.empty_payments_title,
                    R.string.empty_payments_message
                )
            )
        } else {
            // избранный способ оплаты переносится в конец списка
            val favouritePayment = payments.find { isFavouritePayment(it, localFavouritePayment) }
            val favouritePayments = listOfNotNull(favouritePayment)
            // find keeps only the first match while filterNot drops every match. So [A, F, B] with
            // F as favourite becomes [A, B, F], and a second matching payment would not appear.
            val payments1 = payments.filterNot { isFavouritePayment(it, localFavouritePayment) }
                .plus(favouritePayments)

            // The check params are read once and shared by every item's favoriteConditions check.
            // That check drives the displayed favourite flag, separately from the local favourite.
            val acCheckParams = mapper.acCheckParamsProvider.checkParams

            if (style == PaymentListStyle.TILES) {
                // Indexes are taken after the reorder, and chunked(2) packs tiles into rows of
                // two, so five payments give rows of 2, 2 and 1.
                payments1.mapIndexed { index, payment ->
                    PaymentTile(
                        index,
                        payment,
                        payment.favoriteConditions.check(acCheckParams)
                    )
                }.chunked(2).forEach {
                    items.add(
                        PaymentTileRowItem(
                            tiles = it,
                            language = language,
                            betCurrency = user.betCurrency,
                            userRounder = user.getUserRounder()
                        )
                    )
                }
            } else {
                // One PaymentItem is made per payment, with uiOrder equal to its position in the
                // reordered list.
                payments1.forEachIndexed { index, payment ->
                    val isFavouriteMethod = payment.favoriteConditions.check(acCheckParams)
                    val payItem = PaymentItem(
                        uiOrder = index,
                        payment = payment,
                        language = language,
                        isFavorite = isFavouriteMethod,
                        betCurrency = user.betCurrency,
                        userRounder = user.getUserRounder()
                    )
                    items.add(payItem)
                }
            }
        }

        return UiState.Success(items)
    }

    private fun isFavouritePayment(
        payment: Payment,
        localFavouritePayment: LocalFavouritePayment
    ): Boolean {
        // Matching uses the payment's own direction, not the view model's, to choose which saved
        // id to compare.
        return when (payment.paymentDirection) {
            PaymentDirection.DEPOSIT -> payment.paymentId == localFavouritePayment.depositPaymentId
            PaymentDirection.WITHDRAWAL -> payment.paymentId == localFavouritePayment.withdrawalPaymentId
        }
    }

}
