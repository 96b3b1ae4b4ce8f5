/*
 * Holds the dialog's button flags and lock state as a Serializable value built by
 * SubscribeToMatchViewModel.
 */
package com.work.app.ui.matchFlow.ui.dialog_subscribe

import java.io.Serializable

data class SubscribeToMatchViewState(
    val isLocked: Boolean,
    val isSelectedTypeLiteButton: Boolean,
    val isSelectedTypeFullButton: Boolean,
    val isVisibleUnsubscribeButton: Boolean,
    val isSelectedTypeFavouriteButton: Boolean,
) : Serializable
