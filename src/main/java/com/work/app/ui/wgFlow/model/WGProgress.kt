/*
 * Carries a progress value plus visibility and indeterminate flags for display.
 */
package com.work.app.ui.wgFlow.model

class WGProgress(
    val progress: Int,
    val visible: Boolean,
    val indeterminate: Boolean
)
