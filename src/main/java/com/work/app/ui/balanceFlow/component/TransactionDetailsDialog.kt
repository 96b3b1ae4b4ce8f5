/*
 * Shows a bottom sheet with the details of one balance transaction whenever the view model emits
 * one. TransactionDetailsDialog collects BalanceViewModel.transactionDetails into local state and
 * shows TransactionDetailsBottomSheet while that state is non-null. Dismissing the sheet clears
 * the state. The sheet wraps TransactionDetailsContent, which reads the Transaction and its
 * BetCurrency. That content builds a scrollable column: an icon, a title, the amount, then
 * labelled rows for status, date, details and, for non-bonus transactions, a copyable transaction
 * number.
 */
package com.work.app.ui.balanceFlow.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.Transaction
import com.work.app.model.BetCurrency
import com.work.app.model.getUIAmount
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.composables.horizontalSpacerJ
import com.work.app.uiCoreCompose.composables.verticalSpacerK
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.util.copyToClipboard
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate

/**
 * Entry point. The view model pushes a transaction to show, and this composable owns whether the
 * sheet is visible.
 */
@Composable
fun TransactionDetailsDialog(
    balanceContract: BalanceViewModel,
) {
    // A null value means the sheet is hidden. An emitted pair is stored here as state, so the
    // sheet appears on the next recomposition.
    var transaction by remember { mutableStateOf<Pair<Transaction, BetCurrency>?>(null) }

    // Keyed on the view model instance, so collection restarts only if a different instance is
    // passed in. A recomposition alone does not restart it.
    LaunchedEffect(balanceContract) {
        balanceContract.transactionDetails.collect {
            transaction = it
        }
    }

    // The sheet is composed only while a pair is held. Setting it back to null in onDismissed
    // removes the sheet, so a later emission can open it again.
    transaction?.let { pair ->
        TransactionDetailsBottomSheet(
            data = pair,
            onDismissed = {
                transaction = null
            }
        )
    }
}

/**
 * Hosts the details in a modal sheet. The caller decides when this composable is present.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionDetailsBottomSheet(
    data: Pair<Transaction, BetCurrency>,
    onDismissed: () -> Unit
) {
    // Setting skipPartiallyExpanded to true makes the Material3 sheet skip its half-open state and
    // open fully.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val scope = rememberCoroutineScope()
    // The sheet state and a scope tied to this composition are handed to BaseModalBottomSheet
    // along with the caller's dismiss callback.
    BaseModalBottomSheet(
        onDismissed = onDismissed,
        state = sheetState,
        scope = scope
    ) {
        TransactionDetailsContent(
            pair = data
        )
    }
}

/**
 * Lays out the content top to bottom, centred horizontally. The column scrolls vertically, so long
 * names or small screens still fit.
 */
