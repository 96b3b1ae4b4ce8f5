/*
 * Lays out a consent row for the authorization screens: a checkbox beside agreement text that the
 * caller passes in. The text is drawn by a classic AppCompatTextView inside AndroidView rather
 * than by Compose text, so its links are handled by DeepLinkMovementMethod.
 */
package com.work.app.ui.authorization.composables

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.olimp.app.R
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.other.DeepLinkMovementMethod
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.uiCoreCompose.theme.colors.blue
import com.work.app.uiCoreCompose.composables.BaseCheckBox
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.colors.link

@Composable
fun AgreementsCheckboxRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    agreementText: CharSequence
) {
    // The caller's modifier goes on the Row, and the checkbox and text are kept 12dp apart.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier
    ) {
        BaseCheckBox(
            checked = checked,
            enabled = enabled,
            onCheckedChange = onCheckedChange
        )

        // The default linkMask of 1 applies here, because no mask is passed.
        TermsAgreementText(agreementText)
    }
}

@Composable
fun TermsAgreementText(termsAgreementText: CharSequence, linkMask: Int = 1) {
    val linkColor = link.toArgb()

    // The factory lambda is remembered under linkMask, linkColor and the text, so a change to any
    // of these gives a new lambda.
    AndroidView(
        factory = remember(linkMask, linkColor, termsAgreementText) {
            { ctx: Context ->
                AppCompatTextView(ctx, null).apply {
                    setTextAppearance(ctx, R.style.Light1TextAppearance)
                    // The body text takes the theme's link colour, while the link spans themselves
                    // take blue on the next line.
                    setTextColor(linkColor)
                    setLinkTextColor(blue.toArgb())
                    text = termsAgreementText
                    // The value passed as linkMask is assigned to textAlignment.
                    textAlignment = linkMask
                    // Taps on links go to DeepLinkMovementMethod. It is given a mutable HashMap
                    // copy of the main navigation arguments with forceOther set, and the activity
                    // that hosts this context.
                    movementMethod = DeepLinkMovementMethod(HashMap<String, Any?>(MainNavCmd.wrapArguments(forceOther = true)), ctx.findActivity())
                }
            }
        },
        modifier = Modifier
    )
}
