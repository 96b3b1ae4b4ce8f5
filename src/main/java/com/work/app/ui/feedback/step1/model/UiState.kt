/*
 * Screen state for step one, with separate like and dislike flags that the class does not force to
 * be mutually exclusive.
 */
package com.work.app.ui.feedback.step1.model

data class UiState(
    val isLiked: Boolean,
    val isDisliked: Boolean,
)
