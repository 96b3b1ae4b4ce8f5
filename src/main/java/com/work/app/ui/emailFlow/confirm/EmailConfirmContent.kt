/*
 * Draws the email confirmation screen: a scaffold with a titled top bar, and a body driven by the
 * contract's view state. The container shows a centred spinner while loading. On success it shows
 * a scrollable column with an animated title, a numeric code field and a submit button. Both the
 * keyboard Done action and the button call the same checkCode on the contract. The contract also
 * supplies the field's text state and the handling for unauthorized responses.
 */
package com.work.app.ui.emailFlow.confirm

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.BaseScaffold

/**
 * The top bar colour comes in as a State object and is passed to the top bar unchanged, so this
 * function does not read its value.
 */
@Composable
fun EmailConfirmContent(
    modifier: Modifier,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    emailConfirmContract: EmailConfirmContract,
    topBarBackgroundColorState: State<Color>,
) {
    // The top bar title is a fixed string resource. Only the body below depends on the view state.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.confirm_email),
                topBarListener = topBarListener,
                backgroundColorState = topBarBackgroundColorState,
                toolbarIconFormat = toolbarIconFormat,
            )
        }
    ) { paddingValues ->
        val viewState by emailConfirmContract.viewState.collectAsStateWithLifecycle()

        // The view state is collected inside the scaffold body with collectAsStateWithLifecycle,
        // so collection follows the lifecycle of the host. The contract doubles as the container's
        // action listener because it extends ActionListener. The scaffold padding goes on the
        // container's modifier so the body starts below the top bar.
        UiStateContainer(
            uiState = viewState,
            actionListener = emailConfirmContract,
            unauthorizedContract = emailConfirmContract.unauthorizedContract,
            successContent = { state ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The animation is keyed on the title string. When the title changes, the old
                    // text fades out while the new one fades in at the same time. An equal title
                    // starts no transition. The transition lambda is remembered with no keys, so
                    // it is built once.
                    AnimatedContent(
                        modifier = Modifier.padding(top = 24.dp),
                        targetState = state.title,
                        transitionSpec = remember<AnimatedContentTransitionScope<String>.() -> ContentTransform> {
                            { fadeIn() togetherWith fadeOut() }
                        },
                        label = "confirm email title animation",
                        content = {
                            Text(
                                text = it,
                                color = Color(0xff000000),
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    )

                    // The field asks for a number keyboard with a Done action. The Done handler is
                    // remembered with the contract as its key, so it is rebuilt only when a
                    // different contract instance arrives.
                    BaseTextField(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        placeholder = { Text(R.string.receiver_code.toTextWrapper().unwrapCompose()) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = remember(emailConfirmContract) {
                            // Pressing Done submits the code the same way a tap on the button
                            // does.
                            KeyboardActionHandler { emailConfirmContract.checkCode() }
                        },
                        textFieldContract = emailConfirmContract.textFieldContract
                    )

                    // The button's loading flag follows state.isLoading. The method reference to
                    // checkCode is remembered per contract, so onClick keeps the same instance
                    // across recompositions.
                    BaseButtonWithText(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.send_code),
                        isLoading = state.isLoading,
                        onClick = remember(emailConfirmContract) { emailConfirmContract::checkCode }
                    )
                }
            },
            loadingContent = { Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() } },
            modifier = Modifier.padding(paddingValues).fillMaxSize()
        )
    }
}
