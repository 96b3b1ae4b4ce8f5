/*
 * Constraint block anchoring the composable's bottom to the top of the passed reference, so it
 * sits above.
 */
package com.work.app.ui.basketFlow.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun EndLinkToReference2(reference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =  { bottom.linkTo(reference.top) }
