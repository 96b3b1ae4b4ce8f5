/*
 * Wraps an untyped list of content items in a data class.
 */
package com.work.app.ui.bonusInfoDialogFlow.model

data class ContentUiState(val items: ArrayList<*>)
