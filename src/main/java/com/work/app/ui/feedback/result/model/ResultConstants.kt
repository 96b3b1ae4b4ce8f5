/*
 * Exposes one shared Screen value built from the feedback_result identifier.
 */
package com.work.app.ui.feedback.result.model

import com.work.app.model.Screen

object ResultConstants {
    val screen = Screen("feedback_result")
}
