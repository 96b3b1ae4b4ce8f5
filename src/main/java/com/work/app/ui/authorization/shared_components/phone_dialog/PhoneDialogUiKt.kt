/*
 * Shows a full-height modal bottom sheet where the user searches for and picks a country phone
 * code, backed by a PhoneDialogComponent. PhoneDialogComponentUi owns the sheet state, collects
 * the component's state and passes its phoneCodes list and the shared search field contract down
 * to PhoneDialogContent. PhoneDialogContent stacks a title bar and search field above the list.
 * Tapping a row calls selectCountry and then hides the sheet before onDismiss, while the close
 * button hides it without a selection. SheetContent switches between the country rows and a
 * not-found animation depending on whether the list is empty.
 */
package com.work.app.ui.authorization.shared_components.phone_dialog

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.model.CountryInfo
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.inputNew.trailingIcon
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneDialogComponentUi(component: PhoneDialogComponent) {
    // skipPartiallyExpanded makes the sheet open straight to full height, and hide() goes directly
    // to hidden with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Hides the sheet with its animation before dismissing the component.
    fun hideSelf() {
        // hide() suspends until the slide-out finishes, so it needs a coroutine, and onDismiss
        // runs only after hide returns.
        coroutineScope.launch {
            sheetState.hide()
            component.onDismiss()
        }
    }

    // The navigation-bar insets are read here and passed down so that the list's bottom padding
    // can clear the system navigation bar.
    val sheetPadding = WindowInsets.navigationBars.asPaddingValues()

    // The top padding equal to the status bar height keeps the expanded sheet below the status
    // bar. Back press, a tap outside and a swipe-down report through onDismissRequest, which goes
    // straight to component.onDismiss without selecting anything.
    ModalBottomSheet(
        modifier = Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        sheetState = sheetState,
        onDismissRequest = component::onDismiss,
        containerColor = AppTheme.appColorScheme.container,
        scrimColor = Color.Black.copy(alpha = 0.6f),
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = true,
            shouldDismissOnClickOutside = true,
        )
    ) {
        // The state is read inside the sheet content lambda, so new phoneCodes recompose only this
        // content and not the sheet setup.
        val state by component.state.collectAsState()

        // Selection calls selectCountry before hideSelf, so the component already has the chosen
        // country when onDismiss runs after the animation.
        PhoneDialogContent(
            searchTextFieldContract = component.searchField,
            itemsList = state.phoneCodes,
            onSelected = { country ->
                component.selectCountry(country)
                hideSelf()
            },
            onDismiss = ::hideSelf,
            paddingValues = sheetPadding,
        )
    }
}

/**
 * Emits two siblings with no wrapper, so they stack vertically inside the sheet's column content.
 */
@Composable
private fun PhoneDialogContent(
    searchTextFieldContract: TextFieldContract,
    itemsList: List<CountryInfo>,
    onSelected: (CountryInfo) -> Unit,
    onDismiss: () -> Unit,
    paddingValues: PaddingValues,
) {
    // The 48dp height reaches only the title Box inside SearchBar, not the divider or the text
    // field that SearchBar also emits.
    SearchBar(
        contract = searchTextFieldContract,
        onClose = onDismiss,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
    )

    // fillMaxSize lets the list take the height left below the search bar in the sheet column.
    SheetContent(
        modifier = Modifier.fillMaxSize(),
        itemsList = itemsList,
        searchTextFieldContract = searchTextFieldContract,
        onSelected = onSelected,
        paddingValues = paddingValues,
    )
}

