/*
 * Triggers a single shake on the given controller, passing null as its argument.
 */
package com.work.app.ui.qlFlow.component

import com.work.app.uiCoreCompose.shake.ShakeController

internal suspend fun shakeDot(controller: ShakeController) {
  controller.shake(null)
}
