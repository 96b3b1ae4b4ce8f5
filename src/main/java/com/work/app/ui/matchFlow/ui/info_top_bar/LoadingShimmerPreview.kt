/*
 * Shows LoadingShimmer, called with no arguments, in the design-time preview.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun LoadingShimmerPreview() {
    LoadingShimmer()
}
