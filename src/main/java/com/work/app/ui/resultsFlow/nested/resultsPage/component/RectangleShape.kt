/*
 * Shared 12dp rounded shape that clips the placeholder bars.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val roundedCornerShape = RoundedCornerShape(12.dp)
