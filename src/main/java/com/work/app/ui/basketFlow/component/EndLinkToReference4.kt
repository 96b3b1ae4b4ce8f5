/*
 * Returns a constraint block that ties the bottom edge to the reference's top edge, stacking the
 * composable above.
 */
package com.work.app.ui.basketFlow.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun EndLinkToReference1(reference: ConstrainedLayoutReference):  ConstrainScope.() -> Unit = { bottom.linkTo(
    reference.top
) }
