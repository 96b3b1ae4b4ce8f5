/*
 * Constraint block that pins a composable's bottom to its parent's bottom.
 */
package com.work.app.ui.basketFlow.component

import androidx.constraintlayout.compose.ConstrainScope

internal val BettingEndToParent: ConstrainScope.() -> Unit = { bottom.linkTo(parent.bottom) }
