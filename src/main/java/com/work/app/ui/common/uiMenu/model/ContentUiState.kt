package com.work.app.ui.common.uiMenu.model

/**
 * Items are untyped and kept in a mutable ArrayList, not List.
 */
data class ContentUiState(
    val items: ArrayList<Any>
)
