/*
 * Holds two reusable composable lambdas that draw fixed-size icons for the phone dialog: a 17 dp
 * filled close glyph and a 20 dp search drawable tinted with the app theme's icon color.
 */
package com.work.app.ui.authorization.shared_components.phone_dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object ComposableSingletonsPhoneDialogUiKt {
    /**
     * Relies on the default icon tint, and the null content description leaves the icon
     * unannounced by accessibility services.
     */
    val close_icon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.Companion.size(17.dp),
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }

    val search_icon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.Companion.size(20.dp),
            painter = painterResource(id = com.olimp.app.R.drawable.ic_search),
            contentDescription = null,
            tint = AppTheme.appColorScheme.iconTint
        )
    }
}
