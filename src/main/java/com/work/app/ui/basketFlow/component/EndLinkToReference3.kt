/*
 * Constraint block that links a composable's bottom edge to the given reference's top, placing it
 * above.
 */
package com.work.app.ui.basketFlow.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun EndLinkToReference(reference: ConstrainedLayoutReference): ConstrainScope.() -> Unit = { bottom.linkTo(reference.top)
}
