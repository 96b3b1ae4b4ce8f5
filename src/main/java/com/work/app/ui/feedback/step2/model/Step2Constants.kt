/*
 * Holds the screen identifier for the second feedback step.
 */
package com.work.app.ui.feedback.step2.model

import com.work.app.model.Screen

object Step2Constants {
    val feedbackScreen = Screen("feedback_step_2")
}