@Composable
internal fun SheetContent(
    itemsList: List<CountryInfo>,
    searchTextFieldContract: TextFieldContract,
    onSelected: (CountryInfo) -> Unit,
    paddingValues: PaddingValues,
    modifier: Modifier
) {
    // The list state is remembered outside AnimatedContent, so it survives switches to the empty
    // view and back, and the effect below can scroll it.
    val listState = rememberLazyListState()

    // One base modifier is shared by every row, and animateItem is appended per row so that rows
    // animate when the list contents change.
    val itemModifier = Modifier
        .fillMaxWidth()
        .height(40.dp)
        .background(AppTheme.appColorScheme.container)

    // The effect below is keyed on this query text, so each change restarts it and cancels any
    // pending run.
    val text = searchTextFieldContract
        .state
        .text
    // Once the search query is cleared, scroll the list back to its first item.
    LaunchedEffect(key1 = text) {
        // With a non-empty query nothing happens; typing again also cancels a scroll that is still
        // waiting from an earlier clear.
        if (text.isNotEmpty()) return@LaunchedEffect

        // If a character is typed within this second, the key changes and this coroutine is
        // cancelled before it scrolls.
        delay(1.seconds)

        // When the list is already at the top, the scroll is skipped.
        if (listState.canScrollBackward) {
            // Jumps without animation to item 0 at offset 0.
            listState.scrollToItem(0, 0)
        }
    }

    // The target is only a boolean, so the crossfade runs only when the list flips between empty
    // and non-empty; changes within a non-empty list are left to animateItem.
    AnimatedContent(
        targetState = itemsList.isEmpty(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Empty content animation",
        modifier = modifier
    ) { isEmpty ->
        when (isEmpty) {
            // Reuses the caller's modifier, which here is fillMaxSize, and adds 24dp of horizontal
            // and 40dp of vertical padding around the not-found message.
            true -> ErrorContent(modifier = modifier.padding(horizontal = 24.dp, vertical = 40.dp))
            false -> {
                // The bottom padding adds 17dp to the navigation-bar inset; with a 48dp bar it
                // becomes 65dp, so the last row can scroll clear of the bar.
                LazyColumn(
                    modifier = modifier,
                    state = listState,
                    contentPadding = PaddingValues(
                        top = 16.dp,
                        bottom = paddingValues.calculateBottomPadding() + 17.dp,
                    )
                ) {
                    items(itemsList) { country ->
                        CountryItem(
                            info = country,
                            modifier = itemModifier.animateItem(),
                            onSelected = onSelected
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchBar(
    contract: TextFieldContract,
    onClose: () -> Unit,
    modifier: Modifier
) {
    ClearFocusWhenKeyboardHidden()

    // The title is centred in the whole Box and the close button is pinned to the end, so the
    // button does not shift the title off centre.
    Box(modifier) {
        Text(
            text = stringResource(id = R.string.phone_code),
            fontFamily = fontFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = AppTheme.appColorScheme.textPrimary,
            modifier = Modifier.align(Alignment.Center)
        )
        IconButton(
            onClick = onClose,
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = AppTheme.appColorScheme.iconTint,
                containerColor = AppTheme.appColorScheme.iconBackground,
            ),
            content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) },
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.dp)
        )
    }

    AppDivider()

    // Bound to the same contract that SheetContent reads, so text typed here is what the
    // scroll-to-top effect watches.
    BaseTextField(
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 10.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        textFieldContract = contract,
        placeholder = { Text(stringResource(R.string.search)) },
        trailingIcon = trailingIcon {
            Icon(imageVector = Icons.Filled.Search, contentDescription = null)
        }
    )
}

@Composable
private fun CountryItem(
    info: CountryInfo,
    onSelected: (CountryInfo) -> Unit,
    modifier: Modifier
) {
    // The whole row is clickable and hands the full CountryInfo to onSelected.
    Row(
        modifier
            .clickable { onSelected(info) }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Builds flag, two spaces, common name and native name in brackets; for example, "Germany"
        // and "Deutschland" give the flag followed by "  Germany (Deutschland)".
        val text = "${info.flagSymbol}  ${info.commonName} (${info.nativeName})"
        // The weight makes the name take the width left over after the code and cut off with an
        // ellipsis on one line, which keeps the dialling code on the right visible.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            color = AppTheme.appColorScheme.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = info.countryCode,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            color = AppTheme.appColorScheme.textPrimary,
        )
    }
}

@Composable
private fun ErrorContent(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The animation file comes from the theme's Lottie configuration; until it loads, the
        // composition is null and nothing is drawn, but the 120dp size keeps its space reserved.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(AppTheme.lottieConfiguration.lottieNotFound)
        )
        // IterateForever loops the animation for as long as the empty view stays on screen.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )

        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(120.dp)
        )

        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.error_not_found_title),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            color = AppTheme.appColorScheme.textPrimary,
        )

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(R.string.error_not_found_message),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            fontFamily = fontFamily,
            color = AppTheme.appColorScheme.textSecondary,
            lineHeight = 20.sp
        )
    }
}
