/*
 * Renders a search input on top of BaseTextField, with a fixed search icon in front and a trailing
 * slot that switches between a clear button, a voice-search button and nothing. The field's text
 * lives in textFieldContract.state, which is written by typing, by the clear button and by the
 * speech recognizer's result arriving through an activity-result launcher. While the composable is
 * in composition, the same contract is also handed to a SearchQueryConsumer registered as a
 * new-intent listener on the hosting activity. The trailing control is derived from the current
 * text, whether a recognizer resolves, and showVoiceSearch.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.search

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.Icon
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import app.search.SearchQueryConsumer
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.inputNew.disabledAlpha
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.inputNew.trailingIcon
import com.work.app.uiCoreCompose.components.inputNew.buttons.deleteIconConditional
import com.work.app.uiCoreCompose.components.inputNew.buttons.TextFieldIconButton
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The keyboard's action key defaults to Search, and supportingText defaults to the search string
 * resource rather than null.
 */
@Composable
fun SearchTextField(
    textFieldContract: TextFieldContract,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
    placeholder: TextWrapper? = null,
    modifier: Modifier = Modifier,
    hasError: Boolean? = null,
    textStyle: TextStyle? = null,
    lineLimits: TextFieldLineLimits? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    supportingText: TextWrapper? = R.string.search.toTextWrapper(),
    focusRequester: FocusRequester? = null,
    contentPadding: PaddingValues? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActionHandler? = null,
    trailingModifier: Modifier? = null,
    interactionSource: MutableInteractionSource? = null,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    showVoiceSearch: Boolean = true,
    readOnly: Boolean = false,
    leadingSpacing: Dp = 0.dp,
    trailingSpacing: Dp = 0.dp
) {
    // A caller-supplied source lets the caller observe focus too; otherwise one is remembered so
    // focus tracking survives recomposition.
    val interactionSource = interactionSource ?: remember { MutableInteractionSource() }
    // Focus only controls whether the clear button is visible, not whether the Clear variant is
    // chosen.
    val focused by interactionSource.collectIsFocusedAsState()
    // Null when the host is not a ComponentActivity; every use below goes through a safe call, so
    // voice search and the new-intent listener are then both skipped.
    val activity = LocalActivity.current as? ComponentActivity

    // Speech recognition intent, only when some activity can handle it
    val voiceIntent = remember(activity) {
        activity?.packageManager?.let { packageManager ->
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).takeIf {
                // resolveActivity returns null when nothing handles the intent, so takeIf yields
                // null and the Voice variant is never offered.
                it.resolveActivity(packageManager) != null
            }
        }
    }

    // Keyed only on activity, so a new textFieldContract passed with the same activity leaves the
    // listener bound to the contract it was created with.
    DisposableEffect(activity) {
        val consumer = SearchQueryConsumer(textFieldContract)

        activity?.addOnNewIntentListener(consumer)

        // The same consumer instance must be removed, or the activity keeps delivering new intents
        // to a composable that has left.
        onDispose {
            activity?.removeOnNewIntentListener(consumer)
        }
    }

    // On the result, only RESULT_OK with a non-empty EXTRA_RESULTS list counts, and its first
    // entry replaces the whole text with the cursor at the end; a cancel or an empty list leaves
    // the text unchanged.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult ->
            val query = activityResult.data
                ?.takeIf { activityResult.resultCode == Activity.RESULT_OK }
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull()

            if (query != null) textFieldContract.state.setTextAndPlaceCursorAtEnd(query)
        }
    )

    // Reading the text here makes this function recompose on every edit, which keeps the variant
    // current.
    val text = textFieldContract.state.text

    // For example, with showVoiceSearch true: "ab" gives Clear, empty text with a recognizer gives
    // Voice, and empty text without one gives Nothing. With it false, empty text gives Nothing.
    val variant = remember(text, voiceIntent, showVoiceSearch) {
        if (showVoiceSearch) {
            if (text.length != 0) Variant.Clear
            else if (voiceIntent != null) Variant.Voice(voiceIntent)
            else Variant.Nothing
        } else {
            if (text.length != 0) Variant.Clear else Variant.Nothing
        }
    }

    // Fixed 20dp icon with no content description, passed as the leading icon.
    val searchIcon = trailingIcon {
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            tint = AppTheme.appColorScheme.iconSecondary
        )
    }

    val trailingIcon = trailingIcon {
        // Keying on the variant's class animates only when the kind of control changes, not on
        // each keystroke or when a Voice variant carries a new intent instance.
        AnimatedContent(
            targetState = variant,
            contentKey = { it::class }
        ) { variant ->
            when (variant) {
                Variant.Clear -> {
                    // Chosen whenever there is text, but shown only while the field is focused;
                    // clicking empties the state.
                    deleteIconConditional(
                        onClick = { textFieldContract.state.clearText() },
                        enabled = true,
                        visible = focused,
                        focused = false
                    )
                }

                is Variant.Voice -> {
                    // Launches the intent captured in the variant, whose result comes back through
                    // the launcher above.
                    TextFieldIconButton(
                        onClick = { launcher.launch(variant.intent) },
                        visible = true,
                        content = {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(R.drawable.ic_voice),
                                contentDescription = null,
                                tint = AppTheme.appColorScheme.iconPrimary
                            )
                        }
                    )
                }

                // Keeps the trailing slot filled with an empty element when neither button
                // applies.
                Variant.Nothing -> {
                    EmptyDivider()
                }
            }
        }
    }

    // The search icon goes in front and the animated control behind; the placeholder is passed as
    // the label.
    BaseTextField(
        textFieldContract = textFieldContract,
        shape = shape,
        colors = colors,
        label = placeholder,
        modifier = modifier,
        textStyle = textStyle,
        lineLimits = lineLimits,
        leadingIcon = searchIcon,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
        focusRequester = focusRequester,
        contentPadding = contentPadding,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        inputTransformation = inputTransformation,
        outputTransformation = outputTransformation,
        // BaseTextField's enabled flag is the inverse of the field's read-only flag.
        enabled = !readOnly,
    )
}
