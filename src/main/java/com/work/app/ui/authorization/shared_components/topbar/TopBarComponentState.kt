/*
 * Immutable snapshot the bar renders: an optional string-resource title, a fallback text title and
 * a back-navigation flag.
 */
package com.work.app.ui.authorization.shared_components.topbar

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class TopBarComponentState(
    @StringRes val screenName: Int?,
    val specialScreenName: String,
    val isBackNavigationAvailable: Boolean
) {
    companion object
}