@Composable
fun TransactionDetailsContent(
    modifier: Modifier = Modifier,
    pair: Pair<Transaction, BetCurrency>
) {
    // Destructures the pair. The Transaction supplies every field shown, and the BetCurrency is
    // used only to format the amount.
    val (transaction, currencyModel) = pair
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The circle is 70dp after a 24dp top gap. The background is painted before the inner 12dp
        // padding, so the glyph draws in 70 − 2×12 = 46dp, inside a tinted disc. Color.Unspecified
        // keeps the drawable's own colours.
        Icon(
            painter = painterResource(
                id = if (transaction.isDeposit) R.drawable.ic_deposit
                else R.drawable.ic_withdraw
            ),
            contentDescription = null,
            modifier = modifier
                .padding(top = 24.dp)
                .size(70.dp)
                .background(
                    shape = CircleShape,
                    color = if (transaction.isDeposit) {
                        // Deposits get a faint green disc at 20% alpha. Everything else uses the
                        // theme's secondary background.
                        green.copy(alpha = 0.2f)
                    } else {
                        AppTheme.appColorScheme.backgroundSecondary
                    }
                )
                .padding(12.dp),
            tint = Color.Unspecified

        )
        // The title is chosen by isBonus first, so a bonus transaction always reads as a bonus,
        // whatever its other flags.
        Text(
            text = stringResource(
                id = if (transaction.isBonus) {
                    R.string.bonus
                } else {
                    // For non-bonus transactions, isFinished and isDeposit pick one of four
                    // titles. For example, unfinished and not a deposit falls through to the
                    // withdrawal-request string.
                    if (transaction.isFinished && transaction.isDeposit) {
                        R.string.depositing
                    } else if (transaction.isFinished && !transaction.isDeposit) {
                        R.string.withdrawing
                    } else if (!transaction.isFinished && transaction.isDeposit) {
                        R.string.deposit_request
                    } else R.string.withdrawal_request
                }
            ),
            modifier = modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            textAlign = TextAlign.Center,
            style = display20Medium,
            color = AppTheme.appColorScheme.textPrimary,
        )
        // The amount is formatted by getUIAmount with the paired currency, and isHidden and
        // addSymbol are fixed to false and true.
        Text(
            text = transaction.getUIAmount(isHidden = false, addSymbol = true, betCurrency = currencyModel),
            modifier = modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            textAlign = TextAlign.Center,
            style = display20Medium,
            color = if (transaction.isDeposit) {
                // Only deposits get a green amount. Withdrawals and all other transactions use
                // secondary text colour.
                green
            } else {
                AppTheme.appColorScheme.textSecondary
            },
        )
        // The divider separates the summary above from the labelled detail rows below.
        AppDivider(modifier = modifier.padding(top = 24.dp))
        Text(
            text = stringResource(id = R.string.operation_detail),
            modifier = modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            style = display20Bold,
            color = AppTheme.appColorScheme.textPrimary,
        )

        Text(
            text = stringResource(id = R.string.status),
            modifier = modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            style = body16Regular,
            color = AppTheme.appColorScheme.textSecondary,
        )

        // Status has only two states. A finished transaction shows the success string, and any
        // other shows the in-processing string.
        Text(
            text = stringResource(
                id = if (transaction.isFinished) R.string.successfully_2 else R.string.in_processing
            ),
            modifier = modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            style = display20Medium,
            color = AppTheme.appColorScheme.textPrimary,
        )


        Text(
            text = stringResource(id = R.string.date_and_time),
            modifier = modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            style = body16Regular,
            color = AppTheme.appColorScheme.textSecondary,
        )

        // remember with no key builds the formatter once for this composition instead of on every
        // recomposition. Dates therefore always use day.month.year with 24-hour time.
        val format = remember { createDateFormat("dd.MM.yyyy HH:mm") }
        Text(
            text = transaction.date.formatDate(format),
            modifier = modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            style = display20Medium,
            color = AppTheme.appColorScheme.textPrimary,
        )

        Text(
            text = stringResource(id = R.string.details),
            modifier = modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            style = body16Regular,
            color = AppTheme.appColorScheme.textSecondary,
        )
        Text(
            text = transaction.name,
            modifier = modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            style = display20Medium,
            color = AppTheme.appColorScheme.textPrimary,
        )
        // Bonus transactions show no transaction number, only a spacer. Every other transaction
        // gets the copyable number row.
        if (transaction.isBonus) {
            verticalSpacerK()
        } else {
            // The context is read here, during composition, because the click lambda below runs
            // outside composition and cannot read a CompositionLocal.
            val context = LocalContext.current
            // Tapping the row copies the transaction number
            Row(
                modifier = modifier
                    .padding(top = 8.dp)
                    .smartClickable {
                        // The clickable sits after the 8dp top padding and before the inner
                        // padding. So the tap area covers the 16dp horizontal and 8dp vertical
                        // inner padding but not the gap above the row.
                        context.copyToClipboard(transaction.id, "transaction_id")
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label and number all the row's width left after the 24dp
                // icon and the 8dp spacing.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.transaction_number),
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        style = body16Regular,
                        color = AppTheme.appColorScheme.textSecondary
                    )
                    Text(
                        text = transaction.id,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        style = display20Medium,
                        color = AppTheme.appColorScheme.textPrimary,
                    )
                }
                // The icon has no content description, so it is decorative and gives no spoken
                // label of its own.
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_copy_2,
                    ),
                    contentDescription = null,
                    modifier = modifier
                        .size(24.dp),
                    tint = AppTheme.appColorScheme.iconSecondary

                )
            }
            // Bottom spacing after the number row, so the last line does not sit against the
            // sheet's edge.
            horizontalSpacerJ()
        }
    }
}
