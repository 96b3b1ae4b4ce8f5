/*
 * Renders placeholder text for input fields in the theme's placeholder color, by default in the
 * display20Regular style. resourcePlaceHolder resolves its string resource during composition and
 * hands the text to placeHolderText. annotatedPlaceHolder draws an AnnotatedString itself.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.base

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The style here is fixed to display20Regular, so only the color and modifier can be changed,
 * unlike in placeHolderText.
 */
@Composable
fun annotatedPlaceHolder(modifier: Modifier = Modifier,
						 color: Color = AppTheme.appColorScheme.textPlaceholder,
						 annotatedString: AnnotatedString){
	Text(
		modifier = modifier,
		color = color,
		style = display20Regular,
		text = annotatedString
	)
}

/**
 * The style cannot be passed here, so resource placeholders always use the default style of
 * placeHolderText.
 */
@Composable
fun resourcePlaceHolder(
	modifier: Modifier = Modifier,
	@StringRes resId: Int,
	color: Color = AppTheme.appColorScheme.textPlaceholder,
) = placeHolderText(
	text = stringResource(resId),
	color = color,
	modifier = modifier,
)

@Composable
fun placeHolderText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = display20Regular,
    color: Color = AppTheme.appColorScheme.textPlaceholder,
) = Text(
    modifier = modifier,
    color = color,
    style = style,
    text = text
)
