/*
 * Holds the app bar's two flags for the read-all action, serializable as a whole.
 */
package com.work.app.ui.notificationsFlow.model

import java.io.Serializable

data class AppBarUiState(
    val isReadAllInProgress: Boolean,
    val isReadAllButtonCanBeVisible: Boolean,
) : Serializable
