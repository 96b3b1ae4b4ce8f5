/*
 * Renders the new-email screen: a scaffold with a titled top bar, whose body observes the
 * contract's view state and cross-fades between an entry form and the unauthorized content. In the
 * Success state, the title, placeholder, keyboard type, button text and loading flag all come from
 * the state. Text editing goes through the contract's text field contract. The keyboard action and
 * the button both call the same contract.doClick, so submitting from the keyboard behaves the same
 * as tapping the button.
 */
package com.work.app.ui.emailFlow.emailNew

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.emailFlow.emailNew.model.EmailNewViewState
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.uiState.UnauthorizedContent
import com.work.app.uiCoreCompose.composables.BaseScaffold

@Composable
internal fun EmailNewContent(
    modifier: Modifier,
    contract: EmailNewContract,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>
) {
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.new_email),
                topBarListener = topBarListener,
                backgroundColorState = topBarBackgroundColorState,
                toolbarIconFormat = toolbarIconFormat
            )
        }
    ) { innerPadding ->
        val viewState = contract.viewState.collectAsStateWithLifecycle()

        // The key is the state's class, so a new Success that only flips isLoading or changes text
        // recomposes in place rather than cross-fading the whole form. Only a switch between
        // Success and Unauthorized fades.
        AnimatedContent(
            targetState = viewState.value,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            // Animate only when the kind of state changes, not on every update
            contentKey = { it::class }
        ) { state ->
            when (state) {
                is EmailNewViewState.Success -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The target is the title string itself, so any change to the text fades
                        // the old title out and the new one in, even though the outer content does
                        // not animate.
                        AnimatedContent(
                            targetState = state.title,
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                            label = "new email title animation"
                        ) {
                            Text(
                                text = it
                            )
                        }

                        BaseTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = 24.dp, bottom = 24.dp),
                            textFieldContract = contract.textFieldContract,
                            placeholder = { Text(state.placeholderTW.unwrapCompose()) },
                            keyboardOptions = KeyboardOptions(keyboardType = state.keyboardType),
                            keyboardActions = remember(contract) {
                                KeyboardActionHandler { contract.doClick() }
                            }
                        )

                        BaseButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = state.buttonText,
                            isLoading = state.isLoading,
                            onClick = remember(contract) { contract::doClick }
                        )
                    }
                }

                // Unauthorized carries no data of its own, so what it shows depends only on the
                // contract's unauthorized contract.
                EmailNewViewState.Unauthorized -> {
                    UnauthorizedContent(
                        contract = contract.unauthorizedContract
                    )
                }
            }
        }
    }
}
