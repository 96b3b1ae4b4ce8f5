/*
 * Shows a modal bottom sheet listing the currencies from the dialog component's state, and reports
 * the user's choice or dismissal back to that component. CurrencyDialogUi owns the sheet state and
 * a coroutine scope, collects the list, and hands callbacks to CurrencyBottomSheet. That sheet
 * draws a header with a close button, a divider and a lazy list of CurrencyItem rows. Tapping a
 * row or the close button animates the sheet closed before calling selectCurrency or onDismiss.
 * Back press, outside taps and swipes reach onDismiss directly through the sheet's dismiss
 * request.
 */
package com.work.app.ui.authorization.components.currencies_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.model.BetCurrency
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CurrencyDialogUi(component: CurrencyDialogComponent) {
    // With skipPartiallyExpanded the sheet opens fully, and hide() moves it straight to hidden
    // with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // The sheet's own window insets are zeroed below, so the navigation bar inset is read here and
    // added to the list's bottom padding instead.
    val contentPadding = WindowInsets.navigationBars.asPaddingValues()

    // Animates the sheet away before dismissing the dialog
    fun hideSelf() {
        coroutineScope.launch {
            sheetState.hide()
            component.onDismiss()
        }
    }

    // Without a drag handle, the sheet closes only through the close button, back press, an
    // outside tap, a swipe or a currency selection.
    ModalBottomSheet(
        onDismissRequest = component::onDismiss,
        sheetState = sheetState,
        containerColor = AppTheme.getAppColorScheme().container,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = true,
            shouldDismissOnClickOutside = true
        ),
        contentWindowInsets = { WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) }
    ) {
        // collectAsState recomposes the list whenever the component's state emits a new currencies
        // list.
        val currencies = component.state.collectAsState().value.currenciesList
        CurrencyBottomSheet(
            currencies = currencies,
            onCurrencyClick = { currency ->
                coroutineScope.launch {
                    // selectCurrency runs only after the hide animation ends, so the result is
                    // reported once the sheet is off screen.
                    sheetState.hide()
                    component.selectCurrency(currency)
                }
            },
            onClose = ::hideSelf,
            contentPadding = contentPadding
        )
    }
}

/**
 * Emits the header, divider and list with no wrapping container. Inside ModalBottomSheet's column
 * content they stack vertically.
 */
@Composable
fun CurrencyBottomSheet(
    currencies: ImmutableList<BetCurrency>,
    onCurrencyClick: (BetCurrency) -> Unit,
    onClose: () -> Unit,
    contentPadding: PaddingValues
) {
    // At least 40dp, growing with the text. CurrencyItem adds 10dp of vertical padding on each
    // side, which leaves at least 20dp for the 16sp text.
    val itemModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 40.dp)
    // The fixed 48dp header keeps the title centred on the full width whatever the close button's
    // size.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(48.dp)
    ) {
        Text(
            stringResource(R.string.currency),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.getAppColorScheme().textPrimary,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium
        )
        // The size(24.dp) modifier replaces the IconButton's default touch size, so the button is
        // only 24dp square.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = AppTheme.getAppColorScheme().iconButtonBackground,
                contentColor = AppTheme.getAppColorScheme().iconPrimary
            )
        ) {
            CurrencyDialogCloseIcon()
        }
    }
    HorizontalDivider(color = AppTheme.getAppColorScheme().dividerColor)
    // The bottom padding adds 17dp to the navigation bar inset, so the last row can scroll clear
    // of the bar. For example, a 48dp bar gives 65dp.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            top = 16.dp,
            bottom = contentPadding.calculateBottomPadding() + 17.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys must be unique, because LazyColumn rejects duplicate keys. Keying by id lets rows
        // keep their state when the list reorders.
        items(
            items = currencies,
            key = { it.id }
        ) { currency ->
            CurrencyItem(
                currency = currency,
                modifier = itemModifier,
                onClick = onCurrencyClick
            )
        }
    }
}

@Composable
fun CurrencyItem(
    currency: BetCurrency,
    onClick: (BetCurrency) -> Unit,
    modifier: Modifier
) {
    // The passed modifier comes first and the padding follows the click modifier, so the padded
    // area is also part of the tap target.
    Row(
        modifier = modifier
            .smartClickable(onClick = { onClick(currency) })
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the name all width the code does not use, so a long name is cut to one
        // line with an ellipsis.
        Text(
            text = currency.nameTW.unwrap(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
            color = AppTheme.getAppColorScheme().textPrimary,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold
        )
        // Has no weight or line limit, so the code is measured first and always shown in full.
        Text(
            text = currency.code,
            color = AppTheme.getAppColorScheme().textPrimary,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium
        )
    }
}
