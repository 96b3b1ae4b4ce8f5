/*
 * Four toolbar visibility flags, all false by default, serializable through both
 * kotlinx.serialization and Java serialization.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class ToolbarConfig(
    val menuBottomHidden: Boolean = false,
    val backButtonVisible: Boolean = false,
    val supportButtonVisible: Boolean = false,
    val closeButtonVisible: Boolean = false,
) : java.io.Serializable
