/*
 * Holds the confirm screen's title text and its loading flag.
 */
package com.work.app.ui.emailFlow.confirm.model

data class EmailConfirmViewState(
    val title: String,
    val isLoading: Boolean
)
