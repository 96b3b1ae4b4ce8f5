/*
 * Draws the change-email screen from a single view-state stream: a scaffold with a titled top bar,
 * and a body that slides between an unauthorized placeholder and the email form. The form shows an
 * optional fading title, an email field, a code field that appears only when the state asks for
 * it, and a button that can show loading. User input goes back through the contract. The text
 * lives in the two field contracts it hands out, and the button and the Done key both call
 * doClick.
 */
package com.work.app.ui.emailFlow.change

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.emailFlow.change.model.EmailChangeViewState
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.uiState.UnauthorizedContent
import com.work.app.uiCoreCompose.composables.BaseScaffold

/**
 * Holds no state of its own, so every layout decision comes from the EmailChangeViewState that the
 * contract emits. Changing what the screen shows means changing the emitted state.
 */
@Composable
fun EmailChangeContent(
    modifier: Modifier,
    contract: EmailChangeContract,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    topbarBackgroundColorState: State<Color>,
) {
    // Collection pauses while the lifecycle is below STARTED. On resume only the latest StateFlow
    // value is drawn, not the states emitted in between.
    val state by contract.getViewState().collectAsStateWithLifecycle()

    // The body's AnimatedContent is keyed by the state's class, so the slide runs only when
    // switching between Unauthorized and Success. A new Success with different fields recomposes
    // in place. Incoming content starts a sixth of its height below and outgoing content leaves a
    // quarter of its height upward: for a 600 px body, that is +100 px and -150 px.
    BaseScaffold(
        modifier = modifier.semantics {
            // Marks the scaffold as one container in accessibility semantics, so its children are
            // grouped for traversal.
            isContainer = true
        },
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.change_email),
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topbarBackgroundColorState,
            )
        },
        content = { innerPadding ->
            AnimatedContent(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                targetState = state,
                transitionSpec = { slideIn { IntOffset(0, it.height / 6) } togetherWith slideOut { IntOffset(0, -it.height / 4) } },
                contentKey = { it::class },
            ) { state ->
                when (state) {
                    // The branches read the lambda's shadowed state, not the outer one, so
                    // outgoing content keeps drawing its own last state during the slide.
                    EmailChangeViewState.Unauthorized -> {
                        // The unauthorized view is driven by a separate contract that the host
                        // provides.
                        UnauthorizedContent(contract = contract.getUnauthorizedContract())
                    }

                    is EmailChangeViewState.Success -> {
                        // Padding is 16/24/16 dp with none at the bottom, and children stack from
                        // the top.
                        Column(
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The title fades in with the default spec and fades out over 200 ms.
                            // A null title draws nothing, so a change from text to null simply
                            // fades the old text away.
                            AnimatedContent(
                                targetState = state.title,
                                transitionSpec = { fadeIn() togetherWith (fadeOut(tween(200))) },
                                label = "change email title animation",
                            ) { title ->
                                if (title == null) return@AnimatedContent

                                Text(
                                    text = title,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                )
                            }

                            // The typed email lives in the getEmailInputField contract.
                            // Placeholder, keyboard type and IME action all come from the state,
                            // so this one field can change its role as the state changes.
                            BaseTextField(
                                textFieldContract = contract.getEmailInputField(),
                                modifier = Modifier
                                    .testTag("input:change_email_new")
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(top = 24.dp),
                                placeholder = { Text(state.topTextFieldPlaceholder.unwrapCompose()) },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = state.topTextFieldKeyboardType,
                                    imeAction = state.topImeAction,
                                ),
                                keyboardActions = if (state.topImeAction == ImeAction.Done) {
                                    // With Done the keyboard submits exactly like the button. For
                                    // any other IME action, no handler is passed.
                                    KeyboardActionHandler { contract.doClick() }
                                } else null
                            )

                            // The code field exists only while showBottomTextField is true, and it
                            // enters and leaves with AnimatedVisibility's default animation.
                            AnimatedVisibility(visible = state.showBottomTextField) {
                                // The code field's IME action is always Done, so finishing the
                                // code submits through doClick, the same as the button.
                                BaseTextField(
                                    textFieldContract = contract.getCodeInputField(),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(top = 16.dp),
                                    placeholder = { Text(R.string.settings_email_action_change_new_code_hint.toTextWrapper().unwrapCompose()) },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                                    keyboardActions = KeyboardActionHandler { contract.doClick() },
                                )
                            }

                            // Label and loading flag come from the state, and the click calls the
                            // same doClick as the keyboard handlers.
                            BaseButtonWithText(
                                text = state.buttonText,
                                onClick = contract::doClick,
                                modifier = Modifier
                                    .testTag("button:change_email_next")
                                    .fillMaxWidth()
                                    .padding(top = 24.dp),
                                isLoading = state.isLoading,
                            )
                        }
                    }
                }
            }
        }
    )
}
