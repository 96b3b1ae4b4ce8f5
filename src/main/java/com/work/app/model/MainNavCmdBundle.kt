/*
 * Holds one main-screen navigation command's options as an immutable value that can be encoded by
 * both kotlinx.serialization and Java serialization.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MainNavCmdBundle(
    val noAnim: Boolean,
    val forceOther: Boolean,
    val menuItemKey: String?,
    val isFabAllowed: Boolean = false,
    val fromBackStack: Boolean,
    val toolbarConfig: ToolbarConfig,
    val scrollIfCurrent: Boolean,
    val bottomMenuEntry: String?,
    val isCouponAllowed: Boolean,
    val miniPlayerAllowed: Boolean = true,
    val hideOrdinarStrategy: HideOrdinarStrategy,
    val isNotAuthButtonsAllowed: Boolean,
) : java.io.Serializable
