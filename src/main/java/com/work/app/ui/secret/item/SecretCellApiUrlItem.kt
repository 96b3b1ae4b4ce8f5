/*
 * Renders one API URL as a row on the secret screen: a pin toggle, the URL label with an optional
 * badge, the URL value beneath it, and a trailing arrow. Value equality over the four constructor
 * values lets the flexible list tell rows apart and detect content changes. The callback handed to
 * ComposeContent and getClicks is expected to be a SecretContract, which receives pin changes and
 * navigation commands. matchesQuery filters rows by label or value without regard to case.
 */
package com.work.app.ui.secret.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.olimp.app.R
import com.work.app.model.ApiUrl
import com.work.app.model.SecretId
import com.work.app.ui.secret.SecretContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.navCmd.CustomApiUrlNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.iconPadding
import com.work.app.uiCoreCompose.theme.rowHeight
import com.work.app.uiCoreCompose.theme.smallPadding
import com.work.app.uiCoreCompose.theme.body14Bold
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.theme.AppTheme

class SecretCellApiUrlItem(
    val apiUrl: ApiUrl,
    val isCustomEnabled: Boolean,
    val isPinned: Boolean,
    override val secretId: SecretId,
) : SecretItem() {

    /**
     * Identity comes from apiUrl.id alone, so a row for the same URL keeps its identity when only
     * the pin or custom flag changes; equals then reports the change in content.
     */
    override val itemId = apiUrl.id

    /**
     * Accepts any SecretItem, not only this class, so every kind of secret row counts as the same
     * type for the list.
     */
    override fun isSameType(item: FlexibleComposeItem?) = item is SecretItem

    /**
     * All four constructor values take part; apiUrl and secretId are compared with their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecretCellApiUrlItem) return false

        if (apiUrl != other.apiUrl) return false
        if (isCustomEnabled != other.isCustomEnabled) return false
        if (isPinned != other.isPinned) return false
        if (secretId != other.secretId) return false
        return true
    }

    /**
     * Uses the same four values in the same order as equals, with the usual 31 multiplier, so
     * equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = apiUrl.hashCode()
        result = 31 * result + isCustomEnabled.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + secretId.hashCode()
        return result
    }

    @Composable
    override fun ComposeContent(
        modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition
    ) {
        // Unlike getClicks, this cast does not tolerate a null or foreign callback: composition
        // throws ClassCastException if the callback is not a SecretContract.
        val techCallback = callback as SecretContract

        Row(
            modifier = modifier
                .defaultMinSize(minHeight = rowHeight)
                .fillMaxWidth()
                .wrapContentHeight(),

            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The pin button reports (id, pin), while setSecretPinned takes the pin flag first, so
            // the lambda reorders the arguments.
            pinButton(
                isActive = isPinned,
                secretId = secretId,
                changePin = { id, pin -> techCallback.setSecretPinned(pin, id) },
            )

            // weight(1f) gives this inner row all the width the pin button leaves over.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = rowHeight),

                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Its weight takes the space left after the arrow, which keeps the icon flush
                // against the end edge while the texts wrap.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = contentPadding, top = contentPadding, end = smallPadding, bottom = contentPadding),

                    verticalArrangement = Arrangement.spacedBy(smallPadding),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(contentPadding),
                    ) {
                        Text(
                            text = apiUrl.label,
                            color = AppTheme.appColorScheme.textPrimary,
                            style = display20Regular,
                        )

                        // The badge is drawn only for URLs with custom mode enabled; otherwise the
                        // label stands alone.
                        if (isCustomEnabled) {
                            Text(
                                text = stringResource(R.string.tech_custom_enabled),

                                modifier = Modifier
                                    .background(
                                        color = AccentColor,
                                        shape = RoundedCornerShape(cornerRadius),
                                    )
                                    .padding(smallPadding),

                                color = white,
                                style = body14Bold,
                            )
                        }
                    }

                    Text(
                        text = apiUrl.uiValue,
                        color = AppTheme.appColorScheme.textSecondary,
                        style = title20Regular,
                    )
                }

                // A null contentDescription marks the arrow as decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.padding(end = iconPadding),
                    tint = AppTheme.appColorScheme.iconTint,
                )
            }
        }
    }

    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        // A null callback, or one of another type, yields no click handlers at all rather than
        // failing.
        if (callback !is SecretContract) return null

        // The first handler opens the custom URL screen with the whole ApiUrl; the second copies
        // only the displayed uiValue to the clipboard.
        return Clicks(
            { callback.navigate(navCmd = CustomApiUrlNavCmd(apiUrl)) },
            { callback.navigate(navCmd = CopyToClipboardNavCmd(apiUrl.uiValue.toTextWrapper())) },
        )
    }

    // Without a usable query every item matches.
    override fun matchesQuery(query: String) = if (isValidQuery(query)) {
        // The value is checked first, then the label, both ignoring case; for example, the query
        // "prod" matches a label of "Production" even if the URL value lacks it.
        apiUrl.uiValue.contains(query, ignoreCase = true) ||
            apiUrl.label.contains(query, ignoreCase = true)
    } else {
        true
    }

    override fun toString(): String {
        // Lists the same four values that equals compares.
        return "SecretCellApiUrlItem(apiUrl=$apiUrl, isCustomEnabled=$isCustomEnabled, isPinned=$isPinned, secretId=$secretId)"
    }

}
